package com.renrotor.dataaccess.common;

/**
 * 数据库表的字段.
 */
public class TableColumn
{
    // ----------------------------------------------------------- Attributes

    /** 表名. */
    private String tableName;

    /** 字段名. */
    private String columnName;

    /** 字段类型名. */
    private String typeName;

    /** 字段长度. */
    private String columnSize;

    // ---------------------------------------------------------- Public Methods

    /**
     * 表名.
     * @return 表名
     */
    public String getTableName()
    {
        return tableName;
    }

    /**
     * 表名.
     * @param tableName 表名
     */
    public void setTableName(String tableName)
    {
        this.tableName = tableName;
    }

    /**
     * 字段名.
     * @return 字段名
     */
    public String getColumnName()
    {
        return columnName;
    }

    /**
     * 字段名.
     * @param columnName 字段名
     */
    public void setColumnName(String columnName)
    {
        this.columnName = columnName;
    }

    /**
     * 字段类型名.
     * @return 字段类型名
     */
    public String getTypeName()
    {
        return typeName;
    }

    /**
     * 字段类型名.
     * @param typeName 字段类型名
     */
    public void setTypeName(String typeName)
    {
        this.typeName = typeName;
    }

    /**
     * 字段长度.
     * @return 字段长度
     */
    public String getColumnSize()
    {
        return columnSize;
    }

    /**
     * 字段长度.
     * @param columnSize 字段长度
     */
    public void setColumnSize(String columnSize)
    {
        this.columnSize = columnSize;
    }
}
