package com.renrotor.dataaccess;

import com.renrotor.dataaccess.basic.DriverInfo;
import com.renrotor.dataaccess.utils.Configurations;

import java.io.File;

/**
 * DriverInfo objects of the tests: the MariaDB that renrotor.properties names, with other pool sizes,
 * and SQLite files under target/.
 */
public final class TestDatabases {

	/**
	 * The scheme tells the pools apart: the driver id hashes it, and the mysql URL leaves it out.
	 */
	public static DriverInfo mariadb(String scheme, int initial, int incremental, int max, int attempts) {
		return new DriverInfo("mysql", setting("hostip"), Integer.parseInt(setting("port")), setting("username"),
				setting("userpwd"), setting("databasename"), scheme, initial, incremental, max, attempts,
				setting("extraargs"));
	}

	/** A new, empty SQLite database file under target/. */
	public static DriverInfo sqlite(String name) {
		new File("target/" + name + ".db").delete();
		return new DriverInfo("sqlite", "", 0, "", "", "target/" + name + ".db");
	}

	private static String setting(String key) {
		return Configurations.getStringProperty(DriverInfo.DRIVER_INFO_FILE, "com.renrotor.database." + key, "");
	}

	private TestDatabases() {
	}
}
