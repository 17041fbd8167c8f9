/*
 * Builds a tree of SQL conditions and renders it as text. Each unit holds one operation and a
 * connective. combine nests other units inside this unit's parentheses, append chains them after
 * it, and toString recurses through both lists.
 */
package com.renrotor.dataaccess.sqladapter.common.expression.unitexpression;

import com.renrotor.dataaccess.sqladapter.common.expression.operation.SqlOperation;
import com.renrotor.dataaccess.sqladapter.common.expression.superexpression.UnitExpression;
import com.renrotor.dataaccess.sqladapter.enums.AndOr;

import java.util.ArrayList;

public class ConditionUnit extends UnitExpression{

	private static final long serialVersionUID = 3095745220476507881L;
	private SqlOperation sqlOpr;
	private AndOr andOr;
	// child conditions go inside this condition's parentheses, brother conditions follow after them
	private ArrayList<ConditionUnit> childConditions = new ArrayList<ConditionUnit>();
	private ArrayList<ConditionUnit> brotherConditions = new ArrayList<ConditionUnit>();
	public ConditionUnit(AndOr andOr, SqlOperation sqlOpr){
		this.sqlOpr = sqlOpr;
		this.andOr = andOr;
	}
	/**
	 * The connective defaults to AND.
	 */
	public ConditionUnit(SqlOperation sqlOpr){
		this(AndOr.AND,sqlOpr);
	}
	public ConditionUnit combine(ConditionUnit condition){
		this.childConditions.add(condition);
		return this;
	}
	public ConditionUnit append(ConditionUnit condition){
		this.brotherConditions.add(condition);
		return this;
	}
	/**
	 * The output is " <connective> (<operation><children>)<brothers>", and each child and brother
	 * renders the same way, in insertion order. For example, A with child B and brother C gives "
	 * x (a y (b)) z (c)", where x, y and z are the SQL strings of their connectives.
	 */
	@Override
	public String toString() {
		StringBuffer brothers=new StringBuffer();
		StringBuffer children=new StringBuffer();
		for (int i = 0; i < this.childConditions.size(); i++) {
			children.append(childConditions.get(i));
		}
		for (int i = 0; i < this.brotherConditions.size(); i++) {
			brothers.append(brotherConditions.get(i));
		}
		return new StringBuilder(" ").append(andOr.getSqlStr()).append(" (")
				.append(sqlOpr.toString()).append(children).append(")")
				.append(brothers).toString();
	}
	public SqlOperation getSqlOpr() {
		return sqlOpr;
	}
}
