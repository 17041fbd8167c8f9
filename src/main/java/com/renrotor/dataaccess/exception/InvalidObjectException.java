/*
 * Exception named for an invalid object; it only forwards its message to MarsException.
 */
package com.renrotor.dataaccess.exception;

import com.renrotor.core.exceptions.messaging.MarsException;

public class InvalidObjectException extends MarsException {

	private static final long serialVersionUID = -7977439224415360302L;

	public InvalidObjectException(String message) {
		super(message);
	}

}
