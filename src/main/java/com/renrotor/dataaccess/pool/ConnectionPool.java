/*
 * Keeps one JDBC connection pool per driver id in static state: driverInfos maps each id to its
 * DriverInfo, and connectionPoolsCache gives the ConnectionPool built from that entry. Public
 * static methods take a DriverInfo, which checkDriverInfo registers if its id is new, or a plain
 * id, then lock the pool object to get, free, refresh or close connections. A pool is a Vector of
 * PooledConnection entries whose busy flag marks a connection as handed out. Getting one marks a
 * free entry busy, grows the vector when none is free and retries with waits. Freeing one clears
 * the flag.
 */
package com.renrotor.dataaccess.pool;

import com.renrotor.core.minitools.cache.ItemCache;
import com.renrotor.core.minitools.object.BasicUtils;
import com.renrotor.dataaccess.basic.DriverInfo;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

/**
 * 数据库连接池。
 * <p>数据库连接池提供了一个通用的数据库连接池，该连接池在不同的数据库驱动实现中均可适用。
 * 可通过DriverInfo配置不同的连接池以适用于不同的连接池参数和数据库驱动。
 * 
 */
public class ConnectionPool{
	/** 默认的数据库连接驱动信息 */
	private static final DriverInfo DEFAULT_DRIVERINFO;
	
	/** 保存所有的数据库连接池 */
	private static ItemCache<String, ConnectionPool> connectionPoolsCache = new ItemCache<String, ConnectionPool>(
			new ItemCache.ValueBuilder<String, ConnectionPool>() {
				// Builder the cache uses to make a pool for an id; it only works for ids already
				// put in driverInfos by addDriverInfo or checkDriverInfo.
				@Override
				public ConnectionPool build(String key) {
					if(driverInfos.containsKey(key)) {
						return new ConnectionPool(driverInfos.get(key));						
					} else {
						logger.error(" 数据库连接驱动信息缓存中找不到数据库驱动信息。无法创建连接池。");
						// An unregistered id ends here with an exception, so the id-based public
						// methods throw for such ids rather than returning null.
						throw new IllegalArgumentException(" 数据库连接驱动信息缓存中找不到数据库驱动信息。请先调用 ConnectionPool#addDriverInfo(DriverInfo)"
								+ "将连接驱动信息添加到缓存，或者在执行数据库操作时指定对应的DriverInfo(而不是DriverId)。");
					}
				}
			}
	);
	
	/** 缓存构造连接池所需的数据库驱动信息(可由多个线程同时读写) */
	private static final ConcurrentHashMap<String, DriverInfo> driverInfos = new ConcurrentHashMap<String, DriverInfo>();
	
	/** 记录 */
	private static final Logger logger = Logger.getLogger(ConnectionPool.class);
		
	/**
	 * 将连接驱动信息对象存储到连接池中，后续使用。
	 * @param driverInfo 连接驱动信息
	 */
	public static void addDriverInfo(DriverInfo driverInfo) {
		// A blank DriverInfo is rejected before anything is logged or stored.
		if(driverInfo.isBlankDriver()) {
			throw new IllegalArgumentException("Driver info is invalid.");
		}
		logger.debug(new StringBuilder(" 添加DriverInfo: ").append(driverInfo.toString()).toString());
		// For a known id, the map entry is replaced and the existing pool's own DriverInfo takes
		// the new settings through configure. Both copies matter: getConnection reads
		// maxAttemption from the map entry, while pool growth reads limits from the pool's copy.
		if(driverInfos.containsKey(driverInfo.getDriverId())){
			logger.debug(" 数据库连接驱动信息已经在缓存中，只更新连接数量... ");
			driverInfos.put(driverInfo.getDriverId(), driverInfo);
			connectionPoolsCache.get(driverInfo.getDriverId()).driverInfo.configure(driverInfo);
		} else {
			// Registering only stores the settings; no connection is opened here.
			logger.debug(" 数据库连接驱动信息不在缓存中，添加到缓存。对应的连接池将在首次获取连接时创建。");
			driverInfos.put(driverInfo.getDriverId(), driverInfo);
		}
	}
	
	/**
	 * 关闭连接池中所有的连接，释放所有的连接资源。如果连接池对象不存在，直接返回。
	 */
	public static void closeConnectionPool(){
		// Closes the pool registered for the default DriverInfo loaded in the static block.
		closeConnectionPool(DEFAULT_DRIVERINFO);
	}
	
