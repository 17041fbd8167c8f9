/*
 * Exception named for a duplicate key; it only forwards its message to MarsException.
 */
package com.renrotor.dataaccess.exception;

import com.renrotor.core.exceptions.messaging.MarsException;

public class DumplicateKeyException extends MarsException {

	private static final long serialVersionUID = 5648197450508355507L;

	public DumplicateKeyException(String message) {
		super(message);
	}

}
