/*
 * Builds an order by clause from a first OrderUnit and any further units appended after it.
 */
package com.renrotor.dataaccess.sqladapter.common.expression.unitexpression;

import com.renrotor.dataaccess.sqladapter.common.expression.superexpression.UnitExpression;

import java.util.ArrayList;
import java.util.List;

public class OrderByExpression extends UnitExpression {
	
	private static final long serialVersionUID = 8035907652998946082L;
	public static final String L_ORDERBY=" order by ";
	private List<OrderUnit> brothers = new ArrayList<OrderUnit>();
	private OrderUnit orderUnit;
	public OrderByExpression(OrderUnit orderUnit){
		this.orderUnit=orderUnit;
	}
	public OrderByExpression appendOrder(OrderUnit order){
		brothers.add(order);
		return this;
	}
	/**
	 * The first unit follows " order by " directly and each appended unit gets a leading comma, so
	 * units a and b give " order by " + a + "," + b.
	 */
	@Override
	public String toString() {
		StringBuffer sb=new StringBuffer(L_ORDERBY).append(this.orderUnit);
		for (int i = 0; i < brothers.size(); i++) {
			sb.append(",").append(brothers.get(i));
		}
		return sb.toString();
	}
}
