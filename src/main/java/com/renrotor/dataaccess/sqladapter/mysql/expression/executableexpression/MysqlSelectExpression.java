package com.renrotor.dataaccess.sqladapter.mysql.expression.executableexpression;

import com.renrotor.dataaccess.sqladapter.common.expression.executableexpression.SelectExpression;
import com.renrotor.dataaccess.sqladapter.common.expression.unitexpression.FieldUnit;
import com.renrotor.dataaccess.sqladapter.common.interfaces.I_ConditionExpression;
import com.renrotor.dataaccess.sqladapter.common.interfaces.I_LogicalCollection;

/**
 * 
 * MysqlSelectExpression.java Select
 * sql expression
 */
public class MysqlSelectExpression extends SelectExpression implements I_LogicalCollection, I_ConditionExpression {

    private static final long serialVersionUID = 1132618287904545044L;
    private static final String L_LIMIT = " limit ";

    public MysqlSelectExpression(FieldUnit[] selectFields, FieldUnit tableField, int limitSize) {
        super(selectFields, tableField);
        this.limitSize = limitSize;
    }

    public MysqlSelectExpression(FieldUnit[] selectFields, FieldUnit tableField) {
        this(selectFields, tableField, 0);

    }

    @Override
    public String toString() {
        StringBuffer fields = new StringBuffer(" ");
        StringBuffer joinStr = new StringBuffer(" ");
        for (int i = 0; i < selectFields.length; i++) {
            if (i > 0) {
                fields.append(",");
            }
            fields.append(selectFields[i]);
        }
        if (joins != null) {
            for (int i = 0; i < joins.size(); i++) {
                joinStr.append(joins.get(i));
            }
        }
        return L_SELECT + fields + L_FROM + tableField + joinStr + (where == null ? "" : where)
                + (order == null ? "" : order) + getLimitStr();
    }

    /**
     * Example: size 10, page 2 renders " limit 20,10". With no positive size no limit is emitted,
     * even if a page was set.
     */
    private String getLimitStr() {
        if (limitSize > 0) {
            return L_LIMIT + limitPage * limitSize + "," + limitSize;
        } else {
            return "";
        }
    }

    /**
     * The page keeps its index under the new size: the offset is worked out in getLimitStr.
     */
    @Override
    public void setLimitSize(int limitSize) {
        this.limitSize = limitSize;
    }

    /**
     * Stores the page index, so the size may be set before or after it.
     */
    @Override
    public void setLimitPage(int limitPage) {
        this.limitPage = limitPage;
    }
}
