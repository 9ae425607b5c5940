/*
 * Single callback that hands the implementer one SetoranKasirData object rather than a list.
 */
package com.galdenix.bee.bpmc.ui.view;

import com.galdenix.bee.bpmc.bl.list.SetoranKasirData;

public interface SetoranKasirI {
    public void deployData(SetoranKasirData setoranKasirData);
}
