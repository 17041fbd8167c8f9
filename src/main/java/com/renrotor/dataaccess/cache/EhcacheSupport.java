/*
 * Caches SELECT results per database URL and drops them when a table they read is changed. Each
 * URL gets two Ehcache caches from one lazily created CacheManager. The data cache maps SQL text
 * to an SQLDataElement, and the table cache maps each table name to a TableSQLElement listing the
 * SQL texts that read it. toCacheSQLData writes to both, getCachedData reads the first, and
 * removeAffectedCache uses the second to evict entries from the first.
 */
package com.renrotor.dataaccess.cache;

import com.renrotor.dataaccess.basic.DriverInfo;
import com.renrotor.dataaccess.componentbase.config.DataAccessConfig;
import com.renrotor.dataaccess.sqladapter.common.expression.executableexpression.SelectExpression;
import com.renrotor.dataaccess.sqladapter.common.expression.superexpression.NotSearchExpression;
import com.renrotor.dataaccess.sqladapter.common.expression.unitexpression.JoinExpression;

import net.sf.ehcache.Cache;
import net.sf.ehcache.CacheManager;
import net.sf.ehcache.Element;
import net.sf.ehcache.store.MemoryStoreEvictionPolicy;

/**
 * <p>
 * Ehcache缓存支持
 * </p>
 * 
 */
public class EhcacheSupport
{

	/**
	 * Created on the first cache lookup and shared by all URLs.
	 */
	private static CacheManager manager = null;

	private static final String DATA_CACHE_NAME = "data-cache-";

	private static final String TABLE_CACHE_NAME = "table-cache-";

	/**
	 * These defaults apply to data caches until initConfig overwrites them with DataAccessConfig
	 * values.
	 */
	private static int maxElementsInMemory = 10000;

	private static MemoryStoreEvictionPolicy memoryStoreEvictionPolicy = MemoryStoreEvictionPolicy.LFU;

	private static boolean overflowToDisk = true;

	private static boolean eternal = false;

	private static int timeToLiveSeconds = 600;

	private static int timeToIdleSeconds = 300;

	private static boolean diskPersistent = false;

	private static long diskExpiryThreadIntervalSeconds = 0;

	/** 配置初始化 */
	private static void initConfig()
	{
		try
		{
			// If a getter throws, the fields already assigned keep their new values, the rest keep
			// their defaults, and the error is ignored.
			maxElementsInMemory = DataAccessConfig.getMaxElementsInMemory();
			memoryStoreEvictionPolicy = DataAccessConfig.getMemoryStoreEvictionPolicy();
			overflowToDisk = DataAccessConfig.getOverflowToDisk();
			eternal = DataAccessConfig.getEternal();
			timeToLiveSeconds = DataAccessConfig.getTimeToLiveSeconds();
			timeToIdleSeconds = DataAccessConfig.getTimeToIdleSeconds();
			diskPersistent = DataAccessConfig.getDiskPersistent();
			diskExpiryThreadIntervalSeconds = DataAccessConfig.getDiskExpiryThreadIntervalSeconds();
		} catch (Exception ex)
		{

		}
	}

	/** 获取数据缓存 */
	private static synchronized Cache getDataCache(DriverInfo driverInfo)
	{
		try
		{
			// Settings are read only once, right after the manager is first created, so later
			// config changes do not reach caches created afterwards.
			if ( manager == null )
			{
				manager = CacheManager.create();
				initConfig();
			}

			String cacheName = DATA_CACHE_NAME + driverInfo.getUrl().replace( "/", "" ).replace( ":", "" );

			Cache dataCache = manager.getCache( cacheName );

			if ( dataCache == null )
			{
				dataCache = new Cache( cacheName, maxElementsInMemory, // 设置Cache中的最大元素数。
						memoryStoreEvictionPolicy, // 如果内存中数据超过内存限制，向磁盘缓存时的策略
						overflowToDisk, // 如果内存中数据超过内存限制，是否要缓存到磁盘上
						null, // 磁盘存储路径，取默认
						eternal, // 缓存的记录是否永久缓存
						timeToLiveSeconds, // 对象允许存在的时间
						timeToIdleSeconds, // 设定允许对象处于空闲状态的最大秒数。
						diskPersistent, // 在JVM重新启动时是否将缓存存在磁盘上
						diskExpiryThreadIntervalSeconds, // 对象检查线程运行时间间隔，对象超过存放时间，执行清理
						null // 注册缓存侦听器
				);
				manager.addCache( dataCache );
			}

			return dataCache;
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}

		return null;
	}

