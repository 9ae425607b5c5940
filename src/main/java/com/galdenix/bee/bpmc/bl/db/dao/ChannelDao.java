/*
 * Looks up channel rows by id through one instance created on the first request.
 */
package com.galdenix.bee.bpmc.bl.db.dao;

import com.galdenix.bee.beebl.dao.BaseDaoCrud;
import com.galdenix.bee.bpmc.bl.db.model.Channel;

import java.sql.SQLException;
import java.util.List;

public class ChannelDao extends BaseDaoCrud<Channel, Integer> {

    private static ChannelDao singleton;

    /**
     * Declared synchronized, so concurrent first calls still end up sharing one instance.
     */
    public static synchronized ChannelDao getInstance() {
        if (singleton == null) {
            singleton = new ChannelDao();
        }
        return singleton;
    }

    public Channel readById(int id) throws SQLException {
        // Returns the first row with that id, or null when there is none.
        List<Channel> res = getDao().queryForEq("id", id);
        return res.size() > 0 ? res.get(0) : null;
    }
}
