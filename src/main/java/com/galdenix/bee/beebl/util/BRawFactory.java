/*
 * Assembles a raw SQL SELECT statement from separate buffers for the select list, FROM, three
 * joins, WHERE, IN list, AND conditions, GROUP BY and ORDER BY. Callers normally take the shared
 * instance, call resetQuery, fill the buffers through the Append and BaseSelect methods in any
 * order, then call createRawSql, which concatenates the buffers in one fixed order. BaseSelect and
 * the three join methods replace their buffer, while the other methods append to what is already
 * there. String values passed as column values are wrapped in single quotes with embedded quotes
 * doubled, but column names and whole conditions are inserted as given.
 */
package com.galdenix.bee.beebl.util;

import java.util.List;

public class BRawFactory {

    /**
     * Single shared instance handed out by getbRawFactory; its buffers hold the query being built
     * between calls.
     */
    private static BRawFactory bRawFactory;
    /**
     * Each buffer holds one SQL fragment; they start null until resetQuery or the method that
     * fills them runs.
     */
    private StringBuilder sbBase;
    private StringBuilder sbWhere;
    private StringBuilder sbFrom;
    private StringBuilder sbGroup;
    private StringBuilder sbSort;
    private StringBuilder sbIn;
    private StringBuilder sbAnd;
    private StringBuilder sbJoin, sbJoin1, sbJoin2;

    //Keyword
    private final String SPACE = " ";
    private final String COMMA = ",";
    private final String EQUAL = "=";
    private final String LIKE = "LIKE";

    public BRawFactory() {
    }

    /**
     * Creates the shared instance on first use, so every caller of this method works on the same
     * buffers and one query should be finished before the next resetQuery.
     */
    public static BRawFactory getbRawFactory() {
        if (bRawFactory == null) {
            bRawFactory = new BRawFactory();
        }
        return bRawFactory;
    }

    /**
     * Must run before any method that appends to an existing buffer, since those buffers start
     * null; it also discards every fragment from the previous query.
     */
    public void resetQuery() {
        sbBase = new StringBuilder();
        sbWhere = new StringBuilder();
        sbIn = new StringBuilder();
        sbFrom = new StringBuilder();
        sbAnd = new StringBuilder();
        sbGroup = new StringBuilder();
        sbJoin = new StringBuilder();
        sbJoin1 = new StringBuilder();
        sbJoin2 = new StringBuilder();
        sbSort = new StringBuilder();
    }

    /**
     * Joins the columns with ", " and ends with a space, so {"id", "name"} gives "SELECT id, name
     * " and an empty array gives "SELECT ".
     */
    public StringBuilder BaseSelect(String[] stringCase) {
        sbBase = new StringBuilder("SELECT ");
        if (stringCase.length != 0) {
            for (int s = 0; s < stringCase.length; s++) {
                if (s == stringCase.length - 1) {
                    sbBase.append(stringCase[s]);
                    sbBase.append(SPACE);
                } else {
                    sbBase.append(stringCase[s]);
                    sbBase.append(COMMA);
                    sbBase.append(SPACE);
                }
            }
        }
        return sbBase;
    }

    /**
     * No leading space is added, relying on the trailing space from BaseSelect; "items" appends
     * "FROM items".
     */
    public StringBuilder AppendFromClause(String stringCase) {
        sbFrom.append("FROM");
        sbFrom.append(" ");
        sbFrom.append(stringCase);
        return sbFrom;
    }

    /**
     * The value is quoted, so column "name" with O'Neil appends " WHERE name='O''Neil'".
     */
    public StringBuilder AppendWhereClause(String column, String value) {
        sbWhere.append(" WHERE");
        sbWhere.append(" ");
        sbWhere.append(column);
        sbWhere.append(EQUAL);
        sbWhere.append(quoteLiteral(value));
        return sbWhere;
    }

    /**
     * A null value is written as the bare keyword NULL, giving for example "name=NULL".
     */
    private String quoteLiteral(String value) {
        if (value == null) {
            return "NULL";
        }
        // quotes inside values are doubled so they stay within the SQL literal
        return "'" + value.replace("'", "''") + "'";
    }

