/*
 * Holds a finished SQL fragment that subclasses build in their constructors, and toString returns
 * it unchanged.
 */
package com.renrotor.dataaccess.sqladapter.common.expression.operation;

import com.renrotor.dataaccess.sqladapter.common.expression.superexpression.UnitExpression;

public class SqlOperation extends UnitExpression 
{
	private static final long serialVersionUID = 4935135219489482168L;
	/**
	 * Starts as an empty string rather than null.
	 */
	protected String sql = "";
	
	public SqlOperation(){}
	public SqlOperation(String sql){this.sql = sql;}

	@Override
	public String toString() { return sql; }
}
