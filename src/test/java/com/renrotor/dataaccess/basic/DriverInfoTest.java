/*
 * Checks how DriverInfo turns connection settings into a JDBC URL, a driver class and pool sizes.
 * One test reads the properties file named by DriverInfo.DRIVER_INFO_FILE. Others build settings
 * in code, either with the six-argument constructor for four database types or with the
 * twelve-argument form, whose last string holds extra URL arguments. The last tests cover
 * configure, which copies pool figures from another DriverInfo, and how the initial, incremental
 * and maximum counts are adjusted against each other.
 */
package com.renrotor.dataaccess.basic;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Connection settings: read from renrotor.properties or built in code.
 */
public class DriverInfoTest {

    @Test
    public void settingsFromPropertiesAndFromCode() {
        // The expected values below must match the tests' renrotor.properties; changing that file
        // breaks these assertions.
        DriverInfo fromFile = new DriverInfo(DriverInfo.DRIVER_INFO_FILE);
        assertEquals(SqlDriver.mysql, fromFile.getDatabaseType());
        assertEquals("jdbc:mysql://127.0.0.1:3307/backend?useSSL=false", fromFile.getUrl());
        assertEquals("com.mysql.jdbc.Driver", fromFile.getDriver());
        assertEquals("dbo", fromFile.getScheme());
        assertEquals(50, fromFile.getMaxConnections());

        // Each type puts host, port and database into its own URL shape: mssql adds a semicolon
        // and databasename, oracle a colon before the database name.
        DriverInfo mssql = new DriverInfo("mssql", "db.local", 1433, "sa", "pw", "shop");
        assertEquals("jdbc:jtds:sqlserver://db.local:1433;databasename=shop", mssql.getUrl());
        assertEquals("net.sourceforge.jtds.jdbc.Driver", mssql.getDriver());
        DriverInfo oracle = new DriverInfo("oracle", "db.local", 1521, "scott", "pw", "XE");
        assertEquals("jdbc:oracle:thin:@db.local:1521:XE", oracle.getUrl());
        assertEquals("oracle.jdbc.driver.OracleDriver", oracle.getDriver());
        // For sqlite only the last argument, the file path, reaches the URL; host, port and
        // credentials are left empty.
        DriverInfo sqlite = new DriverInfo("sqlite", "", 0, "", "", "target/a.db");
        assertEquals("jdbc:sqlite:target/a.db", sqlite.getUrl());
        assertEquals("org.sqlite.JDBC", sqlite.getDriver());
    }

    @Test
    public void urlArgumentsOfMysqlAndMssql() {
        // The argument string is split on commas and empty pieces are dropped, so
        // "useSSL=false,,characterEncoding=utf8" gives two arguments, joined by '&' after '?' for
        // mysql.
        assertEquals("jdbc:mysql://h:3306/db?useSSL=false&characterEncoding=utf8", new DriverInfo("mysql", "h",
                3306, "u", "p", "db", "", 1, 1, 5, 1, "useSSL=false,,characterEncoding=utf8").getUrl());
        // For mssql each argument follows a ';', and the blank piece between the commas is skipped
        // as well.
        assertEquals("jdbc:jtds:sqlserver://h:1433;databasename=db;instance=SQL1;ssl=off", new DriverInfo("mssql",
                "h", 1433, "u", "p", "db", "", 1, 1, 5, 1, "instance=SQL1, ,ssl=off").getUrl());
        // A database name of one space leaves out the databasename part, so the argument comes
        // straight after the port.
        assertEquals("jdbc:jtds:sqlserver://h:1433;ssl=off",
                new DriverInfo("mssql", "h", 1433, "u", "p", " ", "", 1, 1, 5, 1, "ssl=off").getUrl());
    }

    @Test
    public void configureChangesPoolSizesAndKeepsTheId() {
        // The numbers are, in order, initial 2, incremental 1, maximum 10 and attempts 3, as the
        // getters in the assertions below confirm.
        DriverInfo info = new DriverInfo("mysql", "h", 3306, "u", "p", "db", "", 2, 1, 10, 3, "");
        String id = info.getDriverId();
        // The other settings differ in host too; only the pool figures are expected to change,
        // while the id stays.
        info.configure(new DriverInfo("mysql", "other", 3306, "u", "p", "db", "", 4, 3, 20, 5, ""));
        assertEquals(id, info.getDriverId());
        assertEquals(4, info.getInitialConnections());
        assertEquals(3, info.getIncrementalConnections());
        assertEquals(20, info.getMaxConnections());
        assertEquals(5, info.getMaxAttemption());
    }

    @Test
    public void initialAndMaximumConnectionsAreClamped() {
        // Initial 60 over a maximum of 50 raises the maximum to 60, and an incremental of 0
        // becomes 1.
        DriverInfo initialOverMax = new DriverInfo("mysql", "h", 3306, "u", "p", "db", "", 60, 0, 50, 1, "");
        assertEquals(60, initialOverMax.getInitialConnections());
        assertEquals(60, initialOverMax.getMaxConnections());
        assertEquals(1, initialOverMax.getIncrementalConnections());
        // With initial 0 the maximum reads 0, although 50 was passed.
        assertEquals(0, new DriverInfo("mysql", "h", 3306, "u", "p", "db", "", 0, 1, 50, 1, "").getMaxConnections());

        DriverInfo info = new DriverInfo("mysql", "h", 3306, "u", "p", "db", "", 10, 2, 20, 1, "");
        // configure keeps the same rule: initial 12 over maximum 8 lifts the maximum to 12.
        info.configure(new DriverInfo("mysql", "h", 3306, "u", "p", "db", "", 12, 1, 8, 1, ""));
        assertEquals(12, info.getMaxConnections());
        assertEquals(12, info.getInitialConnections());
    }
}
