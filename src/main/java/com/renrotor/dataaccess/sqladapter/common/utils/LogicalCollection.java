/*
 * Renders a fixed array of values as a parenthesised, comma-separated IN list.
 */
package com.renrotor.dataaccess.sqladapter.common.utils;

import com.renrotor.dataaccess.sqladapter.common.expression.superexpression.SqlExpression;
import com.renrotor.dataaccess.sqladapter.common.interfaces.I_LogicalCollection;

/**
 * Values of an IN list, each rendered by SqlExpression.convertValue: {1, "a"} gives "(1,'a')".
 */
public class LogicalCollection implements I_LogicalCollection {

	private Object[] values;

	public LogicalCollection(Object[] values) {
		this.values = values;
	}

	@Override
	public String toCollectionString() {
		StringBuilder sb = new StringBuilder("(");
		// An empty array gives "()". The array is kept by reference, so later changes to it show
		// in the output.
		for (int i = 0; i < values.length; i++) {
			if (i > 0) {
				sb.append(",");
			}
			sb.append(SqlExpression.convertValue(values[i]));
		}
		return sb.append(")").toString();
	}
}
