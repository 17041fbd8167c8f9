package com.renrotor.dataaccess.common;

/**
 * 数据库表的外键.
 */
public class TableFRKey
{
    // ----------------------------------------------------------- Attributes
    
    /** 字段名. */
    private String clmnName;
    
    /** 表的名称. */
    private String rtableName;
    
    // ---------------------------------------------------------- Public Methods
    
    /**
     * 字段名.
     * @return 字段名
     */
    public String getClmnName()
    {
        // Column name of the foreign key on the referencing side.
        return clmnName;
    }
    
    /**
     * 字段名.
     * @param clmnName 字段名
     */
    public void setClmnName(String clmnName)
    {
        this.clmnName = clmnName;
    }
    
    /**
     * 表的名字.
     * @return 表名
     */
    public String getRtableName()
    {
        // In getTableFks this holds the referenced parent table. In getTableRks it holds the
        // referencing child table.
        return rtableName;
    }
    
    /**
     * 表的名字.
     * @param rtableName 表名
     */
    public void setRtableName(String rtableName)
    {
        this.rtableName = rtableName;
    }
    
    // --------------------------------------------- Override Methods
    
    /**
     * 输出外键表与字段名.
     * @return 表的名称; 字段名称
     */
    @Override
    public String toString()
    {
        return new StringBuilder("table: ").append(rtableName).append("; column:")
                .append(clmnName).toString();
        
    }
    
}
