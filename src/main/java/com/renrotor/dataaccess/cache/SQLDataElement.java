/*
 * Pairs a SELECT expression with its query result, as the value stored in the data cache under the
 * expression's text. It is Serializable, which Ehcache needs to write an element to disk; that
 * also requires the expression and data objects to be serializable.
 */
package com.renrotor.dataaccess.cache;

import com.renrotor.dataaccess.sqladapter.common.expression.executableexpression.SelectExpression;

import java.io.Serializable;

/**
 * <p>
 * SQL和返回值对象
 * </p>
 * 
 */
public class SQLDataElement implements Serializable
{
	/** serialVersionUID */
	private static final long serialVersionUID = 1180905919349065807L;

	/** SQL表达式 */
	private SelectExpression selectExpression;

	/** 数据 */
	private Object data;

	/** 构造方法 */
	public SQLDataElement(SelectExpression selectExpression, Object data)
	{
		this.selectExpression = selectExpression;
		this.data = data;
	}

	/** selectExpression getter */
	public SelectExpression getSelectExpression()
	{
		return selectExpression;
	}

	/** selectExpression setter */
	public void setSelectExpression(SelectExpression selectExpression)
	{
		this.selectExpression = selectExpression;
	}

	/** data getter */
	public Object getData()
	{
		return data;
	}

	/** data setter */
	public void setData(Object data)
	{
		this.data = data;
	}
}
