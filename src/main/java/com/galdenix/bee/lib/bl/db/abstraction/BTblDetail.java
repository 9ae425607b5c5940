package com.galdenix.bee.lib.bl.db.abstraction;

/**
 * Interface rootnya untuk table detail / support semua jenis trans yang ada datail nya
 */
public interface BTblDetail {
}
