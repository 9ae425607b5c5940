/*
 * Single callback, deployCabang, that hands the implementer a list of Branch records.
 */
package com.galdenix.bee.bpmc.ui.view;

import com.galdenix.bee.bpmc.bl.db.model.Branch;

import java.util.List;

public interface CabangI {
    void deployCabang(List<Branch> list);
}
