/*
 * Holds the parts of a SQL select: selected field units, the main table, joins, a where clause, an
 * order-by clause, paging numbers and a primary-key column name. It can instead hold a raw SQL
 * string passed to the superclass. Fields get the table alias as their prefix, and the where and
 * order clauses are created on the first added condition or order unit. toString comes from the
 * superclass, and toCollectionString wraps it in parentheses so it can be used as a subquery.
 */
package com.renrotor.dataaccess.sqladapter.common.expression.executableexpression;

import com.renrotor.core.minitools.object.BasicUtils;
import com.renrotor.dataaccess.sqladapter.common.expression.superexpression.SearchExpression;
import com.renrotor.dataaccess.sqladapter.common.expression.unitexpression.ConditionUnit;
import com.renrotor.dataaccess.sqladapter.common.expression.unitexpression.FieldUnit;
import com.renrotor.dataaccess.sqladapter.common.expression.unitexpression.JoinExpression;
import com.renrotor.dataaccess.sqladapter.common.expression.unitexpression.OrderByExpression;
import com.renrotor.dataaccess.sqladapter.common.expression.unitexpression.OrderUnit;
import com.renrotor.dataaccess.sqladapter.common.expression.unitexpression.WhereExpression;
import com.renrotor.dataaccess.sqladapter.common.interfaces.I_ConditionExpression;
import com.renrotor.dataaccess.sqladapter.common.interfaces.I_LogicalCollection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * select表达式。<br>
 */
public class SelectExpression extends SearchExpression implements I_LogicalCollection, I_ConditionExpression,
        Serializable {

    private static final long serialVersionUID = 6089017912310187515L;

    protected static final String L_SELECT = "select ";
    public static final String L_FROM = " from ";

    protected FieldUnit[] selectFields;
    protected FieldUnit tableField;
    protected List<JoinExpression> joins;
    protected WhereExpression where;
    protected OrderByExpression order;
    /**
     * limitSize and limitPage are zero until set; this class only stores them.
     */
    protected int limitSize;
    protected int limitPage;
    /**
     * Starts as an empty string, not null, until setPkColumn is called.
     */
    protected String pkColumn = "";

    /**
     * selectFields and tableField stay null on this path, so appendSelectFields must not be called
     * on an instance built this way.
     */
    public SelectExpression(String sql) {
        super(sql);
    }

    public SelectExpression(FieldUnit[] selectFields, FieldUnit tableField) {
        super();
        this.tableField = tableField;
        this.selectFields = selectFields;
        // A blank or whitespace-only alias leaves the fields unprefixed. Otherwise each field gets
        // the alias through setPrex, so alias u qualifies every selected field with u.
        if (BasicUtils.isTrimBlank(tableField.getAlias()))
            return;
        for (FieldUnit field : selectFields)
            field.setPrex(tableField.getAlias());
    }

    public void join(JoinExpression join) {
        // The list is created on first use, so getJoins returns null until a join is added. Joins
        // keep the order they were added in.
        if (joins == null)
            joins = new ArrayList<JoinExpression>();
        joins.add(join);
    }

    @Override
    public SelectExpression setWhereExpression(WhereExpression where) {
        this.where = where;
        return this;
    }

    @Override
    public SelectExpression appendCondition(ConditionUnit condition) {
        // The first condition creates the where clause; later ones are appended to it or combined
        // with it by WhereExpression.
        if (this.where == null) {
            where = new WhereExpression(condition);
            return this;
        }
        where.appendConditionUnit(condition);
        return this;
    }

    @Override
    public SelectExpression combineCondition(ConditionUnit condition) {
        if (this.where == null) {
            where = new WhereExpression(condition);
            return this;
        }
        where.combineConditionUnit(condition);
        return this;
    }

    public SelectExpression setOrderByExpression(OrderByExpression order) {
        this.order = order;
        return this;
    }

    public SelectExpression appendOrder(OrderUnit order) {
        // The first order unit creates the order-by clause; later ones are appended after it.
        if (this.order == null) {
            this.order = new OrderByExpression(order);
            return this;
        }
        this.order.appendOrder(order);
        return this;
    }

    @Override
    public String toCollectionString() {
        return new StringBuilder("(").append(toString()).append(")").toString();
    }

    public void appendSelectFields(FieldUnit[] fields, String tableAlias) {
        // New fields are prefixed with tableAlias unless it is blank, then placed after the
        // existing ones in a new array. For example, 2 existing and 3 new fields give a 5-element
        // array with the new fields at indexes 2 to 4.
        if (!BasicUtils.isTrimBlank(tableAlias))
            for (FieldUnit field : fields)
                field.setPrex(tableAlias);
        FieldUnit[] newSelectFields = new FieldUnit[fields.length + selectFields.length];
        System.arraycopy(selectFields, 0, newSelectFields, 0, selectFields.length);
        System.arraycopy(fields, 0, newSelectFields, selectFields.length, fields.length);
        selectFields = newSelectFields;
    }

    public List<JoinExpression> getJoins() {
        return joins;
    }

    public int getLimitSize() {
        return limitSize;
    }

    public void setLimitSize(int limitSize) {
        this.limitSize = limitSize;
    }

    public int getLimitPage() {
        return limitPage;
    }

    public void setLimitPage(int limitPage) {
        this.limitPage = limitPage;
    }

    public WhereExpression getWhere() {
        return where;
    }

    public FieldUnit getTableField() {
        return tableField;
    }

    public void setTableField(FieldUnit tableField) {
        this.tableField = tableField;
    }

    public String getPkColumn() {
        return pkColumn;
    }

    public void setPkColumn(String pkColumn) {
        this.pkColumn = pkColumn;
    }

    public OrderByExpression getOrder() {
        return order;
    }
}
