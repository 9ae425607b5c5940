/*
 * Looks up Reg rows, keyed by String, by their code through a lazily created instance.
 */
package com.galdenix.bee.beebl.dao;

import com.galdenix.bee.beebl.model.Reg;

import java.util.ArrayList;
import java.util.List;

public class RegDao extends BaseDaoCrud<Reg, String>{

    private static RegDao singleton;
    
    public static RegDao getInstance(){
        
        if(singleton == null){
            singleton = new RegDao();
        }
        return singleton;
    }
    
    /**
     * Returns the first row whose code matches. With no match it throws a plain Exception with the
     * message "No reg found" instead of returning null.
     */
    public Reg readByCode(String code) throws Exception{
        
        List<Reg> lstRet = new ArrayList<>();
        lstRet = getDao().queryForEq("code", code);
        
        if(lstRet.size() > 0){
            return lstRet.get(0);
        }else{
            throw new Exception("No reg found");
        }
    }
    
}
