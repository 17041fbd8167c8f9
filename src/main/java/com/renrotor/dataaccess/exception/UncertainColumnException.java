/*
 * Exception named for an uncertain column; it only forwards its message to MarsException.
 */
package com.renrotor.dataaccess.exception;

import com.renrotor.core.exceptions.messaging.MarsException;

public class UncertainColumnException extends MarsException {

	private static final long serialVersionUID = 3246290125688926620L;

	public UncertainColumnException(String message) {
		super(message);
	}

}
