/*
 * Exception named for an overlong string; it only forwards its message to MarsException.
 */
package com.renrotor.dataaccess.exception;

import com.renrotor.core.exceptions.messaging.MarsException;

public class TooLongStringexception extends MarsException {

	private static final long serialVersionUID = 6980239592950543700L;

	public TooLongStringexception(String message) {
		super(message);
	}

}
