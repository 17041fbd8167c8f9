/*
 * Exception named for invalid syntax; it only forwards its message to MarsException.
 */
package com.renrotor.dataaccess.exception;

import com.renrotor.core.exceptions.messaging.MarsException;

public class InvalidSyntaxException extends MarsException {

	private static final long serialVersionUID = -5481670129904238468L;

	public InvalidSyntaxException(String message) {
		super(message);
	}

}
