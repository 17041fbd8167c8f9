/*
 * Renders one join clause: the join type's SQL string, the joined table, " on ", then the
 * ConditionUnit text, which itself starts with the condition's connective.
 */
package com.renrotor.dataaccess.sqladapter.common.expression.unitexpression;

import com.renrotor.dataaccess.sqladapter.common.expression.superexpression.UnitExpression;
import com.renrotor.dataaccess.sqladapter.enums.JoinType;

public class JoinExpression extends UnitExpression {
	
	private static final long serialVersionUID = -2853641453584086746L;
	private JoinType joinType;
	private FieldUnit table;
	private ConditionUnit condition;
	private static final String L_ON = " on ";
	public JoinExpression(JoinType joinType,FieldUnit tableUnit,ConditionUnit condition){
		this.joinType=joinType;
		this.table=tableUnit;
		this.condition=condition;
		
	}
	@Override
	public String toString() {
		return new StringBuilder(this.joinType.getSqlStr()).append(table.toString())
				.append(L_ON).append(this.condition.toString()).toString();
	}
	/**
	 * The table and condition getters let join lookups compare a join's table field, alias and
	 * top-level operation text.
	 */
	public ConditionUnit getCondition() {
		return condition;
	}
	public FieldUnit getTable() {
		return table;
	}
	
}
