/*
 * Reads every branch row through the branch DAO for a branch view. It returns an empty list when
 * the read throws SQLException.
 */
package com.galdenix.bee.bpmc.ui.presenter;

import com.galdenix.bee.bpmc.bl.db.dao.BranchDao;
import com.galdenix.bee.bpmc.bl.db.model.Branch;
import com.galdenix.bee.bpmc.ui.view.CabangI;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CabangP {

    private CabangI mCabangI;

    public CabangP(CabangI cabangI){mCabangI = cabangI;}

    public List<Branch> loadData(){
        List<Branch> list = new ArrayList<>();
        try{
           list = BranchDao.getBranchDao().read();
        }catch(SQLException sql){
            sql.printStackTrace();
        }
        return list;
    }
}
