/*
 * Exception named for a null in a not-null place; it forwards its message to MarsException.
 */
package com.renrotor.dataaccess.exception;

import com.renrotor.core.exceptions.messaging.MarsException;

public class NotNullException extends MarsException {

	private static final long serialVersionUID = 3246290125611926620L;

	public NotNullException(String message) {
		super(message);
	}

}
