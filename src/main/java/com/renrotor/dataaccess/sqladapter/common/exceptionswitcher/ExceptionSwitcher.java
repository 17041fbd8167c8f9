/*
 * Turns a SQLException into a MarsException by reflection: it loads a coder class whose package
 * contains the driver's database type name and calls that class's static switchExceptions method.
 * If the class, method or call fails, the stack trace is printed and a SwitcherNotFoundException
 * is returned instead.
 */
package com.renrotor.dataaccess.sqladapter.common.exceptionswitcher;

import com.renrotor.core.exceptions.messaging.MarsException;
import com.renrotor.dataaccess.basic.DriverInfo;
import com.renrotor.dataaccess.exception.SwitcherNotFoundException;

import java.lang.reflect.Method;
import java.sql.SQLException;

public class ExceptionSwitcher {

    public static MarsException switchExceptions(DriverInfo driverInfo, SQLException sql) {
        try {
            Class<?> coderClass = Class.forName(new StringBuilder("com.renrotor.dataaccess.sqladapter.")
                    .append(driverInfo.getDatabaseType().name()).append(".exceptioncoder.ExceptionCoder").toString());
            Method method = coderClass.getMethod("switchExceptions", SQLException.class);
            // A null receiver only works for a static method; otherwise invoke throws and the
            // fallback below is used.
            return (MarsException) method.invoke(null, sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // the original SQL error stays with it as its cause
        return (MarsException) new SwitcherNotFoundException().initCause(sql);
    }
}
