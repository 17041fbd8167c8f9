/*
 * Exception named for an invalid name; it only forwards its message to MarsException.
 */
package com.renrotor.dataaccess.exception;

import com.renrotor.core.exceptions.messaging.MarsException;

public class InvalidNameException extends MarsException {

	private static final long serialVersionUID = -7977439224415360302L;

	public InvalidNameException(String message) {
		super(message);
	}

}
