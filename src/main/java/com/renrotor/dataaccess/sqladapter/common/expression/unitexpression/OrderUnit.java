/*
 * Renders one sort key: a space, prex, pre, column, app, a space, then the sort direction.
 */
package com.renrotor.dataaccess.sqladapter.common.expression.unitexpression;

import com.renrotor.dataaccess.sqladapter.common.expression.superexpression.UnitExpression;
import com.renrotor.dataaccess.sqladapter.enums.OrderType;

public class OrderUnit extends UnitExpression {
	private static final long serialVersionUID = 4691823671153462460L;
	private String column;
	private OrderType orderType;
	public OrderUnit(OrderType orderType,String column,String prex){
		this.setPrex(prex);
		this.column=column;
		this.orderType=orderType;
	}
	public OrderUnit(OrderType orderType,String column){
		this(orderType,column, "");
	}
	/**
	 * The direction comes from OrderType's toString rather than a getSqlStr call, so its text is
	 * whatever that enum prints.
	 */
	@Override
	public String toString() {
		return new StringBuilder(" ").append(prex).append(pre).append(column)
				.append(app).append(" ")
				.append(orderType).toString();
	}
}
