package com.renrotor.dataaccess.basic;

import com.renrotor.core.exceptions.messaging.MarsException;
import com.renrotor.core.minitools.object.BasicUtils;
import com.renrotor.dataaccess.pool.ConnectionPool;
import com.renrotor.dataaccess.sqladapter.common.exceptionswitcher.ExceptionSwitcher;
import com.renrotor.dataaccess.sqladapter.common.expression.executableexpression.InsertExpression;
import com.renrotor.dataaccess.sqladapter.common.expression.superexpression.NotSearchExpression;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 数据库支持类.
 */
public abstract class BaseDbSupport<T extends VO<?>> implements DAO<T> {

  /**
   * 管理日志类实例.
   */
  private static final Logger logger = Logger
      .getLogger(BaseDbSupport.class);

  /**
   * 关闭与数据源的连接.
   * 
   * @param connection
   *            需要关闭的连接
   */
  protected static void closeConnect(Connection connection) {
    ConnectionPool.freeConnection(connection);
  }

  /**
   * 关闭与数据源的连接.
   * 
   * @param driverInfo
   *            数据库连接相关的信息
   * @param connection
   *            需要关闭的连接
   */
  protected static void closeConnect(DriverInfo driverInfo,
      Connection connection) {
    ConnectionPool.freeConnection(driverInfo, connection);
  }

  /**
   * 获取与数据源的连接.
   * 
   * @return 获取的连接
   */
  protected static Connection getConnection() {
    return ConnectionPool.getConnection();
  }

  /**
   * 获取与数据源的连接.
   * 
   * @param driverInfo
   *            数据库连接相关的信息
   * @return 获取的连接
   */
  protected static Connection getConnection(DriverInfo driverInfo) {
    return ConnectionPool.getConnection(driverInfo);
  }

  /**
   * 动态特性活动连接对象.
   */
  protected Connection connection = null;

  /**
   * 动态特性结果集对象.
   */
  protected ResultSet resultSet = null;

  /**
   * 动态特性结果集元数据对象.
   */
  protected ResultSetMetaData resultSetMD = null;

  /**
   * 动态特性预编译SQL语句执行对象.
   */
  protected PreparedStatement statement = null;

  /**
   * 本次所查询结果中当前页的index.
   */
  protected int indexOfCurrentPage = 0;

  /**
   * 分页查询所要求的页面显示行数.
   */
  protected int pageSize = 0;

  /**
   * 构造函数.
   */
  public BaseDbSupport() {
  }

  /**
   * 清空当前动态特性值.
   */
  protected void clear() {
    // These fields are per-call state shared by the whole instance. That is why the public entry
    // points are synchronized: one instance runs one statement at a time.
    connection = null;
    statement = null;
    resultSet = null;
    resultSetMD = null;
    pageSize = 0;
    indexOfCurrentPage = 0;
  }

  /**
   * 关闭与数据源的连接, 关闭statement和resultSet.
   * 
   * @param driverInfo
   *            数据库相关信息.
   */
  protected void closeConnect(DriverInfo driverInfo) {
    try {
      if (resultSet != null) {
        resultSet.close();
      }
      if (statement != null) {
        statement.close();
      }
    } catch (SQLException sqle) {
      logger.error(" 关闭连接出错。", sqle);
    } finally {
      // The connection goes back to the pool even if closing the result set or statement fails.
      // Close errors are only logged, never thrown.
      closeConnect(driverInfo, connection);
    }
  }

