/*
 * Names the four database kinds the framework can target.
 */
package com.renrotor.core.common.data;

/**
 * 数据库类型, 与SqlDriver的常量名相同.
 */
public enum DataBase {
    mssql, mysql, oracle, sqlite
}
