/*
 * Holds the connection settings for one database: type, driver class, JDBC URL, credentials and
 * scheme, fixed at construction, plus pool sizes and a retry count that stay mutable. Every
 * constructor ends in the twelve-argument one. It resolves the SqlDriver constant by name, builds
 * the URL through that constant and hashes the identity fields into a driver ID. The pool setters
 * clamp against each other's current values, so the order in which the constructor and configure
 * call them decides the stored numbers. configure later copies only the four mutable numbers from
 * another instance.
 */
package com.renrotor.dataaccess.basic;

import com.renrotor.core.minitools.object.BasicUtils;
import com.renrotor.dataaccess.utils.Configurations;
import com.renrotor.dataaccess.utils.MD5Encoder;

import org.apache.log4j.Logger;

public class DriverInfo {

    private static final Logger logger = Logger.getLogger(DriverInfo.class);

    /**
     * Defaults passed for each key by the properties constructor; the six-argument constructor
     * uses only the pool and retry defaults.
     */
    public static final String DEFAULT_DB_DBNAME = "master";

    public static final String DEFAULT_DB_SCHEME = "dbo";

    public static final String DEFAULT_DB_SERVER = "127.0.0.1";

    public static final String DEFAULT_DB_TYPE = "mssql";

    public static final String DEFAULT_DB_USERNAME = "sa";

    public static final int DEFAULT_INCREMENTAL = 2;

    public static final int DEFAULT_INIT_CONECTIONS = 1;

    public static final int DEFAULT_MAX_CONNECTIONS = 50;

    public static final String DRIVER_INFO_FILE = "renrotor";

    private static final int DEFAULT_MAX_ATTEMPTION = 10;

    private static final int DEFAULT_DB_PORT = 1433;

    private final SqlDriver databaseType;

    private final String driver;

    /**
     * MD5 of type name, user name, password, scheme and URL. Host, port, database name and extra
     * arguments enter only through the URL, and the pool and retry numbers not at all, so
     * instances that differ only in those share one ID.
     */
    private final String driverId;

    /**
     * 增幅连接数量
     */
    private int incrementalConnections;

    /**
     * 初始连接数量
     */
    private int initialConnections;

    /**
     * 连接最大拥有量
     */
    private int maxConnections;

    /**
     * 最大重试次数<br>
     * 最大重试次数，默认值为10
     */
    private int maxAttemption;

    /**
     * Used only in the driver ID and by getPwd; toString prints a mask instead.
     */
    private final String pwd;

    /**
     * The properties constructor defaults this to "dbo", but the six-argument constructor passes
     * an empty string; it is part of the driver ID but not of the URL.
     */
    private final String scheme;

    /**
     * Built once by the selected SqlDriver from host, port, database name and the comma-split
     * extra arguments.
     */
    private final String url;

    private final int port;

    private final String userName;

    /**
     * 从配置文件读取数据库连接信息，未配置的项使用默认值。
     *
     * @param propertiesFileName
     */
    public DriverInfo(final String propertiesFileName) {
        // Reads twelve keys from the named properties file, passing a class default for each;
        // password and extra arguments default to empty strings, which matters because the target
        // constructor splits extraArgs.
        this(Configurations.getStringProperty(propertiesFileName,
                "com.renrotor.database.databasetype", DEFAULT_DB_TYPE), Configurations
                .getStringProperty(propertiesFileName, "com.renrotor.database.hostip",
                        DEFAULT_DB_SERVER), Configurations.getIntProperty(propertiesFileName,
                "com.renrotor.database.port", DEFAULT_DB_PORT), Configurations
                .getStringProperty(propertiesFileName, "com.renrotor.database.username",
                        DEFAULT_DB_USERNAME), Configurations.getStringProperty(propertiesFileName,
                "com.renrotor.database.userpwd", ""), Configurations.getStringProperty(
                propertiesFileName, "com.renrotor.database.databasename", DEFAULT_DB_DBNAME),
                Configurations.getStringProperty(propertiesFileName,
                        "com.renrotor.database.databasescheme", DEFAULT_DB_SCHEME), Configurations
                        .getIntProperty(propertiesFileName,
                                "com.renrotor.database.initialconnections",
                                DEFAULT_INIT_CONECTIONS), Configurations.getIntProperty(
                        propertiesFileName, "com.renrotor.database.incrementalconnections",
                        DEFAULT_INCREMENTAL), Configurations.getIntProperty(propertiesFileName,
                        "com.renrotor.database.maxconnections", DEFAULT_MAX_CONNECTIONS),
                Configurations.getIntProperty(propertiesFileName,
                        "com.renrotor.database.maxattemption", DEFAULT_MAX_ATTEMPTION),
                Configurations.getStringProperty(propertiesFileName,
                        "com.renrotor.database.extraargs", ""));
    }

