package com.galdenix.bee.lib.bl.db.abstraction;

/**
 * Interface rootnya untuk table master / support semua jenis trans yang ada datail nya
 */
public interface BTblMaster {

}
