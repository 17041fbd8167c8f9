/*
 * Exception built from a column name alone, wrapping it in a fixed message that says a GroupBy
 * query cannot run without it.
 */
package com.renrotor.dataaccess.exception;

import com.renrotor.core.exceptions.messaging.MarsException;

public class ColumnNotSelectedException extends MarsException {

	private static final long serialVersionUID = -4595519686863933864L;

	public ColumnNotSelectedException(String colName) {
		super(new StringBuilder(" 没有选择字段(").append(colName).append("), 无法进行GroupBy查询。").toString());
	}

}
