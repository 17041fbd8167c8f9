/*
 * Maps a SQLite SQLException to a MarsException subclass by scanning its message for known
 * phrases; the error code is not consulted. The phrases are tested in order and the first match
 * wins, so a narrower phrase must come before a broader one that could also appear in the same
 * text. A message that matches nothing becomes a plain MarsException.
 */
package com.renrotor.dataaccess.sqladapter.sqlite.exceptioncoder;

import com.renrotor.core.exceptions.messaging.MarsException;
import com.renrotor.dataaccess.exception.ColumnMoreThanValuesException;
import com.renrotor.dataaccess.exception.DumplicateKeyException;
import com.renrotor.dataaccess.exception.InvalidNameException;
import com.renrotor.dataaccess.exception.InvalidObjectException;
import com.renrotor.dataaccess.exception.InvalidSyntaxException;
import com.renrotor.dataaccess.exception.NotNullException;
import com.renrotor.dataaccess.exception.UpdateViewException;

import java.sql.SQLException;

/**
 * 
 * ExceptionCoder.java
 * Trasform SQLException to known exception
 */
public class ExceptionCoder {
    /**
     * Parse SQL exception through its message
     * 
     * @param sql sql exception
     * @return exceptoin object
     */
    public static MarsException switchExceptions(SQLException sql) {
        String message = sql.getMessage();
        // "no such table" and "no such column" both give InvalidObjectException, so callers cannot
        // tell them apart by type.
        if (message.contains("no such table")) {
            return new InvalidObjectException(message);
        } else if (message.contains("no such column")) {
            return new InvalidObjectException(message);
        } else if (message.contains("is not unique")) {
            return new DumplicateKeyException(message);
        } else if (message.contains("may not be NULL")) {
            return new NotNullException(message);
        } else if (message.contains("unrecognized token")) {
            return new InvalidNameException(message);
        } else if (message.contains("values for")) {
            // Reached only after the earlier phrases fail; any remaining message containing
            // "values for" becomes ColumnMoreThanValuesException.
            return new ColumnMoreThanValuesException(message);
        } else if (message.contains("because it is a view")) {
            return new UpdateViewException(message);
        } else if (message.contains("SQL error or missing database")) {
            // sqlite-jdbc puts this text in front of every SQLITE_ERROR message, so it is tested
            // after the specific ones.
            return new InvalidSyntaxException(message);
        } else {
            // The fallback keeps the original message.
            return new MarsException(message);
        }
    }
}
