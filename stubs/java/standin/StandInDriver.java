/*
 * STAND-IN, not part of the library: SQL Server and Oracle servers can't be had where the tests
 * run. This java.sql.Driver accepts the URLs that SqlDriver builds for mssql
 * (jdbc:jtds:sqlserver://host:port;databasename=NAME...) and oracle (jdbc:oracle:thin:@host:port:NAME)
 * and hands each on to an in-memory H2 database named after NAME, kept while the JVM lives, in
 * H2's SQL Server or Oracle compatibility mode. The real jTDS and Oracle drivers stay loaded: with
 * no server listening they fail at once, and DriverManager goes on to this driver.
 */
package standin;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInDriver implements Driver {

	private static final Pattern MSSQL = Pattern.compile(
			"jdbc:jtds:sqlserver://[^;]+(?:;databasename=([^;]+))?(?:;.*)?", Pattern.CASE_INSENSITIVE);

	private static final Pattern ORACLE = Pattern.compile("jdbc:oracle:thin:@[^:]+:\\d+(?::(.+))?");

	private static final String KEEP = ";DB_CLOSE_DELAY=-1";

	private final Driver h2 = new org.h2.Driver();

	static {
		try {
			DriverManager.registerDriver(new StandInDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	/** The H2 URL for a mssql or oracle URL, or null for any other. */
	static String toH2(String url) {
		Matcher mssql = MSSQL.matcher(url);
		if (mssql.matches()) {
			return "jdbc:h2:mem:" + (mssql.group(1) == null ? "master" : mssql.group(1)) + KEEP
					+ ";MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;CASE_INSENSITIVE_IDENTIFIERS=TRUE"
					+ ";INIT=CREATE SCHEMA IF NOT EXISTS dbo\\;SET SCHEMA dbo";
		}
		Matcher oracle = ORACLE.matcher(url);
		if (oracle.matches()) {
			return "jdbc:h2:mem:" + (oracle.group(1) == null ? "orcl" : oracle.group(1)) + KEEP + ";MODE=Oracle";
		}
		return null;
	}

	@Override
	public Connection connect(String url, Properties info) throws SQLException {
		String h2Url = toH2(url);
		return h2Url == null ? null : h2.connect(h2Url, info);
	}

	@Override
	public boolean acceptsURL(String url) {
		return toH2(url) != null;
	}

	@Override
	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	@Override
	public int getMajorVersion() {
		return 1;
	}

	@Override
	public int getMinorVersion() {
		return 0;
	}

	@Override
	public boolean jdbcCompliant() {
		return false;
	}

	@Override
	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
