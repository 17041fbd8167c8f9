/*
 * Lists the four supported databases. Each constant supplies a JDBC driver class name, builds a
 * connection URL from host, port, database name and optional extra arguments, and carries a pair
 * of left and right bucket strings. DriverInfo picks a constant with valueOf on its exact
 * lower-case name and calls both package-private abstract methods when it is built.
 */
package com.renrotor.dataaccess.basic;

import com.renrotor.core.minitools.object.BasicUtils;

public enum SqlDriver {

    mysql("`", "`") {

        @Override
        String getDriverClassName() {
            return "com.mysql.jdbc.Driver";
        }

        @Override
        String getUrl(final String serverIp, final int serverPort, final String dataBaseName,
                final String... args) {
            final StringBuffer url = new StringBuffer(String.format(
                    "jdbc:mysql://%1$s:%2$s/%3$s", serverIp, serverPort, dataBaseName));
            if (args != null && args.length > 0) {
                for (int i = 0; i < args.length; i++) {
                    if (!BasicUtils.isTrimBlank(args[i])) {
                        url.append("&").append(args[i]);
                    }
                }
            }
            return url.toString().replaceFirst("&", "?");
        }
    },

    mssql("[", "]") {

        @Override
        String getDriverClassName() {
            return "net.sourceforge.jtds.jdbc.Driver";
        }

        @Override
        String getUrl(final String serverIp, final int serverPort, final String dataBaseName,
                final String... args) {
            final StringBuffer url = new StringBuffer(String.format(
                    "jdbc:jtds:sqlserver://%1$s:%2$s", serverIp, serverPort));
            if (!BasicUtils.isTrimBlank(dataBaseName)) {
                url.append(";databasename=").append(dataBaseName);
            }
            if (args != null && args.length > 0) {
                for (int i = 0; i < args.length; i++) {
                    if (!BasicUtils.isTrimBlank(args[i])) {
                        url.append(";").append(args[i]);
                    }
                }
            }
            return url.toString();
        }
    },

    oracle("'", "'") {

        @Override
        String getDriverClassName() {
            return "oracle.jdbc.driver.OracleDriver";
        }

        @Override
        String getUrl(final String serverIp, final int serverPort, final String dataBaseName,
                final String... args) {
            // Thin form host:port:name; extra arguments are ignored, and a blank name leaves only
            // host and port.
            final StringBuffer url = new StringBuffer(String.format(
                    "jdbc:oracle:thin:@%1$s:%2$s", serverIp, serverPort));
            if (!BasicUtils.isTrimBlank(dataBaseName)) {
                url.append(":").append(dataBaseName);
            }
            return url.toString();
        }
    },

    sqlite("`", "`") {

        @Override
        String getDriverClassName() {
            return "org.sqlite.JDBC";
        }

        @Override
        String getUrl(final String serverIp, final int serverPort, final String dataBaseName,
                final String... args) {
            // Only the database name is used; host, port and arguments are ignored, and a blank
            // name gives "jdbc:sqlite:".
            final StringBuffer url = new StringBuffer(String.format("jdbc:sqlite:%1$s",
                    dataBaseName));
            return url.toString();
        }
    };

    /**
     * Set per constant: a backtick on both sides for mysql and sqlite, square brackets for mssql,
     * a single quote for oracle.
     */
    private final String leftBucket;

    private final String rightBucket;

    SqlDriver(final String leftBucket, final String rightBucket) {
        this.leftBucket = leftBucket;
        this.rightBucket = rightBucket;
    }

    abstract String getDriverClassName();

    /**
     * @return Returns the leftBucket.
     */
    public String getLeftBucket() {
        return this.leftBucket;
    }

    /**
     * @return Returns the rightBucket.
     */
    public String getRightBucket() {
        return this.rightBucket;
    }

    abstract String getUrl(String serverIp, int serverPort, String dataBaseName, String... args);
}
