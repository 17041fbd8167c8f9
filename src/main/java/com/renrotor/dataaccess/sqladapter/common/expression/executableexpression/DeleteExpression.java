/*
 * Builds a SQL delete statement from a table unit and an optional where clause. toString renders
 * "delete from", then the table, then the where expression when one is set. Conditions can be
 * added one at a time: the first creates the where expression, and later ones go through
 * WhereExpression's append or combine methods.
 */
package com.renrotor.dataaccess.sqladapter.common.expression.executableexpression;

import com.renrotor.dataaccess.sqladapter.common.expression.superexpression.NotSearchExpression;
import com.renrotor.dataaccess.sqladapter.common.expression.unitexpression.ConditionUnit;
import com.renrotor.dataaccess.sqladapter.common.expression.unitexpression.FieldUnit;
import com.renrotor.dataaccess.sqladapter.common.expression.unitexpression.WhereExpression;
import com.renrotor.dataaccess.sqladapter.common.interfaces.I_ConditionExpression;

import java.io.Serializable;

/**
 * Delete表达式。<br>
 */
public class DeleteExpression extends NotSearchExpression implements I_ConditionExpression, Serializable {

    private static final long serialVersionUID = -77306844683003291L;
    private static final String L_DELETE = "delete from ";
    private WhereExpression whereExpression;

    public DeleteExpression(FieldUnit tableUnit) {
        this.tableUnit = tableUnit;
    }

    @Override
    public DeleteExpression setWhereExpression(WhereExpression where) {
        this.whereExpression = where;
        return this;
    }

    @Override
    public DeleteExpression appendCondition(ConditionUnit condition) {
        // With no where clause yet, the condition becomes its first one, so append and combine
        // behave the same on the first call.
        if (this.whereExpression == null) {
            whereExpression = new WhereExpression(condition);
            return this;
        }
        whereExpression.appendConditionUnit(condition);
        return this;
    }

    @Override
    public DeleteExpression combineCondition(ConditionUnit condition) {
        if (this.whereExpression == null) {
            whereExpression = new WhereExpression(condition);
            return this;
        }
        whereExpression.combineConditionUnit(condition);
        return this;
    }

    /**
     * With no where expression nothing follows the table name, so the statement deletes every row
     * of the table.
     */
    @Override
    public String toString() {
        return new StringBuilder(L_DELETE).append(tableUnit.toString())
                .append(whereExpression == null ? "" : whereExpression).toString();
    }

    public WhereExpression getWhereExpression() {
        return whereExpression;
    }

}
