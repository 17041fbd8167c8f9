/*
 * Marks a query expression, which can be created with ready SQL text stored unchanged.
 */
package com.renrotor.dataaccess.sqladapter.common.expression.superexpression;

/**
 * [EN]Search Expression
 * [CN]查询表达式
 * 
 */
public class SearchExpression extends ExecutableExpression 
{
	public SearchExpression(){}
	public SearchExpression(String sql){this.sql = sql;}
}
