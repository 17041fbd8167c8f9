/*
 * Exception taking no arguments; it passes the fixed code 1301 to MarsException's int constructor.
 */
package com.renrotor.dataaccess.exception;

import com.renrotor.core.exceptions.messaging.MarsException;

public class SwitcherNotFoundException extends MarsException {

	private static final long serialVersionUID = 6406853506038482929L;

	public SwitcherNotFoundException() {
		super(1301);
	}

}
