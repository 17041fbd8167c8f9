package com.renrotor.dataaccess.sqladapter.enums;

/**
 * 
 * OrderType.java
 * Order type
 */
public enum OrderType {
    /**
     * Plain constants; unlike JoinType and AndOr, no SQL text is held.
     */
    ASC,DESC;
}
