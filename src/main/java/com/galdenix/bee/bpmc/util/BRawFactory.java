/*
 * Builds a raw SQL string from separate clause buffers that callers fill in any order and that
 * createRawSql joins in a fixed order: select list, FROM, two join slots, WHERE, free fragment, IN
 * list, extra conditions, GROUP BY, ORDER BY, LIMIT. The instance from getbRawFactory is shared,
 * so every buffer keeps its text between queries until resetQuery replaces them all with empty
 * builders. resetQuery must run before the append-style methods, because they append to existing
 * buffers rather than create them. Only LIKE patterns and IN values are quote-escaped; every other
 * value is appended verbatim.
 */
package com.galdenix.bee.bpmc.util;

import java.util.List;

public class BRawFactory {
    
    /**
     * Lazily created instance handed out by getbRawFactory; the public constructor can still make
     * independent ones.
     */
    private static BRawFactory bRawFactory;
    private StringBuilder sbBase;
    private StringBuilder sbFrom;
    private StringBuilder sbWhere;
    private StringBuilder sbIn;
    private StringBuilder sbAnd;
    private StringBuilder sbGroup;
    private StringBuilder sbJoin;
    private StringBuilder sbJoin1;
    private StringBuilder sbSort;
    private StringBuilder sbLimit;
    private StringBuilder sbQuery;
    private final String SPACE = " ";
    private final String COMMA = ",";
    private final String EQUAL = "=";
    private final String LIKE = "LIKE";
    
    public BRawFactory() {
    }
    
    /**
     * synchronized so two first calls cannot each create an instance; every later call returns the
     * same object and its buffers.
     */
    public static synchronized BRawFactory getbRawFactory(){
        if(bRawFactory == null){
            bRawFactory = new BRawFactory();
        }
        
        return bRawFactory;
    }
    
    /**
     * Replaces all eleven buffers with empty builders; createRawSql skips only null buffers, so
     * after this an unused section adds nothing.
     */
    public void resetQuery(){
        sbBase = new StringBuilder();
        sbWhere = new StringBuilder();
        sbIn = new StringBuilder();
        sbFrom = new StringBuilder();
        sbAnd = new StringBuilder();
        sbGroup = new StringBuilder();
        sbJoin = new StringBuilder();
        sbJoin1 = new StringBuilder();
        sbSort = new StringBuilder();
        sbLimit = new StringBuilder();
        sbQuery = new StringBuilder();
    }
    
    // Doubles single quotes so a value cannot close the quoted SQL literal
    private static String escape(Object value) {
        // A null value becomes the text null; for example O'Neil becomes O''Neil.
        return String.valueOf(value).replace("'", "''");
    }
    
    /**
     * Unlike the append methods this replaces sbBase, so it works before resetQuery and a second
     * call discards the first list. Columns are joined with ", " and the last gets a trailing
     * space: {"id","name"} gives "SELECT id, name ", and an empty array gives "SELECT ".
     */
    public StringBuilder BaseSelect(String[] columns) {
        sbBase = new StringBuilder("SELECT ");
        
        if(columns.length != 0){
            for (int i = 0; i < columns.length; i++) {
                
                if(i == columns.length -1){
                    sbBase.append(columns[i]);
                    sbBase.append(SPACE);
                    
                }else{
                    sbBase.append(columns[i]);
                    sbBase.append(COMMA);
                    sbBase.append(SPACE);
                }
            }
        }
        
        return sbBase;
    }
    
    /**
     * No leading space: it relies on the trailing space BaseSelect leaves, giving "SELECT id FROM
     * users".
     */
    public StringBuilder AppendFromClause (String cloumn){
        sbFrom.append("FROM");
        sbFrom.append(SPACE);
        sbFrom.append(cloumn);
        return sbFrom;
    }
    
    /**
     * Produces " WHERE key=value" with the value unquoted, so a string literal must arrive already
     * quoted. Each call appends another WHERE, so further conditions go through the And methods.
     */
    public StringBuilder AppendWhereClause(String key, String value) {
        sbWhere.append(" WHERE");
        sbWhere.append(SPACE);
        sbWhere.append(key);
        sbWhere.append(EQUAL);
        sbWhere.append(value);
        
        return sbWhere;
    }
    
    public StringBuilder AppendWhereLikeClause(String key, String value) {
        sbWhere.append(" WHERE");
        sbWhere.append(SPACE);
        sbWhere.append(key);
        sbWhere.append(SPACE);
        sbWhere.append(LIKE);
        sbWhere.append(SPACE);
        // Wraps the escaped value in % wildcards for a contains match: key name and value ab give
        // " WHERE name LIKE '%ab%'".
        sbWhere.append("'%" + escape(value) +"%'");
        
        return sbWhere;
    }
    
