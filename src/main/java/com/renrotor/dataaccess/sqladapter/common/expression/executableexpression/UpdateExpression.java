/*
 * Builds a SQL update statement from a table unit, a set expression that holds the column
 * assignments, and an optional where clause. Assignments go into the set expression. Conditions go
 * into a where clause that is created on first use. toString joins the update keyword, the table,
 * the set part and the where part.
 */
package com.renrotor.dataaccess.sqladapter.common.expression.executableexpression;

import com.renrotor.dataaccess.sqladapter.common.expression.operation.OperationEQ;
import com.renrotor.dataaccess.sqladapter.common.expression.superexpression.NotSearchExpression;
import com.renrotor.dataaccess.sqladapter.common.expression.unitexpression.ConditionUnit;
import com.renrotor.dataaccess.sqladapter.common.expression.unitexpression.FieldUnit;
import com.renrotor.dataaccess.sqladapter.common.expression.unitexpression.SetExpression;
import com.renrotor.dataaccess.sqladapter.common.expression.unitexpression.WhereExpression;
import com.renrotor.dataaccess.sqladapter.common.interfaces.I_ConditionExpression;

import java.io.Serializable;

/**
 * Update表达式。<br>
 */
public class UpdateExpression extends NotSearchExpression implements I_ConditionExpression, Serializable {

    private static final long serialVersionUID = -707274202869044697L;
    private static final String L_UPDATE = "update ";
    private SetExpression setExpression;
    private WhereExpression whereExpression;

    /**
     * setExpression must not be null, since appendSetOpr and toString call it directly.
     */
    public UpdateExpression(FieldUnit tableUnit, SetExpression setExpression) {
        super();
        this.tableUnit = tableUnit;
        this.setExpression = setExpression;
    }

    public UpdateExpression setSetExpression(SetExpression setExpression) {
        this.setExpression = setExpression;
        return this;
    }

    public UpdateExpression appendSetOpr(OperationEQ eq) {
        setExpression.appendOperation(eq);
        return this;
    }

    @Override
    public UpdateExpression setWhereExpression(WhereExpression where) {
        this.whereExpression = where;
        return this;
    }

    @Override
    public UpdateExpression appendCondition(ConditionUnit condition) {
        // The first condition creates the where clause, so append and combine act the same on the
        // first call; later conditions go through the existing clause.
        if (this.whereExpression == null) {
            whereExpression = new WhereExpression(condition);
            return this;
        }
        whereExpression.appendConditionUnit(condition);
        return this;
    }

    @Override
    public UpdateExpression combineCondition(ConditionUnit condition) {
        if (this.whereExpression == null) {
            whereExpression = new WhereExpression(condition);
            return this;
        }
        whereExpression.combineConditionUnit(condition);
        return this;
    }

    @Override
    public String toString() {
        // When the set expression has no columns, the returned text is a Chinese message asking
        // for the columns to update, not SQL, so callers must not run it.
        if (setExpression.hasColumns()) {
            // With no where expression the update applies to every row of the table.
            return new StringBuilder(L_UPDATE).append(tableUnit.toString()).append(setExpression)
                    .append(whereExpression == null ? "" : whereExpression).toString();
        } else {
            return "请设置要更新的列";
        }
    }

    public WhereExpression getWhereExpression() {
        return whereExpression;
    }
}