    public DriverInfo(final String sqlDriver, final String hostIp, final int port,
            final String userName, final String pwd, final String dbName) {
        // Leaves the scheme empty rather than "dbo", adds no URL arguments, and takes 1 initial, 2
        // incremental, 50 maximum connections and 10 attempts.
        this(sqlDriver, hostIp, port, userName, pwd, dbName, "", DEFAULT_INIT_CONECTIONS,
                DEFAULT_INCREMENTAL, DEFAULT_MAX_CONNECTIONS, DEFAULT_MAX_ATTEMPTION, "");
    }

    public DriverInfo(final String sqlDriver, final String hostIp, final int port,
            final String userName, final String pwd, final String dbName, final String scheme,
            final int initialConnections, final int incrementalConnections,
            final int maxConnections, final int maxAttemption, final String extraArgs) {
        this.port = port;
        this.userName = userName;
        this.pwd = pwd;
        this.scheme = scheme;

        // valueOf matches the constant name exactly, so only lower-case "mysql", "mssql", "oracle"
        // or "sqlite" are accepted; any other string throws IllegalArgumentException and null
        // throws NullPointerException.
        this.databaseType = SqlDriver.valueOf(sqlDriver);
        // Initial must be set before maximum: maxConnections is still 0 here, so the initial count
        // is stored unclamped, and setMaxConnections then raises the maximum to at least it.
        // Example: initial 10, max 5 gives 10 and 10; initial 1, max 50 gives 1 and 50; initial 0
        // gives maximum 0 whatever is asked.
        this.setInitialConnections(initialConnections);
        // The field is still 0 here, so a zero or negative value becomes 1, and afterwards only a
        // positive value can replace it.
        this.setIncrementalConnections(incrementalConnections);
        this.setMaxConnections(maxConnections);
        // The retry count is stored with no range check.
        this.setMaxAttemption(maxAttemption);

        this.driver = this.databaseType.getDriverClassName();
        // extraArgs must not be null. An empty string splits into one blank element, which getUrl
        // skips or ignores.
        // A blank database name is passed as empty, so mssql and oracle leave it out of the URL.
        if (!BasicUtils.isTrimBlank(dbName)) {
            this.url = this.databaseType.getUrl(hostIp, port, dbName, extraArgs.split(","));
        } else {
            this.url = this.databaseType.getUrl(hostIp, port, "", extraArgs.split(","));
        }
        // StringBuffer.append writes a null user name, password or scheme as the text "null", so
        // the hash is still computed.
        this.driverId = MD5Encoder.encode(new StringBuffer(this.databaseType.name())
                .append(this.userName).append(this.pwd).append(this.scheme).append(this.url)
                .toString());
    }

    /**
     * 更新数据库连接信息<br>
     * <li>仅限initialConnections,incrementalConnections,maxConnections,maxAttemption</li>
     *
     * @param driverInfo
     */
    public void configure(final DriverInfo driverInfo) {
        // Both descriptions are logged before anything changes; toString masks the password, so it
        // stays out of the log.
        logger.debug(new StringBuilder(" 更新数据库连接驱动信息。").append("\n 原始驱动信息：")
                .append(this.toString()).append("\n 新的驱动信息：").append(driverInfo.toString())
                .toString());
        // Maximum goes before initial here, the reverse of the constructor: the new maximum is
        // checked against the old initial count, then the new initial is capped by the new
        // maximum. Example: old initial 1, new max 20 and initial 30 give 20 and 20; old initial
        // 10 with new max 5 gives maximum 10.
        this.setMaxConnections(driverInfo.maxConnections);
        this.setInitialConnections(driverInfo.initialConnections);
        // A non-positive value leaves the current incremental count, which is at least 1 after
        // construction.
        this.setIncrementalConnections(driverInfo.incrementalConnections);
        this.setMaxAttemption(driverInfo.maxAttemption);
    }

    public SqlDriver getDatabaseType() {
        return this.databaseType;
    }

    public String getDriver() {
        return this.driver;
    }

