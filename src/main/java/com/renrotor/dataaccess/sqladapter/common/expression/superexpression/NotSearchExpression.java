package com.renrotor.dataaccess.sqladapter.common.expression.superexpression;

import com.renrotor.dataaccess.sqladapter.common.expression.unitexpression.FieldUnit;

/**
 * [EN]None Search Expression
 * [CN]非查询表达式
 * 
 */
public class NotSearchExpression extends ExecutableExpression 
{
	/**
	 * These constructors leave it null; the insert, update and delete expressions set it.
	 */
	protected FieldUnit tableUnit;
	public NotSearchExpression() {}
	public NotSearchExpression(String sql){this.sql = sql;}
	/** [EN]Get table unit [CN]获得表单元*/
	public FieldUnit getTableUnit(){return tableUnit;}
}