	/**
	 * 关闭连接池中所有的连接，释放所有的连接资源。如果连接池对象不存在，直接返回。 
	 * @param driverInfo 连接驱动信息。指定要关闭的连接池。
	 */
	public static void closeConnectionPool(DriverInfo driverInfo){
		checkDriverInfo(driverInfo);
		closeConnectionPool(driverInfo.getDriverId());
	}
	
	/**
	 * 检查DriverInfo，如果它找不到，则把它加入缓存（但不马上初始化连接池）。
	 * <p>可由多个线程同时调用。
	 * @param driverInfo 连接驱动信息
	 */
	private static void checkDriverInfo(DriverInfo driverInfo) {
		// Only an unknown id is added. For a known id the stored DriverInfo stays as it is, so any
		// new settings carried by the argument are ignored here; addDriverInfo must be called to
		// apply them.
		if(!driverInfos.containsKey(driverInfo.getDriverId())){
			logger.debug(new StringBuilder(" DriverInfo(KEY:").append(driverInfo.getDriverId()).append(")不在缓存中，缓存DriverInfo。").toString());
			addDriverInfo(driverInfo);
		}
	}
	
	/**
	 * 关闭连接池中所有的连接，释放所有的连接资源。根据连接池标识关闭特定的连接池。
	 * @param driverId 连接池标识。
	 */
	public static void closeConnectionPool(String driverId){
		ConnectionPool pool = connectionPoolsCache.get(driverId);
		// Locking the pool object serialises close with get, free and refresh for the same id,
		// since all of them take this monitor.
		synchronized (pool) {			
			logger.debug(" 关闭连接池中所有的连接，并清空连接池。");
			// Null here means an earlier close, or a createPool that failed before it assigned the
			// vector, for example when the driver class was not found.
			if (pool.connections == null) {
				logger.error(" 连接池不存在，无法关闭 !");
				return;
			}
			PooledConnection pConn = null;
			// 遍历副本，避免在遍历中删除元素时跳过连接
			Enumeration<PooledConnection> enumerate = new Vector<PooledConnection>(pool.connections).elements();
			while (enumerate.hasMoreElements()) {
				pConn = enumerate.nextElement();
				// A busy entry gets a fixed five-second grace period and is then closed whether or
				// not its user has returned it. Thread.sleep keeps the pool's lock, unlike wait.
				if (pConn.isBusy()) {
					logger.warn(new StringBuilder(" [关闭连接池]数据库连接(").append(pConn).append(")正忙, 等待5秒, 然后直接关闭。").toString());
					sleep(5000);
				}
				logger.debug(new StringBuilder(" 关闭数据库连接(").append(pConn).append("). ").toString());
				pool.closeConnection(pConn.getConnection());
				logger.debug(new StringBuilder(" 从连接池中删除数据库连接(").append(pConn).append(")").toString());
				pool.connections.removeElement(pConn);
			}
			// Null marks the pool as closed. Nothing assigns the list again, and the cache
			// keeps this object. After this, get, free and refresh for this id return early.
			pool.connections = null;
			logger.info(new StringBuilder(" 连接池中的连接都已关闭，并已清空连接池。连接池KEY: ").append(driverId).toString());
		}
	}
	
	/**
	 * 将连接返回到默认连接池中
	 * @param conn 需返回到连接池中的连接对象
	 */
	public static void freeConnection(Connection conn){
		freeConnection(DEFAULT_DRIVERINFO, conn);
	}
	
	/**
	 * 将连接返回到指定的连接池中
	 * @param driverInfo 连接池信息（也可以只存一个key）。如果为null，则将连接返回到缺省连接池中。
	 * @param conn 需返回到连接池中的连接对象
	 */
	public static void freeConnection(DriverInfo driverInfo, Connection conn){
		// A null DriverInfo falls back to the default pool, as in getConnection.
		if(driverInfo==null) driverInfo = DEFAULT_DRIVERINFO;
		checkDriverInfo(driverInfo);
		freeConnection(driverInfo.getDriverId(), conn);
	}
	
