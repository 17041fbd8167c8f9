package com.renrotor.dataaccess.sqladapter.enums;

/**
 * 
 * LikeType.java
 * LIKE Different class
 */
public enum LikeType {
    /**
     * Holds no SQL text; each constant only selects a matching style.
     */
    STARTWITH,ENDWITH,LIKE;
}
