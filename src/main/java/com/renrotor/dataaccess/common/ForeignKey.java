package com.renrotor.dataaccess.common;

/**
 * 数据库的外键关系.
 */
public class ForeignKey
{
    // ----------------------------------------------------------- Attributes

    /** 外键名. */
    private String relationName;

    /** 被引用的主表. */
    private String sourceTable;

    /** 主表字段. */
    private String sourceColumn;

    /** 引用的子表. */
    private String targetTable;

    /** 子表字段. */
    private String targetColumn;

    // ---------------------------------------------------------- Public Methods

    /**
     * 外键名.
     * @return 外键名
     */
    public String getRelationName()
    {
        return relationName;
    }

    /**
     * 外键名.
     * @param relationName 外键名
     */
    public void setRelationName(String relationName)
    {
        this.relationName = relationName;
    }

    /**
     * 被引用的主表.
     * @return 被引用的主表
     */
    public String getSourceTable()
    {
        return sourceTable;
    }

    /**
     * 被引用的主表.
     * @param sourceTable 被引用的主表
     */
    public void setSourceTable(String sourceTable)
    {
        this.sourceTable = sourceTable;
    }

    /**
     * 主表字段.
     * @return 主表字段
     */
    public String getSourceColumn()
    {
        return sourceColumn;
    }

    /**
     * 主表字段.
     * @param sourceColumn 主表字段
     */
    public void setSourceColumn(String sourceColumn)
    {
        this.sourceColumn = sourceColumn;
    }

    /**
     * 引用的子表.
     * @return 引用的子表
     */
    public String getTargetTable()
    {
        return targetTable;
    }

    /**
     * 引用的子表.
     * @param targetTable 引用的子表
     */
    public void setTargetTable(String targetTable)
    {
        this.targetTable = targetTable;
    }

    /**
     * 子表字段.
     * @return 子表字段
     */
    public String getTargetColumn()
    {
        return targetColumn;
    }

    /**
     * 子表字段.
     * @param targetColumn 子表字段
     */
    public void setTargetColumn(String targetColumn)
    {
        this.targetColumn = targetColumn;
    }
}
