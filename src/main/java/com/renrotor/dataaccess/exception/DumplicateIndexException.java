/*
 * Exception named for a duplicate index; it only forwards its message to MarsException.
 */
package com.renrotor.dataaccess.exception;

import com.renrotor.core.exceptions.messaging.MarsException;

public class DumplicateIndexException extends MarsException {

	private static final long serialVersionUID = 5648197458508355507L;

	public DumplicateIndexException(String message) {
		super(message);
	}

}
