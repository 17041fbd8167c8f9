package com.renrotor.dataaccess.pool;

import java.sql.Connection;

/**
 * 连接池中的一个连接对象。
 * <p>用于连接池管理的数据库连接封装。
 */
public class PooledConnection {
	/**
	 * The busy flag has no locking of its own. All reads and writes happen inside
	 * ConnectionPool's synchronized(pool) blocks.
	 */
	private boolean busy = false;
	private Connection connection = null;

	/**
	 * 构造方法。
	 * @param connection 数据库连接。
	 */
	public PooledConnection(Connection connection) {
		this.connection = connection;
	}

	/**
	 * 设置连接忙碌状态。<code>true</code>，连接已在使用中；<code>false</code>，连接未使用，而是空闲状态。
	 * @param busy 如果使用中，为<code>true</code>；如果未使用，为<code>false</code>。
	 */
	public void setBusy(boolean busy) {
		this.busy = busy;
	}

	/**
	 * 设置数据库连接
	 * @param connection 数据库连接
	 */
	public void setConnection(Connection connection) {
		// The pool uses this during refresh to swap in a new connection while keeping the entry's
		// place in the list.
		this.connection = connection;
	}


	/**
	 * 返回数据库连接的字符串描述。
	 * @return 数据库连接的字符串描述。
	 */
	@Override
	public String toString() {
		return new StringBuilder(connection.toString()).append(", busy: ").append(busy).toString();
	}

	/**
	 * 判断当前连接是否忙碌中。
	 * @return 如果忙碌返回<code>true</code>；如果空闲，返回<code>false</code>。
	 */
	boolean isBusy() {
		return busy;
	}

	/**
	 * 返回数据库连接。
	 * @return 创建的数据库连接的对象<code>Connection</code>。
	 */
	Connection getConnection() {
		return connection;
	}
}