  /**
   * 执行一个非查询语句, 并返回整型数值.
   * 
   * @param driverInfo
   *            数据库连接相关的信息
   * @param expression
   *            非查询表达式
   * @return Integer 返回值
   * @throws MarsException
   *             框架中所有异常的基类
   */
  @Override
  public synchronized Integer doExec(DriverInfo driverInfo,
      NotSearchExpression expression) throws MarsException {
    // 如果未特别指定driverInfo, 则使用默认的.
    if (driverInfo == null) {
      // A null driverInfo falls back to the pool's default driver info.
      return doExec(expression);
    }
    // Only a SQLException sets this flag, so any other failure still logs the expression.
    boolean isError = false;
    try {
      // 1.初始化
      clear();
      openConnect(driverInfo);
      // 2.执行sql
      connection.setAutoCommit(true);
      try {
        // First try a read-uncommitted isolation and a scrollable statement. If the driver rejects
        // either, fall back to serializable and forward-only.
        connection.setTransactionIsolation(Connection.TRANSACTION_READ_UNCOMMITTED);
        statement = connection.prepareStatement(expression.toString(),
            ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
      } catch (Exception e) {
        connection
            .setTransactionIsolation(Connection.TRANSACTION_SERIALIZABLE);
        statement = connection.prepareStatement(expression.toString(),
            ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
      }
      // 3.获得返回值
      if (statement.execute()) {
        // When the statement yields a result set, the value is its row count, found by moving to
        // the last row. For example, a SELECT of 3 rows gives 3 and an empty one gives 0.
        return statement.getResultSet().last() ? statement.getResultSet()
            .getRow() : 0;
      } else {
        // Otherwise the value is the update count, e.g. 5 for an UPDATE touching 5 rows.
        return statement.getUpdateCount();
      }
    } catch (SQLException SQLe) {
      isError = true;
      // The SQLException is translated for this driver, and the translated exception is what
      // callers see.
      throw ExceptionSwitcher.switchExceptions(driverInfo, SQLe);
    } finally {
      // 如果不是插入语句 或者 不是失败情况下的插入语句 或者 有强制插入语句 才将表达式的toString输出
      if (!(expression instanceof InsertExpression) || !isError
          || ((InsertExpression) expression).isForceLog()) {
        BasicUtils.out(expression, "当前执行语句");
      }
      // The connection is released after logging, on every path.
      closeConnect(driverInfo);
    }
  }

  /**
   * 执行一个非查询语句, 并返回整型数值.
   * 
   * @param expression
   *            非查询表达式
   * @return Integer 返回值
   * @throws MarsException
   *             框架中所有异常的基类
   */
  @Override
  public synchronized Integer doExec(NotSearchExpression expression)
      throws MarsException {
    return doExec(ConnectionPool.getDefaultDriverInfo(), expression);
  }

  /**
   * 执行一个非查询语句, 并返回整型数值.
   * 
   * @param queryStr
   *            查询语句
   * @return Integer 返回值
   */
  public synchronized Integer doExec(String queryStr) throws MarsException {
    // String overloads wrap the text in a NotSearchExpression and use the default driver info.
    return doExec(ConnectionPool.getDefaultDriverInfo(),
        new NotSearchExpression(queryStr));
  }

  /**
   * 执行一个非查询语句, 并返回整型数值.
   * 
   * @param driverInfo
   *            数据库连接相关的信息
   * @param queryStr
   *            查询语句
   * @return Integer 返回值
   * @throws MarsException
   *             框架中所有异常的基类
   */
  public synchronized Integer doExec(DriverInfo driverInfo, String queryStr)
      throws MarsException {
    return doExec(driverInfo, new NotSearchExpression(queryStr));
  }

  /**
   * 执行一个批处理命令, 并返回命令执行记录数集合.
   * 
   * @param expressions
   *            非查询表达式集合
   * @return Integer[] 影响的记录数集合
   * @throws MarsException
   *             框架中所有异常的基类
   * @see #doExecBatch(DriverInfo, Collection)
   */
  @Override
  public synchronized Integer[] doExecBatch(
      Collection<? extends NotSearchExpression> expressions)
      throws MarsException {
    return doExecBatch(ConnectionPool.getDefaultDriverInfo(), expressions);
  }

  /**
   * 执行一个批处理命令, 并返回命令执行记录数集合.
   * 
   * @param driverInfo
   *            数据库连接相关的信息
   * @param expressions
   *            非查询表达式集合
   * @return Integer[] 影响的记录数集合
   * @throws MarsException
   *             框架中所有异常的基类
   */
  @Override
  public synchronized Integer[] doExecBatch(DriverInfo driverInfo,
      Collection<? extends NotSearchExpression> expressions)
      throws MarsException {
    // There is one count per expression, in execution order. An empty collection commits nothing
    // and returns an empty array.
    List<Integer> updateCounts = new ArrayList<Integer>();
    try {
      // 1.初始化
      clear();
      openConnect(driverInfo);
      // With auto-commit off, all statements commit together at the commit call below. A failure
      // rolls them back before auto-commit is switched back on.
      connection.setAutoCommit(false);
      connection.setTransactionIsolation(Connection.TRANSACTION_READ_COMMITTED);
      // 2.批量执行
      for (NotSearchExpression expression : expressions) {
        // Unlike doExec, there is no forward-only fallback here, so the driver must accept
        // scroll-insensitive statements. The previous statement, with its result set, is closed
        // first; closeConnect closes the last.
        if (statement != null) {
          statement.close();
        }
        statement = connection.prepareStatement(expression.toString(),
            ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
        // 3.获得返回值
        if (statement.execute()) {
          updateCounts.add(statement.getResultSet().last() ? statement
              .getResultSet().getRow() : 0);
        } else {
          updateCounts.add(statement.getUpdateCount());
        }
      }
      connection.commit();
      connection.setAutoCommit(true);
    } catch (SQLException SQLe) {
      try {
        connection.rollback();
        connection.setAutoCommit(true);
      } catch (SQLException rollbackE) {
        logger.error(" 回滚批处理出错。", rollbackE);
      }
      throw ExceptionSwitcher.switchExceptions(driverInfo, SQLe);
    } finally {
      closeConnect(driverInfo);
    }
    // The array keeps the order of the input expressions.
    return updateCounts.toArray(new Integer[0]);
  }

  /**
   * 打开数据库连接.
   * 
   * @param driverInfo
   *            数据库连接相关的信息
   */
  protected void openConnect(DriverInfo driverInfo) {
    // closeConnect later returns this field's connection to the pool.
    connection = getConnection(driverInfo);
  }

}
