/*
 * Records, for one table, the SQL texts of cached queries that read it, so the cache layer can
 * evict those results when the table changes. Texts are added one at a time into a UniqueList
 * created by the constructor, and the setter can replace that list with any list.
 */
package com.renrotor.dataaccess.cache;

import com.renrotor.core.datastructure.uniquelist.UniqueList;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * 表和SQL记录对象
 * </p>
 * 
 */
public class TableSQLElement implements Serializable
{
	/** serialVersionUID */
	private static final long serialVersionUID = 425813792449876904L;

	/** 表名 */
	private String tableName;

	/** 关联当前表的SQL语句 */
	private List<String> selectExpressions;

	/** 表和SQL记录构造 */
	public TableSQLElement(String tableName)
	{
		this.tableName = tableName;
		selectExpressions = new UniqueList<String>();
	}

	/** 增加一条记录 */
	public void addSelectExpression(String selectExpression)
	{
		// Called each time a cached query that touches this table is registered.
		selectExpressions.add( selectExpression );
	}

	/** tableName getter */
	public String getTableName()
	{
		return tableName;
	}

	/** tableName setter */
	public void setTableName(String tableName)
	{
		this.tableName = tableName;
	}

	/** selectExpressions getter */
	public List<String> getSelectExpressions()
	{
		return selectExpressions;
	}

	/** selectExpressions setter */
	public void setSelectExpressions(List<String> selectExpressions)
	{
		this.selectExpressions = selectExpressions;
	}
}
