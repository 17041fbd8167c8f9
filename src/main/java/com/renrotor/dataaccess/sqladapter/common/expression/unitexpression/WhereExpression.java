/*
 * Wraps a root ConditionUnit after " where 1=1 ". Because the condition text starts with its own
 * connective, the always-true base gives that connective something to follow.
 */
package com.renrotor.dataaccess.sqladapter.common.expression.unitexpression;

import com.renrotor.dataaccess.sqladapter.common.expression.superexpression.UnitExpression;

public class WhereExpression extends UnitExpression {

	private static final long serialVersionUID = -8512101409891820816L;
	private static final String L_WHERE=" where 1=1 ";
	private ConditionUnit condition;
	public WhereExpression(ConditionUnit condition){
		this.condition=condition;
	}
	/**
	 * Appended units follow the root's parentheses and combined ones go inside them; both need a
	 * non-null root condition.
	 */
	public WhereExpression appendConditionUnit(ConditionUnit condition) {
		this.condition.append(condition);
		return this;
	}

	public WhereExpression combineConditionUnit(ConditionUnit condition) {
		this.condition.combine(condition);
		return this;
	}
	@Override
	public String toString() {
		return new StringBuilder(L_WHERE).append(this.condition).toString();
	}
}
