/*
 * Converts a MySQL SQLException into a MarsException subclass, chosen by vendor error code. For
 * two codes the message text refines the choice. Each branch returns a new exception built from
 * the driver's message, and unlisted codes yield a plain MarsException.
 */
package com.renrotor.dataaccess.sqladapter.mysql.exceptioncoder;

import com.renrotor.core.exceptions.messaging.MarsException;
import com.renrotor.dataaccess.exception.CannotDeleteException;
import com.renrotor.dataaccess.exception.DumplicateIndexException;
import com.renrotor.dataaccess.exception.DumplicateKeyException;
import com.renrotor.dataaccess.exception.InvalidForeignKeyException;
import com.renrotor.dataaccess.exception.InvalidObjectException;
import com.renrotor.dataaccess.exception.InvalidSyntaxException;
import com.renrotor.dataaccess.exception.NotNullException;
import com.renrotor.dataaccess.exception.TooLongStringexception;
import com.renrotor.dataaccess.exception.UncertainColumnException;
import com.renrotor.dataaccess.exception.UpdateViewException;

import java.sql.SQLException;

/**
 * 
 * ExceptionCoder.java Trasform SQLException
 * to known exception
 */
public class ExceptionCoder {
    /**
     * Parse SQL exception through error code
     * 
     * @param sql
     *            sql exception
     * @return exceptoin object
     */
    public static MarsException switchExceptions(SQLException sql) {
        String message = sql.getMessage();
        switch (sql.getErrorCode()) {
        // Code 0 is split by message: text containing "Data truncation" becomes
        // TooLongStringexception, and anything else with that code becomes InvalidSyntaxException.
        case 0:
            if (message.contains("Data truncation"))
                return new TooLongStringexception(message);
            else
                return new InvalidSyntaxException(message);
        case 1048:
            return new NotNullException(message);
        case 1146:
            return new InvalidObjectException(message);
        case 1393:
            return new UpdateViewException(message);
        case 1054:
            return new UncertainColumnException(message);
        case 1451:
            return new CannotDeleteException(message);
        case 1452:
            return new InvalidForeignKeyException(message);
        case 1062:
            // Example: "Duplicate entry '5' for key 'PRIMARY'" gives DumplicateKeyException, while
            // "... for key 'uk_name'" gives DumplicateIndexException. It is a plain substring
            // test, so the quoting must match exactly.
            if (message.contains("for key 'PRIMARY'") || message.contains("for key 1"))
                return new DumplicateKeyException(message);
            else
                return new DumplicateIndexException(message);
        // Any code not listed falls back to the base exception with the same message.
        default:
            return new MarsException(message);
        }
    }
}
