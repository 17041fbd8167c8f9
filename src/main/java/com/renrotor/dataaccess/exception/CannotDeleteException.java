/*
 * Exception named for a failed delete; it only forwards its message to MarsException.
 */
package com.renrotor.dataaccess.exception;

import com.renrotor.core.exceptions.messaging.MarsException;

public class CannotDeleteException extends MarsException {

	private static final long serialVersionUID = 3246290125688926620L;

	public CannotDeleteException(String message) {
		super(message);
	}

}
