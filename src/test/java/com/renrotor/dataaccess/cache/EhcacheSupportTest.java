/*
 * Checks the Ehcache-backed query cache of EhcacheSupport. The first test looks up the cache made
 * for the default database and compares its time-to-live and time-to-idle with configured values.
 * The second has eight threads store selects of one table at once on a new SQLite URL, then
 * expects a single delete of that table to drop every entry they stored.
 */
package com.renrotor.dataaccess.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renrotor.dataaccess.basic.DriverInfo;
import com.renrotor.dataaccess.pool.ConnectionPool;
import com.renrotor.dataaccess.sqladapter.common.expression.executableexpression.DeleteExpression;
import com.renrotor.dataaccess.sqladapter.common.expression.executableexpression.SelectExpression;
import com.renrotor.dataaccess.sqladapter.common.expression.unitexpression.FieldUnit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import net.sf.ehcache.CacheManager;
import net.sf.ehcache.config.CacheConfiguration;

import org.junit.Test;

/**
 * The cache settings of renrotor.properties reach the Ehcache cache that EhcacheSupport creates.
 */
public class EhcacheSupportTest {

	@Test
	public void cacheSettingsComeFromRenrotorProperties() {
		DriverInfo driverInfo = ConnectionPool.getDefaultDriverInfo();
		SelectExpression select = new SelectExpression("select id from t_any");
		select.setTableField(new FieldUnit("t_any"));
		// Nothing is cached yet for this select. The lookup is expected to leave this URL's cache
		// in place for the read below.
		assertNull(EhcacheSupport.getCachedData(driverInfo, select));

		// The cache name is "data-cache-" plus the URL with every '/' and ':' removed, so
		// "jdbc:sqlite:a/b" gives "data-cache-jdbcsqliteab".
		CacheConfiguration config = CacheManager.getInstance()
				.getCache("data-cache-" + driverInfo.getUrl().replace("/", "").replace(":", ""))
				.getCacheConfiguration();
		// set in the tests' renrotor.properties
		assertEquals(120, config.getTimeToLiveSeconds());
		// DataAccessConfig's own default
		assertEquals(30, config.getTimeToIdleSeconds());
	}

	@Test
	public void threadsCachingSelectsOfOneTableAtOnceAreAllDroppedByAWrite() throws Exception {
		// Synchronized because the worker threads add to it concurrently; any exception thrown in
		// a thread lands here and fails the round.
		final List<Throwable> failures = Collections.synchronizedList(new ArrayList<Throwable>());
		// Thirty rounds repeat the race, giving overlapping cache creation many chances to show.
		for (int round = 0; round < 30; round++) {
			// a new URL each round: its caches are created by the threads' first calls
			final DriverInfo db = new DriverInfo("sqlite", "", 0, "", "", "target/race" + round + ".db");
			// The latch holds every thread until all eight are started, so their first cache calls
			// overlap.
			final CountDownLatch start = new CountDownLatch(1);
			List<Thread> threads = new ArrayList<Thread>();
			for (int i = 0; i < 8; i++) {
				final SelectExpression select = new SelectExpression("select " + i + " from t_race");
				select.setTableField(new FieldUnit("t_race"));
				threads.add(new Thread() {
					public void run() {
						try {
							start.await();
							EhcacheSupport.toCacheSQLData(db, select, "cached");
						} catch (Throwable e) {
							failures.add(e);
						}
					}
				});
			}
			for (Thread thread : threads) {
				thread.start();
			}
			start.countDown();
			for (Thread thread : threads) {
				thread.join();
			}
			assertTrue(failures.toString(), failures.isEmpty());
			// A delete on t_race must drop the cached result of each select that named t_race as
			// its table.
			EhcacheSupport.removeAffectedCache(db, new DeleteExpression(new FieldUnit("t_race")));
			for (int i = 0; i < 8; i++) {
				// Each select is rebuilt from the same text as one stored above, so each lookup
				// targets an entry that one thread cached.
				SelectExpression select = new SelectExpression("select " + i + " from t_race");
				assertNull("round " + round + ", select " + i, EhcacheSupport.getCachedData(db, select));
			}
		}
	}
}
