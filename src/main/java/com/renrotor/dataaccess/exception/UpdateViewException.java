/*
 * Exception named for updating a view; it only forwards its message to MarsException.
 */
package com.renrotor.dataaccess.exception;

import com.renrotor.core.exceptions.messaging.MarsException;

public class UpdateViewException extends MarsException {

	private static final long serialVersionUID = 4168649863181722093L;

	public UpdateViewException(String message) {
		super(message);
	}

}
