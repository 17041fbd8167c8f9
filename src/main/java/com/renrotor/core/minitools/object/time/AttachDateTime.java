/*
 * Pads a partial date with the matching tail of a fixed midnight timestamp.
 */
package com.renrotor.core.minitools.object.time;

/**
 * 日期时间补全.
 */
public final class AttachDateTime {

    private static final String ZERO_DATE_TIME = "1970-01-01 00:00:00";

    /**
     * 把日期补全为"yyyy-MM-dd HH:mm:ss", 例如"2024-01-02"补全为"2024-01-02 00:00:00".
     * 空白和完整的日期时间原样返回.
     *
     * @param dateTime 日期或日期时间
     * @return 补全后的日期时间
     */
    public static String attachDateTime(final String dateTime) {
        // Input of 19 or more characters counts as complete and is neither checked nor trimmed.
        if (dateTime == null || dateTime.trim().length() == 0
                || dateTime.length() >= ZERO_DATE_TIME.length()) {
            return dateTime;
        }
        // Appends ZERO_DATE_TIME from the input's length onward, so "2024-01-02 08" (13
        // characters) gains ":00:00".
        return dateTime + ZERO_DATE_TIME.substring(dateTime.length());
    }

    private AttachDateTime() {
    }
}