    /**
     * The Boolean is appended unquoted as true or false, or as null when the argument is null.
     */
    public StringBuilder AppendWhereClause(String column, Boolean value) {
        sbWhere.append(" WHERE");
        sbWhere.append(" ");
        sbWhere.append(column);
        sbWhere.append(EQUAL);
        sbWhere.append(value);
        return sbWhere;
    }
    
    /**
     * The condition is appended exactly as given, so any literals in it must already be quoted by
     * the caller.
     */
    public StringBuilder AppendWhereClause(String condition) {
        sbWhere.append(" WHERE");
        sbWhere.append(" ");
        sbWhere.append(condition);
        return sbWhere;
    }

    /**
     * Replaces any earlier first join; "normal" and any unrecognised type give a plain JOIN,
     * matching ignores case, and joinType must not be null. For example ("left", "sale", "a.id",
     * "b.id") gives " LEFT JOIN sale ON a.id=b.id".
     */
    public StringBuilder AppendJoinClause(String joinType,  String table, String mainCode, String supCode) {
        if (joinType.equalsIgnoreCase("normal")) {
            sbJoin = new StringBuilder(" JOIN");
        } else if (joinType.equalsIgnoreCase("right")) {
            sbJoin = new StringBuilder(" RIGHT JOIN");
        } else if (joinType.equalsIgnoreCase("left")) {
            sbJoin = new StringBuilder(" LEFT JOIN");
        } else {
            sbJoin = new StringBuilder(" JOIN");
        }
        sbJoin.append(" ");
        sbJoin.append(table);
        sbJoin.append(" ON ");
        sbJoin.append(mainCode);
        sbJoin.append(EQUAL);
        sbJoin.append(supCode);
        return sbJoin;
    }
    
    /**
     * Same rules as AppendJoinClause but for the second join buffer, which createRawSql places
     * after the first join.
     */
    public StringBuilder AppendJoin1Clause(String joinType,  String table, String relCode, String docCode) {
        if (joinType.equalsIgnoreCase("normal")) {
            sbJoin1 = new StringBuilder(" JOIN");
        } else if (joinType.equalsIgnoreCase("right")) {
            sbJoin1 = new StringBuilder(" RIGHT JOIN");
        } else if (joinType.equalsIgnoreCase("left")) {
            sbJoin1 = new StringBuilder(" LEFT JOIN");
        } else {
            sbJoin1 = new StringBuilder(" JOIN");
        }
        sbJoin1.append(" ");
        sbJoin1.append(table);
        sbJoin1.append(" ON ");
        sbJoin1.append(relCode);
        sbJoin1.append(EQUAL);
        sbJoin1.append(docCode);
        return sbJoin1;
    }
    
    /**
     * Same rules again for the third join buffer, emitted after the other two joins.
     */
    public StringBuilder AppendJoin2Clause(String joinType,  String table, String roomCode, String mainCode) {
        if (joinType.equalsIgnoreCase("normal")) {
            sbJoin2 = new StringBuilder(" JOIN");
        } else if (joinType.equalsIgnoreCase("right")) {
            sbJoin2 = new StringBuilder(" RIGHT JOIN");
        } else if (joinType.equalsIgnoreCase("left")) {
            sbJoin2 = new StringBuilder(" LEFT JOIN");
        } else {
            sbJoin2 = new StringBuilder(" JOIN");
        }
        sbJoin2.append(" ");
        sbJoin2.append(table);
        sbJoin2.append(" ON ");
        sbJoin2.append(roomCode);
        sbJoin2.append(EQUAL);
        sbJoin2.append(mainCode);
        return sbJoin2;
    }

    /**
     * Quoted like the WHERE variant: ("type", "x") appends " AND type='x'".
     */
    public StringBuilder AppendAndClause(String column, String value) {
        sbAnd.append(" AND");
        sbAnd.append(" ");
        sbAnd.append(column);
        sbAnd.append(EQUAL);
        sbAnd.append(quoteLiteral(value));
        return sbAnd;
    }

    public StringBuilder AppendAndClause(String column, Boolean value) {
        sbAnd.append(" AND");
        sbAnd.append(" ");
        sbAnd.append(column);
        sbAnd.append(EQUAL);
        sbAnd.append(value);
        return sbAnd;
    }