	/**
	 * 将连接返回到指定的连接池中。根据连接池标识返回到特定的连接池。
	 * 如果连接池中找不到该连接，则直接关闭它。
	 * @param driverId 连接池KEY。
	 * @param conn 需返回到连接池中的连接对象
	 */
	public static void freeConnection(String driverId, Connection conn){
		// A null connection is rejected before any pool lookup, so it cannot trigger the builder's
		// exception.
		if (conn == null) {
			logger.warn(" 需返回到连接池中的连接对象为空!");
			return;
		}
		logger.debug(new StringBuilder(" 返回数据库连接到连接池(").append(conn).append(").").toString());
		ConnectionPool pool = connectionPoolsCache.get(driverId);
		synchronized (pool) {
			if (pool.connections == null) {
				logger.error(" 连接池不存在，无法返回此连接到连接池!");
				return;
			}
			PooledConnection pConn = null;
			Enumeration<PooledConnection> enumerate = pool.connections.elements();
			while (enumerate.hasMoreElements()) {
				pConn = enumerate.nextElement();
				// Entries are matched by equals on the wrapped Connection, so only a connection
				// handed out by this pool is found.
				if (pConn.getConnection().equals(conn)) {
					// The entry becomes free again. Nothing here calls notify, so threads waiting
					// in getConnection see it only when their one-second wait runs out.
					pConn.setBusy(false);
					logger.debug(new StringBuilder(" 成功将连接(").append(conn).append(")返回到连接池。连接池KEY: ").append(driverId).toString());
					return;
				}
			}
			// A connection not held by this pool is closed rather than added to it.
			logger.warn(new StringBuilder(" 连接池中找不到要返回的连接(").append(conn).append("), 将直接关闭该链接。").toString());
			try {
				conn.close();			
			} catch (SQLException e) {
				logger.warn(" 连接关闭失败。",e);
			}
		}
	}
	
	/**
	 * 从默认连接池中获得一个可用的连接。如果不存在连接池，返回null；如果指定的连接池中没有空闲的连接，则创建新的连接。
	 * 
	 * @return 可用的连接对象；如果不存在连接池，返回null。
	 */
	public static Connection getConnection(){
		return getConnection(DEFAULT_DRIVERINFO);
	}
	
	/**
	 * 从指定的连接池中获得一个可用的连接。如果不存在连接池，返回null；如果指定的连接池中没有空闲的连接，则创建新的连接。
	 * 
	 * @param driverInfo 连接池参数。如果为null，则，从缺省连接池中获得一个可用的连接。
	 * @return 可用的连接对象；如果不存在连接池，返回null。
	 */
	public static Connection getConnection(DriverInfo driverInfo){
		if(driverInfo==null) driverInfo = DEFAULT_DRIVERINFO;
		checkDriverInfo(driverInfo);
		return getConnection(driverInfo.getDriverId());
	}
	
	/**
	 * 从指定的连接池中获得一个可用的连接。如果不存在连接池，返回null；如果指定的连接池中没有空闲的连接，则创建新的连接。
	 * 
	 * @param driverId 连接池KEY。
	 * @return 可用的连接对象；如果不存在连接池，返回null。
	 */
	public static Connection getConnection(String driverId){
		// Unlike the DriverInfo overloads, this one does no registration, so the id must already
		// be known.
		ConnectionPool pool = connectionPoolsCache.get(driverId);
		synchronized (pool) {
			// A pool whose createPool failed at driver loading stays in this state, so every
			// request for it returns null.
			if (pool.connections == null) {
				logger.error(" 连接池还没创建, 无法获取连接。");
				return null;
			}
			Connection conn;
			// The attempt count is read from the map entry, not from the pool's DriverInfo. With
			// maxAttemption 3 there are at most three tries and three 1-second waits on the pool's
			// monitor, which let go of its lock, so that another thread can free a connection
			// meanwhile. A value of 0 or less returns null at once.
			for (int i = 1; i <= driverInfos.get(driverId).getMaxAttemption(); i++) {
				logger.debug(new StringBuilder(" 第 ").append(i).append("/").append(driverInfos.get(driverId).getMaxAttemption()).append(" 次尝试获取可用连接。").toString());
				if ((conn = pool.getFreeConnection()) != null) {
					logger.debug(new StringBuilder(" 获得可用的连接(").append(conn).append("), 连接池KEY: ").append(driverId).toString());
					return conn;
				} else {
					logger.debug(" 找不到可用连接，等一会再试。");
					try {
						// Waits on the pool object, which is the lock taken above.
						pool.wait(1000L);
					} catch (InterruptedException e) {
						// The interrupt flag is set again, so any further wait in this loop throws
						// at once and the remaining tries run without pausing.
						Thread.currentThread().interrupt();
					}
				}
			}
			logger.error(" 无法取得连接！");
			return null;
		}
	}
	