    /**
     * The Boolean is appended as its text, giving for example " WHERE active=true".
     */
    public StringBuilder AppendWhereClause(String key, Boolean value) {
        sbWhere.append(" WHERE");
        sbWhere.append(SPACE);
        sbWhere.append(key);
        sbWhere.append(EQUAL);
        sbWhere.append(value);
        
        return sbWhere;
    }
    
    /**
     * Takes a whole condition, or just a column that AppendInClause completes, since the IN buffer
     * is emitted right after WHERE and the free fragment: "id" plus a list gives " WHERE id IN
     * ('1', '2' )".
     */
    public StringBuilder AppendWhereClause(String where) {
        sbWhere.append(" WHERE");
        sbWhere.append(SPACE);
        sbWhere.append(where);
        
        return sbWhere;
    }
    
    /**
     * Replaces sbJoin instead of appending, so only the latest call survives; a second join needs
     * AppendJoin1Clause. The type is matched case-insensitively and any unrecognised word falls
     * back to a plain JOIN: ("LEFT","t","t.id","u.tid") gives " LEFT JOIN t ON t.id=u.tid".
     */
    public StringBuilder AppendJoinClause(String join, String table, String onKey, String onValue) {
        if(join.equalsIgnoreCase("normal")){
            sbJoin = new StringBuilder(" JOIN");
        }else if(join.equalsIgnoreCase("right")){
            sbJoin = new StringBuilder(" RIGHT JOIN");
        }else if(join.equalsIgnoreCase("left")){
            sbJoin = new StringBuilder(" LEFT JOIN");
        }else{
            sbJoin = new StringBuilder(" JOIN");
        }
        
        sbJoin.append(SPACE);
        sbJoin.append(table);
        sbJoin.append(" ON ");
        sbJoin.append(onKey);
        sbJoin.append(EQUAL);
        sbJoin.append(onValue);
        
        return sbJoin;
    }

     /**
      * Same as AppendJoinClause but fills the second join slot, which createRawSql emits right
      * after the first.
      */
     public StringBuilder AppendJoin1Clause(String join, String table, String onKey, String onValue) {
        if(join.equalsIgnoreCase("normal")){
            sbJoin1 = new StringBuilder(" JOIN");
        }else if(join.equalsIgnoreCase("right")){
            sbJoin1 = new StringBuilder(" RIGHT JOIN");
        }else if(join.equalsIgnoreCase("left")){
            sbJoin1 = new StringBuilder(" LEFT JOIN");
        }else{
            sbJoin1 = new StringBuilder(" JOIN");
        }
        
        sbJoin1.append(SPACE);
        sbJoin1.append(table);
        sbJoin1.append(" ON ");
        sbJoin1.append(onKey);
        sbJoin1.append(EQUAL);
        sbJoin1.append(onValue);
        
        return sbJoin1;
    }
    
    /**
     * sbAnd collects AND, OR, BETWEEN and LIKE conditions; it is emitted after the WHERE, free
     * fragment and IN buffers, so these need an earlier WHERE to attach to.
     */
    public StringBuilder AppendAndClause(String key, String value) {
        sbAnd.append(" AND");
        sbAnd.append(SPACE);
        sbAnd.append(key);
        sbAnd.append(EQUAL);
        sbAnd.append(value);
        
        return sbAnd;
    }
    
    /**
     * Writes its WHERE into sbAnd, not sbWhere, so it lands after any IN list; ("ts",10,20) gives
     * " WHERE ts BETWEEN 10 AND 20", with both bounds inclusive in SQL.
     */
    public StringBuilder AppendWhereBetweenClause(String key, long lower, long upper){
        sbAnd.append(" WHERE");
        sbAnd.append(SPACE);
        sbAnd.append(key);
        sbAnd.append(" BETWEEN");
        sbAnd.append(SPACE);
        sbAnd.append(lower);
        sbAnd.append(" AND ");
        sbAnd.append(upper);        
        
        return sbAnd;
    }
    
    public StringBuilder AppendAndBetweenClause(String key, long lower, long upper){
        sbAnd.append(" AND");
        sbAnd.append(SPACE);
        sbAnd.append(key);
        sbAnd.append(" BETWEEN");
        sbAnd.append(SPACE);
        sbAnd.append(lower);
        sbAnd.append(" AND ");
        sbAnd.append(upper);        
        
        return sbAnd;
    }

     /**
      * Adds an OR comparison to sbAnd, for example " OR ts <= 50".
      */
     public StringBuilder AppendOrLessThanEqualsClause(String key, long value){
        sbAnd.append(" OR");
        sbAnd.append(SPACE);
        sbAnd.append(key);
        sbAnd.append(" <=");
        sbAnd.append(SPACE);
        sbAnd.append(value);     
        
        return sbAnd;
    }
    