    /**
     * Writes into the WHERE buffer rather than the AND buffer, so this condition appears right
     * after the WHERE text and before any IN list or other AND conditions.
     */
    public StringBuilder AppendAndClause(String condition) {
        sbWhere.append(" AND");
        sbWhere.append(" ");
        sbWhere.append(condition);
        return sbWhere;
    }

    /**
     * Each call appends another " GROUP BY" prefix, so a single call with a comma-separated column
     * list gives one valid clause.
     */
    public StringBuilder AppendGroupMethod(String column) {
        sbGroup.append(" GROUP BY");
        sbGroup.append(" ");
        sbGroup.append(column);
        return sbGroup;
    }

    /**
     * ("date", "DESC") appends " ORDER BY date DESC"; the direction text is inserted unchecked.
     */
    public StringBuilder AppendSortMethod(String column, String sort) {
        sbSort.append(" ORDER BY");
        sbSort.append(" ");
        sbSort.append(column);
        sbSort.append(" ");
        sbSort.append(sort);
        return sbSort;
    }
    
    public StringBuilder AppendCustomeSortMethod(String sort) {
        sbSort.append(" ORDER BY");
        sbSort.append(" ");
        sbSort.append(sort);
        return sbSort;
    }

    /**
     * Every element is turned into a quoted string, even numbers, so [1, 2] gives " IN ('1', '2'
     * )"; the list follows the WHERE text directly, so the WHERE part normally ends with a bare
     * column name.
     */
    public StringBuilder AppendInClause(List InCase) {

        sbIn.append(" IN (");
        for (int i = 0; i < InCase.size(); i++) {
            // quotes inside values are doubled so they stay within the SQL literal
            String value = String.valueOf(InCase.get(i)).replace("'", "''");
            if (i == InCase.size() - 1) {
                sbIn.append("'").append(value).append("'");
                sbIn.append(SPACE);
            } else {
                sbIn.append("'").append(value).append("'");
                sbIn.append(",");
                sbIn.append(SPACE);
            }
        }
        sbIn.append(")");
        return sbIn;
    }

    /**
     * Builds a substring test joined with AorO: ("name", "ab", "=", "AND") appends " AND
     * instr(name, 'ab') = 0", which holds when "ab" does not occur in name.
     */
    public StringBuilder AppendInsrtClause(String column, String word, String Equal, String AorO) {
        sbAnd.append(SPACE + AorO);
        sbAnd.append(" ");
        sbAnd.append("instr(" + column + ", '" + String.valueOf(word).replace("'", "''") + "') " + Equal + " " + "0");
        return sbAnd;
    }

    /**
     * ("name", "ab", "OR") appends " OR name NOT LIKE '%ab%'"; percent and underscore inside word
     * still act as LIKE wildcards.
     */
    public StringBuilder AppendNotLikeClause(String column, String word, String AorO) {
        sbAnd.append(SPACE + AorO);
        sbAnd.append(" ");
        sbAnd.append(column);
        sbAnd.append(" ");
        sbAnd.append("NOT LIKE");
        sbAnd.append(" ");
        sbAnd.append("'%" + String.valueOf(word).replace("'", "''") + "%'");
        return sbAnd;
    }

    /**
     * Fixed order is select list, FROM, three joins, WHERE, IN, AND, GROUP BY, ORDER BY, skipping
     * null buffers; the buffers are left untouched, so calling again returns the same text.
     */
    public StringBuilder createRawSql() {
        StringBuilder result = new StringBuilder();
        
        if(sbBase!=null){
            result.append(sbBase);
        }
        if(sbFrom!=null){
            result.append(sbFrom);
        }
        if(sbJoin!=null){
            result.append(sbJoin);
        }
        if(sbJoin1!=null){
            result.append(sbJoin1);
        }
        if(sbJoin2!=null){
            result.append(sbJoin2);
        }
        if(sbWhere!=null){
            result.append(sbWhere);
        }
        if(sbIn!=null){
            result.append(sbIn);
        }
        if(sbAnd!=null){
            result.append(sbAnd);
        }
        if(sbGroup!=null){
            result.append(sbGroup);
        }
        if(sbSort!=null){
            result.append(sbSort);
        }

        return result;
    }
}
