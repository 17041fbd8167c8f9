/*
 * Exception named for an invalid foreign key; it only forwards its message to MarsException.
 */
package com.renrotor.dataaccess.exception;

import com.renrotor.core.exceptions.messaging.MarsException;

public class InvalidForeignKeyException extends MarsException {

	private static final long serialVersionUID = -7667439224415360302L;

	public InvalidForeignKeyException(String message) {
		super(message);
	}

}
