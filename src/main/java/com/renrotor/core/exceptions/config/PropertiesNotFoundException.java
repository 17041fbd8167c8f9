/*
 * Checked exception raised by PropertiesOperator when a properties file is missing from the class
 * path or cannot be read.
 */
package com.renrotor.core.exceptions.config;

import com.renrotor.core.exceptions.messaging.MarsException;

/**
 * 属性文件找不到.
 */
public class PropertiesNotFoundException extends MarsException {

    private static final long serialVersionUID = 1L;

    /**
     * @param message 异常信息
     */
    public PropertiesNotFoundException(final String message) {
        super(message);
    }
}
