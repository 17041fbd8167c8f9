/*
 * Exception named for a failed class conversion; it only forwards its message to MarsException.
 */
package com.renrotor.dataaccess.exception;

import com.renrotor.core.exceptions.messaging.MarsException;

public class ClassConvertException extends MarsException {

	private static final long serialVersionUID = 5699197450508355507L;

	public ClassConvertException(String message) {
		super(message);
	}

}
