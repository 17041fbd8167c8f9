package com.renrotor.dataaccess.sqladapter.enums;

/**
 * 
 * AndOr.java
 * And Or condition target
 */
public enum AndOr{
    /**
     * ENPTY renders as an empty string, so no connective word is emitted.
     */
    AND("and"),OR("or"),ENPTY("");
    
    private String andOr="";
    
    private AndOr(String andOr){
        this.andOr=andOr;
    }

    /**
     * And or sql
     * 
     * @return sql
     */
    public String getSqlStr(){
        return andOr;
    }
}
