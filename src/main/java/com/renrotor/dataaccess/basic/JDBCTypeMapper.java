package com.renrotor.dataaccess.basic;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;

/**
 * Renders one result-set column as text. SQL NULL gives null for decimal, character, date/time,
 * BIT and number columns; the last two learn it from wasNull, as their getters give false or 0.
 */
public class JDBCTypeMapper {

    /**
     * Get data as String by column index value without any conversion<br>
     * <li>isSignedNumber does not check</li>
     * <li>Format of Date, Time and Timestamp is not formated.</li>
     *
     * @param columnIndex
     * @param rs
     * @param rsmd
     * @return
     * @throws SQLException
     */
    public static final String getColumnDataString(final int columnIndex, final ResultSet rs,
            final ResultSetMetaData rsmd) throws SQLException {
        switch (rsmd.getColumnType(columnIndex)) {
        case Types.DECIMAL:
        case Types.NUMERIC:
            final BigDecimal value_BD = rs.getBigDecimal(columnIndex);
            // BigDecimal.toString may use exponent notation, for example 1E+3.
            return value_BD == null ? null : value_BD.toString();
        case Types.BLOB:
        case Types.NCLOB:
            // LOB content is never read here, and only this placeholder is returned.
            return "<LOB>";
        case Types.BIT:
            final Boolean value_B = rs.getBoolean(columnIndex);
            return rs.wasNull() ? null : value_B.booleanValue() ? "1" : "0";
        case Types.CHAR:
        case Types.CLOB:
        case Types.LONGNVARCHAR:
        case Types.LONGVARCHAR:
        case Types.NCHAR:
        case Types.NVARCHAR:
        case Types.VARCHAR:
            return rs.getString(columnIndex);
            // ==========
            // time
            // ==========
        case Types.DATE:
            final Date value_D = rs.getDate(columnIndex);
            return value_D == null ? null : value_D.toString();
        case Types.TIME:
            final Time value_T = rs.getTime(columnIndex);
            return value_T == null ? null : value_T.toString();
        case Types.TIMESTAMP:
            final Timestamp value_TS = rs.getTimestamp(columnIndex);
            return value_TS == null ? null : value_TS.toString();
            // ==========
            // float
            // ==========
        case Types.DOUBLE:
        case Types.FLOAT:
        case Types.REAL:
            final Double value_Dou = rs.getDouble(columnIndex);
            return rs.wasNull() ? null : value_Dou.toString();
            // ==========
            // int
            // ==========
        case Types.BIGINT:
        case Types.INTEGER:
            final Long value_I = rs.getLong(columnIndex);
            return rs.wasNull() ? null : value_I.toString();
            // ==========
            // int
            // ==========
        case Types.SMALLINT:
        case Types.TINYINT:
            final Long value_SI = rs.getLong(columnIndex);
            return rs.wasNull() ? null : value_SI.toString();
            // this type is not support
        case Types.NULL:
            return null;
            // unsupported type
        default:
            // Unlisted types, such as BINARY, yield this marker text instead of an exception.
            return "<Type Error>";
        }
    }
}