    public String getDriverId() {
        return this.driverId;
    }

    /**
     * @return Returns the incrementalConnections.
     */
    public int getIncrementalConnections() {
        return this.incrementalConnections;
    }

    /**
     * @return Returns the initialConnections.
     */
    public int getInitialConnections() {
        return this.initialConnections;
    }

    /**
     * 最大重试次数，默认值为10
     *
     * @return Returns the maxAttemption.
     */
    public int getMaxAttemption() {
        return this.maxAttemption;
    }

    /**
     * @return Returns the maxConnections.
     */
    public int getMaxConnections() {
        return this.maxConnections;
    }

    /**
     * @return Returns the port.
     */
    public int getPort() {
        return this.port;
    }

    /**
     * @return Returns the pwd.
     */
    public String getPwd() {
        return this.pwd;
    }

    /**
     * @return Returns the scheme.
     */
    public String getScheme() {
        return this.scheme;
    }

    /**
     * @return Returns the url.
     */
    public String getUrl() {
        return this.url;
    }

    /**
     * @return Returns the userName.
     */
    public String getUserName() {
        return this.userName;
    }

    /**
     * 判断数据库驱动信息是否为空<br>
     * <li>isBlank = (url == null || "".equals(url.trim()))
     * || (driver == null || "".equals(driver.trim()))</li>
     *
     * @return 如果数据库驱动地址或者驱动类名为空，返回true；否则，返回false
     */
    public boolean isBlankDriver() {
        if (BasicUtils.isTrimBlank(this.url) || BasicUtils.isTrimBlank(this.driver)) {
            return true;
        }
        return false;
    }

    /**
     * @param incrementalConnections
     *            The incrementalConnections to set.
     */
    public void setIncrementalConnections(final int incrementalConnections) {
        // Non-positive input keeps the current value, unless that value is below 1 (the unset 0
        // during construction), which becomes 1. Example: current 2, input -3 keeps 2; current 0,
        // input 0 gives 1.
        if (incrementalConnections > 0) {
            this.incrementalConnections = incrementalConnections;
        } else if (this.incrementalConnections < 1) {
            this.incrementalConnections = 1;
        }
    }

    /**
     * @param initialConnections
     *            The initialConnections to set.
     */
    public void setInitialConnections(final int initialConnections) {
        // The cap applies only once a positive maximum exists: with maximum 50, input 80 stores
        // 50, while with maximum 0 any input, negative included, is stored as given.
        if (this.maxConnections > 0 && initialConnections > this.maxConnections) {
            this.initialConnections = this.maxConnections;
        } else {
            this.initialConnections = initialConnections;
        }
    }

    /**
     * 最大重试次数，默认值为10
     *
     * @param maxAttemption
     *            The maxAttemption to set.
     */
    public void setMaxAttemption(final int maxAttemption) {
        this.maxAttemption = maxAttemption;
    }

    /**
     * @param maxConnections
     *            The maxConnections to set.
     */
    public void setMaxConnections(final int maxConnections) {
        // The input is kept only when strictly above a positive initial count; otherwise the
        // maximum equals the initial count. Example: initial 5 with input 3 or 5 gives 5, input 8
        // gives 8; initial 0 gives 0.
        if (this.initialConnections > 0 && maxConnections > this.initialConnections) {
            this.maxConnections = maxConnections;
        } else {
            this.maxConnections = this.initialConnections;
        }
    }

    @Override
    public String toString() {
        // Every field comes through its getter except the password, which is written as a fixed
        // mask.
        return new StringBuffer("\n\tDriverInfo ID(KEY): ").append(this.getDriverId())
                .append(", \n\t").append("Database type: ").append(this.getDatabaseType())
                .append(", \n\t").append("Driver class name: ").append(this.getDriver())
                .append(", \n\t").append("Database connection URL: ").append(this.getUrl())
                .append(", \n\t").append("Database user name: ").append(this.getUserName())
                .append(", \n\t").append("Database password: ").append("******")
                .append(", \n\t").append("Database scheme: ").append(this.getScheme())
                .append(", \n\t").append("Initial connections: ")
                .append(this.getInitialConnections()).append(", \n\t")
                .append("Incremental connections: ").append(this.getIncrementalConnections())
                .append(", \n\t").append("Maximum connections: ").append(this.getMaxConnections())
                .append(", \n\t").append("Maximum attemptions: ").append(this.getMaxAttemption())
                .toString();
    }
}
