/*
 * Checked exception with a fixed message for a lookup that finds no object.
 */
package com.renrotor.core.exceptions.object.list;

import com.renrotor.core.exceptions.messaging.MarsException;

/**
 * 找不到对象.
 */
public class NoSuchObjectException extends MarsException {

    private static final long serialVersionUID = 1L;

    public NoSuchObjectException() {
        super("找不到对象");
    }
}
