/*
 * Reads members, stored as Bp rows, from the local database for the member screen: all of them, or
 * those matched by a name or a number. Each method returns an empty list when the query throws
 * SQLException, so callers never receive null from a failed read.
 */
package com.galdenix.bee.bpmc.ui.presenter;

import com.galdenix.bee.beebl.dao.BpDao;
import com.galdenix.bee.beebl.model.Bp;
import com.galdenix.bee.bpmc.ui.view.MemberI;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class MemberListP  {
    /**
     * Kept but not used by these methods, which return their results directly.
     */
    private MemberI mMemberI ;

    public MemberListP(MemberI mMemberI) {
        this.mMemberI = mMemberI;
    }

    public List<Bp> loadData() {
        List<Bp> members = new ArrayList<>();
        try {
            members = BpDao.getBpDao().read();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return members ;
    }

    /**
     * The matches are copied into a new list, so the caller can change the result without touching
     * the list the DAO returned.
     */
    public List<Bp> loadMemberByName(String query) {
        List<Bp> mList ;
        List<Bp> mListMember = new ArrayList<>();

        try {
            mList = BpDao.getBpDao().cariMemberByName(query);
            for (Bp members : mList){
                mListMember.add(members);
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return mListMember ;
    }
    /**
     * Works the same way as the name search, but matches on a number.
     */
    public List<Bp> loadMemberByNumber(Integer query) {
        List<Bp> mList ;
        List<Bp> mListMember = new ArrayList<>();

        try {
            mList = BpDao.getBpDao().cariMemberByNumber(query);
            for (Bp members : mList){
                mListMember.add(members);
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return mListMember ;
    }

}
