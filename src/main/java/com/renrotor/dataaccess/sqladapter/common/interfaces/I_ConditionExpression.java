/*
 * Declares how a query gets its where clause: set a whole WhereExpression, or append or combine a
 * ConditionUnit, each returning the interface for chaining.
 */
package com.renrotor.dataaccess.sqladapter.common.interfaces;

import com.renrotor.dataaccess.sqladapter.common.expression.unitexpression.ConditionUnit;
import com.renrotor.dataaccess.sqladapter.common.expression.unitexpression.WhereExpression;

public interface I_ConditionExpression {

	I_ConditionExpression setWhereExpression(WhereExpression where);

	I_ConditionExpression appendCondition(ConditionUnit condition);

	I_ConditionExpression combineCondition(ConditionUnit condition);

}