    public StringBuilder AppendAndClause(String key, Boolean value) {
        sbAnd.append(" AND");
        sbAnd.append(SPACE);
        sbAnd.append(key);
        sbAnd.append(EQUAL);
        sbAnd.append(value);
        
        return sbAnd;
    }
    
    /**
     * This overload appends to sbWhere, so the condition stays beside the WHERE text and ahead of
     * the IN and sbAnd buffers.
     */
    public StringBuilder AppendAndClause(String where) {
        sbWhere.append(" AND");
        sbWhere.append(SPACE);
        sbWhere.append(where);
        
        return sbWhere;
    }

    public StringBuilder AppendGroupMethod(String group) {
        sbGroup.append(" GROUP BY");
        sbGroup.append(SPACE);
        sbGroup.append(group);
        
        return sbGroup;
    }
    
    /**
     * Appends " LIMIT 10" for a limit of 10; calling twice leaves two LIMIT clauses.
     */
    public StringBuilder AppendLimitMethod(int limit) {
        sbLimit.append(" LIMIT ");
        sbLimit.append(limit);
        
        return sbLimit;
    }
    
    /**
     * Column then direction, so ("name","DESC") gives " ORDER BY name DESC".
     */
    public StringBuilder AppendSortMethod(String sort, String value) {
        sbSort.append(" ORDER BY");
        sbSort.append(SPACE);
        sbSort.append(sort);
        sbSort.append(SPACE);
        sbSort.append(value);
        
        return sbSort;
    }
    
    public StringBuilder AppendLikeClause(String key, String value, String orderBy){
        // orderBy is inserted as the connecting keyword, so passing AND gives " AND name LIKE
        // '%ab%'".
        sbAnd.append(" " + orderBy);
        sbAnd.append(SPACE);
        sbAnd.append(key);
        sbAnd.append(SPACE);
        sbAnd.append(LIKE);
        sbAnd.append(SPACE);
        sbAnd.append("'%" + escape(value) +"%'");
        
        return sbAnd;
    }
    
    public StringBuilder AppendNotLikeClause(String key, String value, String orderBy){
        // Same as AppendLikeClause with NOT LIKE: OR, code and x give " OR code NOT LIKE '%x%'".
        sbAnd.append(" " + orderBy);
        sbAnd.append(SPACE);
        sbAnd.append(key);
        sbAnd.append(SPACE);
        sbAnd.append("NOT LIKE");
        sbAnd.append(SPACE);
        sbAnd.append("'%" + escape(value) +"%'");
        
        return sbAnd;
    }
    
    /**
     * Every element is quoted and escaped whatever its type; the separator depends on the index,
     * so ["a","b"] gives " IN ('a', 'b' )" and an empty list " IN ()".
     */
    public StringBuilder AppendInClause(List value){
        sbIn.append(" IN (");
        
        for(int i = 0; i < value.size(); i++) {
                    
            if(i == value.size() -1){
                sbIn.append("'");
                sbIn.append(escape(value.get(i)));
                sbIn.append("'");
                sbIn.append(SPACE);
            }else{
                sbIn.append("'");
                sbIn.append(escape(value.get(i)));
                sbIn.append("'");
                sbIn.append(COMMA);
                sbIn.append(SPACE);
            }
        }
        sbIn.append(")");
        
        return sbIn;
    }

    /**
     * Raw fragment emitted between the WHERE and IN buffers, appended as given.
     */
    public StringBuilder AppendQuery(String where) {
        sbQuery.append(where);
        
        return sbQuery;
    }
    
    /**
     * Concatenates in a fixed order independent of call order; null buffers, as before any
     * resetQuery, are skipped, and nothing is cleared here, so a second call returns the same SQL.
     */
    public StringBuilder createRawSql(){
        StringBuilder complate = new StringBuilder();
        
        if(sbBase != null){
            complate.append(sbBase);
        }
        
        if(sbFrom != null){
            complate.append(sbFrom);
        }
        
        if(sbJoin != null){
            complate.append(sbJoin);
        }
        
        
        if(sbJoin1 != null){
            complate.append(sbJoin1);
        }
        
        if(sbWhere != null){
            complate.append(sbWhere);
        }
        
        if(sbQuery != null){
            complate.append(sbQuery);
        }
        
        if(sbIn != null){
            complate.append(sbIn);
        }
        
        if(sbAnd != null){
            complate.append(sbAnd);
        }
        
        if(sbGroup != null){
            complate.append(sbGroup);
        }
        
        if(sbSort != null){
            complate.append(sbSort);
        }
        
        if(sbLimit != null){
            complate.append(sbLimit);
        }
        
        return complate;
    }
    
}