	/**
	 * 获得默认的数据库连接驱动信息
	 * @return DriverInfo
	 */
	public static DriverInfo getDefaultDriverInfo() {
		return DEFAULT_DRIVERINFO;
	}
	
	/**
	 * 刷新默认数据库连接池中的所有连接(包括空闲中和忙碌中的连接)
	 * @throws SQLException
	 */
	public static void refreshConnections() throws SQLException {
		refreshConnections(DEFAULT_DRIVERINFO);
	}
	
	/**
	 * 刷新数据库连接池中的所有连接(包括空闲中和忙碌中的连接)
	 * @param driverInfo 数据库连接池数据。
	 * @throws SQLException
	 */
	public static void refreshConnections(DriverInfo driverInfo) throws SQLException {
		checkDriverInfo(driverInfo);
		refreshConnections(driverInfo.getDriverId());
	}
	
	/**
	 * 刷新数据库连接池中的所有连接(包括空闲中和忙碌中的连接)
	 * @param driverId 数据库连接池标识。
	 * @throws SQLException
	 */
	public static void refreshConnections(String driverId) throws SQLException{
		// Every entry is replaced, free or busy, and all end up marked free.
		ConnectionPool pool = connectionPoolsCache.get(driverId);
		synchronized (pool) {
			if (pool.connections == null) {
				logger.warn(" 连接池不存在，无法刷新连接!");
				return;
			}
			PooledConnection pConn = null;
			Enumeration<PooledConnection> enumerate = pool.connections.elements();
			while (enumerate.hasMoreElements()) {
				pConn = enumerate.nextElement();
				logger.debug(new StringBuilder(" 找到连接(").append(pConn).append(")").toString());
				// As in close, a busy entry gets five seconds with the lock held and is then
				// replaced anyway.
				if (pConn.isBusy()) {
					logger.warn(" [刷新连接]当前连接正忙，等待5秒后直接关闭。");
					sleep(5000); 
				}
				// The new connection is made before the old one is closed, so a failure leaves the
				// entry with its old, open connection.
				Connection oldConn = pConn.getConnection();
				// A SQLException from newConnection leaves the loop and the method. Entries
				// replaced before it keep their new connections.
				pConn.setConnection(pool.newConnection());
				pool.closeConnection(oldConn);
				logger.debug(new StringBuilder("已刷新连接(").append(pConn).append(")").toString());
				// The entry is marked free even if a caller still held its old connection, which
				// is now closed.
				pConn.setBusy(false);
			}
			logger.info(new StringBuilder("成功刷新连接池。连接池KEY:").append(driverId).toString());
		}
	}
	
	/**
	 * 等待指定的毫秒数
	 * @param mSeconds 要等待的毫秒数
	 */
	private static void sleep(int mSeconds) { 
		// Pauses while keeping any lock the caller holds.
		try { 
			Thread.sleep(mSeconds); 
		} catch (InterruptedException e) {
			// The interrupt flag is restored, so callers up the stack still see the interrupt.
			Thread.currentThread().interrupt();
		} 
	} 
	
	// 连接集合
	private Vector<PooledConnection> connections = null;
	/**
	 * The pool's own settings object, used for the URL, credentials and growth limits.
	 * newConnection may lower its maxConnections.
	 */
	private final DriverInfo driverInfo; 
	private String testTable = ""; 
		
	static {
		logger.debug(" 加载默认数据库连接驱动信息...");
		// Static initialisers run in textual order, so driverInfos and logger already exist when
		// the default DriverInfo is loaded and registered here.
		DEFAULT_DRIVERINFO = new DriverInfo(DriverInfo.DRIVER_INFO_FILE);
		addDriverInfo(DEFAULT_DRIVERINFO);
	}
	
	/**
	 * 构造方法。
	 * 连接池由连接池缓存在首次获取对应连接池时创建，不能直接调用构造方法。
	 * @param driverInfo 连接参数
	 */
	private ConnectionPool(DriverInfo driverInfo) {
		logger.debug(new StringBuilder(" 初始化连接池... \n 驱动信息: ").append(driverInfo).toString());
		// Errors from createPool are logged and not rethrown, so the cache still gets a pool
		// object. It has a null vector if loading the driver failed, or a partly filled one if a
		// connection failed.
		if(driverInfo==null || driverInfo.isBlankDriver()) throw new IllegalArgumentException(" 数据库驱动信息无效。");
		this.driverInfo = driverInfo;
		try {
			createPool();
			logger.debug(new StringBuilder(" 成功初始化连接池。连接池KEY：").append(driverInfo.getDriverId()).toString());
		} catch (InstantiationException e) {
			logger.fatal(" 数据库驱动类无法实例化", e);
		} catch (IllegalAccessException e) {
			logger.fatal(" 无法访问数据库驱动类、字段、方法或构造方法的定义", e);
		} catch (ClassNotFoundException e) {
			logger.fatal(" 数据库驱动类找不到", e);
		} catch (SQLException e) {
			logger.fatal(" 无法无法注册JDBC驱动程序或无法创建连接", e);
		}
	}
	
