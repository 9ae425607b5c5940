/*
 * Entry point that initialises the shared DBM through a DbClassFactory.
 */
package com.galdenix.bee.lib.bl.db;

import com.galdenix.bee.lib.bl.db.abstraction.DBM;

public class MainClass {

    public static void main(String[] args){
        DBM.getInstance().init(new DbClassFactory(), null, null, null, 0);
    }

}
