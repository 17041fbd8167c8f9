/*
 * Checks ConnectionPool, which hands out JDBC connections per DriverInfo and takes them back. The
 * tests use the default pool, private MariaDB pools from TestDatabases.mariadb, and a SQLite pool
 * whose file is removed so that a refresh fails. Growth is measured by counting the test user's
 * server sessions in information_schema.processlist.
 */
package com.renrotor.dataaccess.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.renrotor.dataaccess.TestDatabases;
import com.renrotor.dataaccess.basic.CommonDAO;
import com.renrotor.dataaccess.basic.DriverInfo;

import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;

import org.junit.Test;

/**
 * The connection pool on the tests' MariaDB.
 */
public class ConnectionPoolTest {

	@Test
	public void getFreeRefreshAndCloseConnections() throws Exception {
		Connection conn = ConnectionPool.getConnection();
		assertTrue(conn.isValid(5));
		ConnectionPool.freeConnection(conn);
		// A freed connection is handed out again, so the same object returns.
		assertSame(conn, ConnectionPool.getConnection());
		ConnectionPool.freeConnection(conn);

		// After the refresh the old connection is closed and the next request gets a different,
		// valid one.
		ConnectionPool.refreshConnections();
		assertTrue(conn.isClosed());
		Connection fresh = ConnectionPool.getConnection();
		assertNotSame(conn, fresh);
		assertTrue(fresh.isValid(5));
		ConnectionPool.freeConnection(fresh);

		DriverInfo own = TestDatabases.mariadb("closing", 1, 1, 2, 1);
		Connection ownConn = ConnectionPool.getConnection(own);
		ConnectionPool.freeConnection(own, ownConn);
		// Once closed, the pool gives null for this DriverInfo instead of opening a new
		// connection.
		ConnectionPool.closeConnectionPool(own);
		assertTrue(ownConn.isClosed());
		assertNull(ConnectionPool.getConnection(own));

		// a refresh that cannot connect keeps the old connection open
		new File("target/refresh").mkdirs();
		DriverInfo gone = new DriverInfo("sqlite", "", 0, "", "", "target/refresh/pool.db");
		ConnectionPool.freeConnection(gone, ConnectionPool.getConnection(gone));
		// Removing the file and its folder makes the SQLite connect in the refresh fail.
		new File("target/refresh/pool.db").delete();
		new File("target/refresh").delete();
		try {
			ConnectionPool.refreshConnections(gone);
			fail();
		} catch (SQLException expected) {
		}
		// The refresh threw, yet the pooled connection is still handed out and open.
		assertFalse(ConnectionPool.getConnection(gone).isClosed());
	}

	@Test
	public void poolGrowsByTheIncrementUpToItsMaximumThenGivesNull() throws Exception {
		// Initial 1, increment 2 and maximum 4, going by the checks below.
		DriverInfo info = TestDatabases.mariadb("growing", 1, 2, 4, 2);
		// Sessions of other pools count too, so each check compares with the number taken before.
		int before = connectionsOpen();
		Connection first = ConnectionPool.getConnection(info);
		assertEquals(before + 1, connectionsOpen());
		// No connection is free, so the pool opens the increment of 2 at once: before plus 3.
		Connection second = ConnectionPool.getConnection(info);
		assertEquals(before + 3, connectionsOpen());
		Connection third = ConnectionPool.getConnection(info);
		assertEquals(before + 3, connectionsOpen());
		// Another increment of 2 would pass the maximum of 4, so only one more is opened.
		Connection fourth = ConnectionPool.getConnection(info);
		assertEquals(before + 4, connectionsOpen());
		assertNotNull(fourth);
		assertFalse(first == second || second == third || third == fourth);

		// With every connection out, the request returns null only after its retries, which here
		// take at least about 1.9 seconds.
		long start = System.currentTimeMillis();
		assertNull(ConnectionPool.getConnection(info));
		assertTrue(System.currentTimeMillis() - start >= 1900);

		// a connection freed by another thread during the retries is got at the next try
		new Thread() {
			public void run() {
				try {
					Thread.sleep(300);
				} catch (InterruptedException e) {
				}
				ConnectionPool.freeConnection(info, third);
			}
		}.start();
		assertSame(third, ConnectionPool.getConnection(info));
	}

	private static int connectionsOpen() throws Exception {
		// Counts the server sessions logged in as the test user.
		return Integer.parseInt(new CommonDAO()
				.doSearch("select count(*) from information_schema.processlist where user = 'backend'").getValue(0, 0));
	}
}
