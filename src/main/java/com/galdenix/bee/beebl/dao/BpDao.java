/*
 * Queries Bp rows by name, code, phone, id, favourite flag and status, and picks default rows such
 * as the CASH member or a branch's default customer. getDefaultBPBranch combines CashierDao and
 * BranchDao: the active cashier decides which branch is used, or the first branch when no cashier
 * is active. Several lookups take the first row of a query and throw when the query is empty.
 * Others return null or an empty string instead.
 */
package com.galdenix.bee.beebl.dao;

import com.galdenix.bee.beebl.model.Bp;
import com.galdenix.bee.bpmc.bl.db.model.Branch;
import com.galdenix.bee.beebl.model.Cashier;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

public class BpDao extends BaseDaoCrud<Bp, Integer>{
     private static BpDao bpDao;
    
    /**
     * Creates the shared instance on the first call and returns it on every later call.
     */
    public static BpDao getBpDao(){
        if(bpDao==null)
            bpDao = new BpDao();
        return bpDao;
    }

    public BpDao() {
        super();
    }

    /**
     * Returns the rows whose status column is false.
     */
    public List<Bp> getBpHaventUploaded() throws SQLException {
        return this.getDao().queryForEq("status", false);
    }

    public List<Bp> getListBpByName(String name) throws SQLException {
        return this.getDao().queryForEq("nama", name);
    }

    /**
     * Returns the nama of the first row whose nama equals the argument, so a match gives back the
     * input. Returns an empty string when no row matches.
     */
    public String getBpByName(String name) throws SQLException {
        QueryBuilder<Bp, Integer> queryBuilder = getDao().queryBuilder();
        queryBuilder.where().eq("nama", name);
        return getDao().query(queryBuilder.prepare()).size() > 0
            ? getDao().query(queryBuilder.prepare()).get(0).getNama()
            : "";
    }
    /**
     * Same as the method above but keyed on id: returns that row's nama, or an empty string when
     * the id is not found.
     */
    public String getBpByID(Integer bpid) throws SQLException {
        QueryBuilder<Bp, Integer> queryBuilder = getDao().queryBuilder();
        queryBuilder.where().eq("id", bpid);
        return getDao().query(queryBuilder.prepare()).size() > 0
            ? getDao().query(queryBuilder.prepare()).get(0).getNama()
            : "";
    }

