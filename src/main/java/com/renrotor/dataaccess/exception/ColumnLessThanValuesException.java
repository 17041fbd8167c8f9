/*
 * Exception named for fewer columns than values; it only forwards its message to MarsException.
 */
package com.renrotor.dataaccess.exception;

import com.renrotor.core.exceptions.messaging.MarsException;

public class ColumnLessThanValuesException extends MarsException {

	private static final long serialVersionUID = 3246290125688945620L;

	public ColumnLessThanValuesException(String message) {
		super(message);
	}

}
