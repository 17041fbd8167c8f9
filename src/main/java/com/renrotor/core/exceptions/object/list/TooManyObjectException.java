/*
 * Checked exception with a fixed message for a lookup that expects one object but finds several.
 */
package com.renrotor.core.exceptions.object.list;

import com.renrotor.core.exceptions.messaging.MarsException;

/**
 * 对象多于一个.
 */
public class TooManyObjectException extends MarsException {

    private static final long serialVersionUID = 1L;

    public TooManyObjectException() {
        super("对象多于一个");
    }
}