	/**
	 * 关闭连接
	 * @param conn 连接
	 */
	private void closeConnection(Connection conn) {
		// A failed close is logged at debug level and swallowed, so the close and refresh loops go
		// on to the next entry.
		try {
			conn.close();
			logger.debug(new StringBuilder(" 已经关闭连接(").append(conn).append(")").toString());			
		} catch (SQLException e) {
			logger.debug(new StringBuilder(" 关闭数据库连接出错： ").append(e.getMessage()).toString(), e);
		}
	}
	
	/**
	 * 创建连接池中指定数量的连接。
	 * @param numConnections 创建的连接数目
	 * @throws SQLException
	 */
	private void createConnections(int numConnections) throws SQLException {
		logger.debug(new StringBuilder(" 开始创建 ").append(numConnections).append(" 个数据库连接。").toString());
		for (int x = 0; x < numConnections; x++) {
			// A maxConnections of 0 or less means no cap. With a cap of 10, 8 entries and 5
			// requested, two are created and the loop stops when x is 2.
			if (driverInfo.getMaxConnections() > 0 && connections.size() >= driverInfo.getMaxConnections()) {
				logger.warn(new StringBuilder(" [创建连接]创建第 ").append(x + 1).append("/").append(numConnections).append(" 个连接时达到设置的连接数上限，这个连接将不会被创建。").toString());
				break;
			}
			try {
				// If one connection fails, the exception propagates and entries created earlier in
				// this call stay in the vector.
				connections.addElement(new PooledConnection(newConnection()));
			} catch (SQLException e) {
				logger.debug(new StringBuilder(" [创建连接]创建数据库连接失败！ ").append(e.getMessage()).toString());
				throw e;
			}
			logger.debug(new StringBuilder(" 成功创建第 ").append(x + 1).append("/").append(numConnections).append(" 个数据库连接").toString());			
		}
	}
	
	/**
	 * 创建连接池
	 * @throws InstantiationException
	 * @throws IllegalAccessException
	 * @throws ClassNotFoundException
	 * @throws SQLException
	 */
	private synchronized void createPool() throws InstantiationException, IllegalAccessException, ClassNotFoundException, SQLException {
		logger.debug(" 开始创建连接池...");
		// A second call leaves an existing vector and its connections untouched.
		if (connections != null){
			logger.info(" 连接池已经创建。无需重复创建。");
			return; 
		}
		// Loads the driver class named in the settings before any DriverManager.getConnection
		// call.
		Class.forName(driverInfo.getDriver());
		connections = new Vector<PooledConnection>();
		// The initial count is still subject to maxConnections in createConnections.
		createConnections(driverInfo.getInitialConnections());
		logger.debug(new StringBuilder(" 数据库连接池创建成功(共创建").append(connections.size()).append("个连接)。").toString());
	}
	
	/**
	 * 在连接池中查找一个空闲的连接。
	 * @return 连接对象。如果连接池中没有空闲的连接，返回<code>null</code>。
	 */
	private Connection findFreeConnection() {
		logger.debug(" 开始查找可用的数据库连接。");
		Connection conn;
		PooledConnection pConn = null;
		// Entries are scanned in vector order, so the earliest free entry is always taken first.
		Enumeration<PooledConnection> enumerate = connections.elements();
		StringBuffer sb = new StringBuffer();
		while (enumerate.hasMoreElements()) {
			pConn = enumerate.nextElement();
			if (!pConn.isBusy()) {
				sb.append("1");
				// The entry is marked busy before it is returned, and only freeConnection or
				// refreshConnections clears the flag.
				pConn.setBusy(true);
				conn = pConn.getConnection();
				logger.debug(new StringBuilder(" 找到连接(").append(conn).append(")").toString());
				return conn;
			}
			// One character per busy entry. With three busy entries the string logged when nothing
			// is free is "000".
			sb.append("0");
		}
		BasicUtils.out("链接使用情况："+sb.toString());
		logger.debug(" [查找空闲连接]没有找到可用连接。"); 
		return null; // 所有的连接都在忙
	}
	
