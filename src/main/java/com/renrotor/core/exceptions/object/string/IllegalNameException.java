/*
 * Checked exception for an invalid name; NameFormatter throws it when a name is null or blank.
 */
package com.renrotor.core.exceptions.object.string;

import com.renrotor.core.exceptions.messaging.MarsException;

/**
 * 名称不合法.
 */
public class IllegalNameException extends MarsException {

    private static final long serialVersionUID = 1L;

    /**
     * @param message 异常信息
     */
    public IllegalNameException(final String message) {
        super(message);
    }
}