    /**
     * A null id returns null without querying. An id with no row also gives null, because
     * queryForId returns null.
     */
    public Bp readBpByID(Integer id) throws SQLException{
                QueryBuilder<Bp, Integer> queryBuilder = getDao().queryBuilder();
                if(id!=null){
                    return getDao().queryForId(id);
                }else{
                    return null;
                }
                    
        }
    /**
     * Returns the id of the first row with this nama. SQL errors are printed here instead of being
     * thrown to the caller.
     */
    public Integer getBpIDByName(String name) {
        try {
            QueryBuilder<Bp, Integer> queryBuilder = getDao().queryBuilder();
            queryBuilder.where().eq("nama", name);
            return getDao().query(queryBuilder.prepare()).size() > 0
                ? getDao().query(queryBuilder.prepare()).get(0).getId()
                : 1;
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return 0;
    }
    public List<Bp> readAllBp() throws SQLException{
                QueryBuilder<Bp, Integer>  queryBuilder = this.getDao().queryBuilder();
                PreparedQuery<Bp> prepare = queryBuilder.prepare();
                return this.getDao().query(prepare);  
    }
       
    
    public Integer getLastId() throws SQLException{
        QueryBuilder<Bp, Integer> q = this.getDao().queryBuilder();
        // Sorting by id in descending order makes the first row the one with the highest id. On an
        // empty table, get(0) throws IndexOutOfBoundsException.
        q.orderBy("id", false);
                              
        return this.getDao().query(q.prepare()).get(0).getId();
    }
    public String getDefaultPriceLvlCash(String bpname) throws SQLException{
        QueryBuilder<Bp, Integer> queryBuilder = getDao().queryBuilder();
        queryBuilder.where().eq("nama", bpname) ;
        
        // Takes the price level of the first Bp with this nama, and throws when no row matches.
        return this.getDao().query(queryBuilder.prepare()).get(0).getPricelvl_id();        
    }
    public String getLastCode() throws SQLException {        
        QueryBuilder<Bp, Integer> q = this.getDao().queryBuilder();
        // Returns the highest code in the column's sort order, picked the same way as in
        // getLastId.
        q.orderBy("code", false);                                        
         return this.getDao().query(q.prepare()).get(0).getCode();         
         
    }
    
    public Bp getFirstRowBp() throws SQLException {        
        QueryBuilder<Bp, Integer> q = this.getDao().queryBuilder();
        // An ascending sort makes this the row with the lowest id. Throws on an empty table.
        q.orderBy("id", true);                                        
        return this.getDao().query(q.prepare()).get(0);
    }

       public List<Bp> cariMemberByName(String query) throws SQLException{
        QueryBuilder<Bp, Integer> queryBuilder = this.getDao().queryBuilder();
        // Wraps the text in % so it matches anywhere in nama; for example, "ani" becomes "%ani%"
        // and finds "Daniel".
        queryBuilder.where().like("nama", "%"+query+"%");
        PreparedQuery<Bp> prepare = queryBuilder.prepare();
        
        return this.getDao().query(prepare);
    }
    public List<Bp> cariMemberByCode(String code) throws SQLException{
        QueryBuilder<Bp, Integer> queryBuilder = this.getDao().queryBuilder();
        // No wildcards are added, so LIKE works as an exact match unless the caller passes % or _
        // itself.
        queryBuilder.where().like("code", code);
        PreparedQuery<Bp> prepare = queryBuilder.prepare();
        
        return this.getDao().query(prepare);
    }
     
     
    public Bp getBpByCode(String code) throws SQLException{
        QueryBuilder<Bp, Integer> queryBuilder = this.getDao().queryBuilder();
        queryBuilder.where().like("code", code);
        PreparedQuery<Bp> prepare = queryBuilder.prepare();

        // Returns the first row for the code, and throws when nothing matches.
        return this.getDao().query(prepare).get(0);

    }
    
    public Bp getBpNotUploadedByCode(String code) throws SQLException{
        QueryBuilder<Bp, Integer> queryBuilder = this.getDao().queryBuilder();
        // Works like getBpByCode but keeps only rows whose status is false, and returns null
        // instead of throwing when none match.
        queryBuilder.where().like("code", code).and().eq("status", Boolean.FALSE);
        PreparedQuery<Bp> prepare = queryBuilder.prepare();

        List<Bp> listBP =  this.getDao().query(prepare);
        
        if(listBP.size() > 0){
            return listBP.get(0);
        }else{
            return null;
        }
    }
     
     
 
  public Bp cariMemberCash() throws SQLException {
      QueryBuilder<Bp, Integer> queryBuilder = this.getDao().queryBuilder();      
      // Finds the first row whose code matches CASH, or returns null when there is none.
      queryBuilder.where().like("code", "CASH");
      PreparedQuery<Bp> prepare = queryBuilder.prepare();
      List<Bp> members = this.getDao().query(prepare);
      if (members.size() != 0) {
          return this.getDao().query(prepare).get(0);
      } else {
          return null;
      }
  }

    // search by phone number
    public List<Bp> cariMemberByNumber(Integer number) throws SQLException{
        QueryBuilder<Bp, Integer> queryBuilder = this.getDao().queryBuilder();
        // The Integer is turned into text between % signs, so 812 becomes "%812%" and matches any
        // phone containing those digits. A leading zero cannot be searched, because an Integer
        // does not keep it.
        queryBuilder.where().like("phone", "%"+number+"%");
        PreparedQuery<Bp> prepare = queryBuilder.prepare();
        
        return this.getDao().query(prepare);
    }
    
    public List<Bp> readFavoritBp() throws SQLException{
                QueryBuilder<Bp, Integer>  queryBuilder = this.getDao().queryBuilder();
                // Returns only the rows whose isfavorit flag is true.
                queryBuilder.where().eq("isfavorit", true);
                PreparedQuery<Bp> prepare = queryBuilder.prepare();
                return this.getDao().query(prepare);  
    }
    
    public Bp getDefaultBPBranch() throws SQLException {
        Cashier cashier = CashierDao.getCashierDao().getActiveCashier();
        
        BranchDao branchDao = BranchDao.getBranchDao();
    
        // Uses the active cashier's branch id. When no cashier is active, it uses the first
        // branch's branch code converted to Long. Either value is then looked up as a branch id.
        Long branchCode  = cashier != null ? cashier.getBranchId() :
         Long.valueOf(branchDao.read().get(0).getBranchCode());
        Branch branch = branchDao.getBranchCode(branchCode);
        
        // Reads the branch's default customer. When that is unset or has no row, the code falls
        // back to the first Bp row, which throws if the Bp table is empty.
        Bp bp = this.readBpByID(branch.getDefaultCust());
        
        if (bp == null) {
            bp = this.getDao().queryForAll().get(0);
        }
        return bp;
    }
  
}