	/**
	 * 从连接池中获得一个可用的连接。<br>
	 * 获得可用连接的过程:
	 * <ol>
	 * <li>直接从连接队列中查找空闲的连接；</li>
	 * <li>如果没有找到，则增加一批连接；</li>
	 * <li>从连接池中查找空闲的连接。如果找到，返回；</li>
	 * <li>查到最后，如果找不到可用连接，返回<code>null</code><li>
	 * </ol>
	 * @return 数据库连接。如果没有连接可用，或已经达到设置的最大连接数，则返回<code>null</code>。
	 */
	private Connection getFreeConnection() {
		logger.debug(" 尝试从连接池中获得一个可用的数据库连接...");
		Connection conn = findFreeConnection(); // 查找一个可用的数据库连接
		if (conn == null) {
			logger.debug(new StringBuilder(" 连接池中没有可用连接，尝试创建").append(driverInfo.getIncrementalConnections()).append("个连接...").toString());
			// 增加连接
			try {
				// When the pool is already at maxConnections, or incrementalConnections is 0,
				// nothing is added and the second search below returns null, so getConnection
				// waits and retries.
				createConnections(driverInfo.getIncrementalConnections());
			} catch (SQLException e) {
				logger.debug(" [获取空闲连接]无法创建新的连接。", e);
				// A failed growth is logged and treated like "no free connection", so
				// getConnection goes on to its next try.
				return null;
			}
			// 创建后重新从连接队列中查找空闲的数据库连接
			logger.debug(" 重新从池中查找是否有可用连接");
			conn = findFreeConnection();
			if (conn == null) {
				logger.debug(" [获取空闲连接]创建连接后仍获得不到可用的连接。");
				return null;
			}
		}
		logger.debug(new StringBuilder(" 找到可用连接(").append(conn).append(")。").toString());
		return conn;
	}
	
	/**
	 * 返回测试的数据表名
	 * @return 测试表名称。
	 */
	public String getTestTable() {
		return testTable;
	}
	
	/**
	 * 从DriverManager获得一个新的数据库连接。
	 * @return 新的数据库连接。
	 * @throws SQLException 创建数据库连接时出错。（如SQL用户名或密码错误，连接数上限等。）
	 */
	private Connection newConnection() throws SQLException {
		Connection conn;
		try {
			logger.debug(" DriverManager创建一个数据库连接...");
			conn = DriverManager.getConnection(driverInfo.getUrl(), driverInfo.getUserName(), driverInfo.getPwd());
			// Only the first connection of a pool, made while the vector is empty, checks the
			// database's limit.
			if (connections.size() == 0) {
				DatabaseMetaData metaData = conn.getMetaData();
				int driverMaxConnections = metaData.getMaxConnections();
				// DatabaseMetaData.getMaxConnections returns 0 when there is no known limit, so
				// only a positive limit lowers the setting. For example, a setting of 50 with a
				// reported limit of 20 becomes 20.
				if (driverMaxConnections > 0 && driverInfo.getMaxConnections() > driverMaxConnections) {
					logger.warn(new StringBuilder(" [DriverManager创建数据库连接]数据库允许的最大连接数为：").append(driverMaxConnections).append(", 初始化时设置的最大连接数为：").append(driverInfo.getMaxConnections()).append(". ").toString());
					driverInfo.setMaxConnections(driverMaxConnections);
				}
			}
			logger.debug(new StringBuilder(" DriverManager成功创建连接(").append(conn).append(")。").toString());
		} catch (SQLException e) {
			logger.debug(" [DriverManager创建数据库连接]创建连接失败。");
			throw e;
		}
		return conn;
	}
	
	/**
	 * 设置可测试连接的数据表，此表中的数据类型通常只有一行，只用于测试连接，不用于其他功能。
	 * @param testTable 数据表名称
	 */
	public void setTestTable(String testTable) {
		this.testTable = testTable;
	}
	
	/**
	 * 从连接池中获取DriverInfo。
	 * @param driverId 数据连接池标识。
	 * @return 对应标识的数据库连接信息。
	 */
	public static DriverInfo getCachedDriverInfo(String driverId) {
		// Returns the map entry, which can be a different object from the pool's own DriverInfo
		// after addDriverInfo has replaced it, and null for an id never added.
		return driverInfos.get(driverId);
	}
}