	/** 获取表缓存 */
	private static synchronized Cache getTableCache(DriverInfo driverInfo)
	{
		try
		{
			if ( manager == null )
			{
				manager = CacheManager.create();
				initConfig();
			}

			String cacheName = TABLE_CACHE_NAME + driverInfo.getUrl().replace( "/", "" ).replace( ":", "" );

			Cache tableCache = manager.getCache( cacheName );

			if ( tableCache == null )
			{
				// Unlike data caches, table records are eternal, never overflow to disk and ignore
				// the configured lifetimes, so a registration can outlive the data entry it names.
				tableCache = new Cache( cacheName, maxElementsInMemory, // 设置Cache中的最大元素数。
						memoryStoreEvictionPolicy, // 如果内存中数据超过内存限制，向磁盘缓存时的策略
						false, // 如果内存中数据超过内存限制，是否要缓存到磁盘上
						null, // 磁盘存储路径，取默认
						true, // 缓存的记录是否永久缓存
						0, // 对象允许存在的时间
						0, // 设定允许对象处于空闲状态的最大秒数。
						false, // 在JVM重新启动时是否将缓存存在磁盘上
						0, // 对象检查线程运行时间间隔，对象超过存放时间，执行清理
						null // 注册缓存侦听器
				);
				manager.addCache( tableCache );
			}

			return tableCache;
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}

		return null;
	}

	/** 注册需要关联删除的信息 */
	private static void toCacheTableSQL(DriverInfo driverInfo, String tableName, SelectExpression selectExpression)
	{
		Cache cache = getTableCache( driverInfo );

		TableSQLElement tableSQLElement = null;

		// This is a read-modify-write of the table record. The only caller holds the class lock,
		// so concurrent registrations for one table do not overwrite each other.
		Element element = cache.get( tableName );
		if ( element != null )
		{
			tableSQLElement = (TableSQLElement) element.getObjectValue();
		} else
		{
			tableSQLElement = new TableSQLElement( tableName );
		}

		tableSQLElement.addSelectExpression( selectExpression.toString() );

		// Put back so a new record is stored and an existing one is replaced by its updated copy.
		cache.put( new Element( tableName, tableSQLElement ) );
	}

	/** 开始缓存 */

	/** 将SQL和对应的返回值写入缓存 */
	public static synchronized void toCacheSQLData(DriverInfo driverInfo, SelectExpression selectExpression, Object data)
	{
		// The data entry is keyed by the SQL text, so only an identical statement string hits it
		// later. The same text is registered under the main table and under each joined table, so
		// a change to any of them evicts it.
		SQLDataElement dataElement = new SQLDataElement( selectExpression, data );

		// 写入数据缓存
		getDataCache( driverInfo ).put( new Element( selectExpression.toString(), dataElement ) );

		// 写入表缓存，主表
		toCacheTableSQL( driverInfo, selectExpression.getTableField().getField(), selectExpression );

		// 写入表缓存，连接表
		if ( selectExpression.getJoins() != null )
		{
			for ( JoinExpression joinExpression : selectExpression.getJoins() )
			{
				toCacheTableSQL( driverInfo, joinExpression.getTable().getField(), selectExpression );
			}
		}
	}

	/** 取得缓存的数据 */
	public static Object getCachedData(DriverInfo driverInfo, SelectExpression selectExpression)
	{
		// Not synchronized itself, though getDataCache still takes the class lock. A miss returns
		// null, which callers cannot tell apart from cached null data.
		Element element = getDataCache( driverInfo ).get( selectExpression.toString() );
		if ( element == null )
		{
			return null;
		} else
		{
			SQLDataElement sqlDataElement = (SQLDataElement) element.getObjectValue();
			return sqlDataElement.getData();
		}
	}

	/** 移除相关的缓存数据 */
	public static synchronized void removeAffectedCache(DriverInfo driverInfo, NotSearchExpression notSearchExpression)
	{
		// Any failure, including an expression without a table unit, is swallowed, so this call
		// does not throw an exception.
		try
		{
			Cache dataCache = getDataCache( driverInfo );
			Cache tableCache = getTableCache( driverInfo );

			String tableName = notSearchExpression.getTableUnit().getField();

			Element element = tableCache.get( tableName );
			if ( element != null )
			{
				TableSQLElement tableSQLElement = (TableSQLElement) element.getObjectValue();

				// Each SQL text that reads this table is evicted, then the table's record is
				// dropped. The same texts stay listed under other joined tables, and removing them
				// again later just misses.
				for ( String selectExpression : tableSQLElement.getSelectExpressions() )
				{
					dataCache.remove( selectExpression );
				}

				tableCache.remove( tableName );
			}
		} catch (Exception ex)
		{

		}
	}

	/** 缓存关闭 */
	public static void shutdown()
	{
		if ( manager != null )
		{
			// All caches are emptied before the manager stops; nothing happens if no cache was
			// ever requested.
			manager.clearAll();
			manager.shutdown();
		}
	}
}
