/*
 * Converts a SQL Server SQLException into one of the data-access layer's MarsException subclasses,
 * chosen by the vendor error code from getErrorCode. The driver's message is passed unchanged to
 * whichever exception is built. For one code the choice also depends on the message prefix. Any
 * code not listed yields a plain MarsException, so every call returns a new, non-null exception.
 * The method is static and keeps no state.
 */
package com.renrotor.dataaccess.sqladapter.mssql.exceptioncoder;

import com.renrotor.core.exceptions.messaging.MarsException;
import com.renrotor.dataaccess.exception.CannotDeleteException;
import com.renrotor.dataaccess.exception.ClassConvertException;
import com.renrotor.dataaccess.exception.ColumnLessThanValuesException;
import com.renrotor.dataaccess.exception.ColumnMoreThanValuesException;
import com.renrotor.dataaccess.exception.DumplicateIndexException;
import com.renrotor.dataaccess.exception.DumplicateKeyException;
import com.renrotor.dataaccess.exception.InvalidForeignKeyException;
import com.renrotor.dataaccess.exception.InvalidNameException;
import com.renrotor.dataaccess.exception.InvalidObjectException;
import com.renrotor.dataaccess.exception.InvalidSyntaxException;
import com.renrotor.dataaccess.exception.NotNullException;
import com.renrotor.dataaccess.exception.TooLongStringexception;
import com.renrotor.dataaccess.exception.UncertainColumnException;
import com.renrotor.dataaccess.exception.UpdateViewException;

import java.sql.SQLException;

/**
 * 
 * ExceptionCoder.java
 * Trasform SQLException to known exception
 */
public class ExceptionCoder {
    /**
     * Parse SQL exception through error code
     * 
     * @param sql sql exception
     * @return exceptoin object
     */
    public static MarsException switchExceptions(SQLException sql) {
        // The message is read once and reused by every branch; the 547 branch calls startsWith on
        // it, so it must be non-null there.
        String message = sql.getMessage();
        // Each case returns at once, so there is no fall-through, and the order of the cases does
        // not matter.
        switch (sql.getErrorCode()) {
        case 102:
            return new InvalidSyntaxException(message);
        case 109:
            return new ColumnMoreThanValuesException(message);
        case 110:
            return new ColumnLessThanValuesException(message);
        case 128:
            return new InvalidNameException(message);
        case 208:
            return new InvalidObjectException(message);
        case 209:
            return new UncertainColumnException(message);
        case 245:
            return new ClassConvertException(message);
        case 515:
            return new NotNullException(message);
        // Error 547 covers both insert and delete constraint conflicts. Only messages starting
        // with "INSERT" or "The INSERT" become InvalidForeignKeyException; every other statement
        // kind falls to CannotDeleteException.
        case 547:
            // Example: "The DELETE statement conflicted..." fails both tests and gives
            // CannotDeleteException. The tests are case-sensitive, so a message starting with
            // lowercase "insert" also lands here.
            if(!message.startsWith("INSERT") && !message.startsWith("The INSERT")){
                return new CannotDeleteException(message);
            }
            return new InvalidForeignKeyException(message);
        // 2627 and 2601 are kept apart so callers can tell a duplicate key from a duplicate index.
        case 2627:
            return new DumplicateKeyException(message);
        case 2601:
            return new DumplicateIndexException(message);
        case 4405:
            return new UpdateViewException(message);
        case 8152:
            return new TooLongStringexception(message);
        // Unlisted codes, 0 included, still return an exception that carries the original message.
        default:
            return new MarsException(message);
        }
    }
}
