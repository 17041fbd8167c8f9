package com.renrotor.dataaccess.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.renrotor.dataaccess.basic.DriverInfo;
import com.renrotor.dataaccess.pool.ConnectionPool;
import com.renrotor.dataaccess.sqladapter.common.expression.executableexpression.SelectExpression;
import com.renrotor.dataaccess.sqladapter.common.expression.unitexpression.FieldUnit;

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
		assertNull(EhcacheSupport.getCachedData(driverInfo, select));

		CacheConfiguration config = CacheManager.getInstance()
				.getCache("data-cache-" + driverInfo.getUrl().replace("/", "").replace(":", ""))
				.getCacheConfiguration();
		// set in the tests' renrotor.properties
		assertEquals(120, config.getTimeToLiveSeconds());
		// DataAccessConfig's own default
		assertEquals(30, config.getTimeToIdleSeconds());
	}
}
