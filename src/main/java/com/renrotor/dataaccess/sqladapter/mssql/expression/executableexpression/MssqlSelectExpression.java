package com.renrotor.dataaccess.sqladapter.mssql.expression.executableexpression;

import com.renrotor.core.minitools.object.BasicUtils;
import com.renrotor.dataaccess.sqladapter.common.expression.executableexpression.SelectExpression;
import com.renrotor.dataaccess.sqladapter.common.expression.unitexpression.FieldUnit;
import com.renrotor.dataaccess.sqladapter.common.interfaces.I_ConditionExpression;
import com.renrotor.dataaccess.sqladapter.common.interfaces.I_LogicalCollection;

/**
 * 
 * MssqlSelectExpression.java
 * Mssql select sql
 */
public class MssqlSelectExpression extends SelectExpression implements I_LogicalCollection, I_ConditionExpression {
    private static final long serialVersionUID = 2964917611464954608L;
    private static final String L_TOP = " top ";
    private static final String L_WHERE = " where ";
    private static final String L_ORDER = " order by ";

    /**
     * Construction
     * 
     * @param selectFields
     *            nedd to be selected fields
     * @param tableField
     *            table or view
     * @param limitSize
     *            limit
     */
    public MssqlSelectExpression(FieldUnit[] selectFields, FieldUnit tableField, int limitSize) {
        // Only the row cap is set here; limitPage keeps its default until setLimitPage is called.
        super(selectFields, tableField);
        this.limitSize = limitSize;
    }

    /**
     * Construction
     * 
     * @param selectFields
     *            nedd to be selected fields
     * @param tableField
     *            table or view
     */
    public MssqlSelectExpression(FieldUnit[] selectFields, FieldUnit tableField) {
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
        int offset = limitPage * limitSize;
        // paging through ROW_NUMBER when a page offset and an ordering key are available
        if (offset != 0 && (!BasicUtils.isTrimBlank(pkColumn) || order != null)) {
            return "select * from (select ROW_NUMBER() OVER (" + (order == null ? (" ORDER BY " + pkColumn) : order.toString().toUpperCase())
                    + ") AS ROWNUMBER," + fields + L_FROM + tableField + joinStr
                    + (where == null ? "" : where) + ") AS RESULTS "
                    + L_WHERE + " ROWNUMBER > " + offset + " AND ROWNUMBER <= " + (offset + limitSize)
                    + " ORDER BY ROWNUMBER";
        }
        // TOP is emitted only when limitSize > 0; otherwise every matching row is returned.
        // With no order, a pkColumn (set for paging) orders the rows, as it does for later pages.
        return L_SELECT + (limitSize > 0 ? (L_TOP + limitSize) : "") + fields + L_FROM + tableField + joinStr
                + (where == null ? "" : where)
                + (order == null ? (BasicUtils.isTrimBlank(pkColumn) ? "" : L_ORDER + pkColumn) : order);
    }

    /**
     * The page keeps its index under the new size: the offset is worked out when the text is built.
     */
    @Override
    public void setLimitSize(int limitSize) {
        this.limitSize = limitSize;
    }

    /**
     * Stores the page index, so the size may be set before or after it; with size 0 the offset
     * is 0.
     */
    @Override
    public void setLimitPage(int limitPage) {
        this.limitPage = limitPage;
    }
}
