/*
 * Runs SQL text or search expressions against a pooled connection and turns query results into
 * CommonVO objects holding strings. String overloads wrap the text in an expression, and overloads
 * without driver info use the pool's default, so every call ends in a driverInfo method. Each
 * search clears the shared connection, statement and result fields inherited from BaseDbSupport,
 * opens a connection, runs the query and copies rows into a new VO. It then logs the expression
 * and closes everything in finally. The loaders read resultSet and resultSetMD from those fields,
 * so both must be set before they are called.
 */
package com.renrotor.dataaccess.basic;

import com.renrotor.core.exceptions.messaging.MarsException;
import com.renrotor.core.minitools.object.BasicUtils;
import com.renrotor.dataaccess.pool.ConnectionPool;
import com.renrotor.dataaccess.sqladapter.common.exceptionswitcher.ExceptionSwitcher;
import com.renrotor.dataaccess.sqladapter.common.expression.superexpression.NotSearchExpression;
import com.renrotor.dataaccess.sqladapter.common.expression.superexpression.SearchExpression;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 通用数据库操作组件.
 * <p>
 * 可实现不带条件的简单查询,增,删,改等操作, 另外也可以作为备用组件, 虽不建议使用, 操作一切组件无法满足的情况.
 * 
 */
public class CommonDAO extends BaseDbSupport<CommonVO> {

  /**
   * 管理日志类实例.
   */
  private static final Logger logger =
    Logger.getLogger(CommonDAO.class);

  /**
   * 构造函数.
   */
  public CommonDAO() {
    super();
  }

  /**
   * 清空当前动态特性值.
   */
  @Override
  protected void clear() {
    super.clear();
  }

  /**
   * Same outcome as the inherited string version: the expression overload passes the default
   * driver info on.
   */
  @Override
  public Integer doExec(String sqlString) throws MarsException {
    return doExec(new NotSearchExpression(sqlString));
  }

  /**
   * 执行批量SQL语句修改数据库.
   * 
   * @param sqls
   *            修改数据库的SQL语句集合, 批量执行
   * @return Integer[] 影响的记录数集合
   * @throws MarsException
   *             框架中所有异常的基类
   */
  public Integer[] doExecBatch(List<String> sqls) throws MarsException {
    // A null list is rejected before a connection is opened. An empty list still opens one,
    // commits nothing and returns an empty array.
    if (sqls == null) {
      throw new IllegalStateException(" 执行语句不能为空。");
    }
    // 构造表达式.
    List<NotSearchExpression> expressions = new ArrayList<NotSearchExpression>();
    String[] sqlStrings = sqls.toArray(new String[0]);
    for (int i = 0; i < sqlStrings.length; i++) {
      expressions.add(new NotSearchExpression(sqlStrings[i]));
    }
    // 执行.
    return doExecBatch(expressions);
  }

  @Override
  public synchronized CommonVO doSearch(DriverInfo driverInfo,
      SearchExpression expression) throws MarsException {
    // 如果未特别指定driverInfo, 则使用默认的.
    if (driverInfo == null) {
      // With no driver info given, this goes through the default-driver overload and comes back
      // here with the pool's default.
      return doSearch(expression);
    }

    try {
      // 1.初始化
      clear();
      openConnect(driverInfo);
      // 2.执行sql
      try {
        // Drivers that reject READ_UNCOMMITTED fall back to SERIALIZABLE. The statement is the
        // default type, so loadResult only moves forward with next().
        connection.setTransactionIsolation(Connection.TRANSACTION_READ_UNCOMMITTED);
      } catch (Exception e) {
        connection
            .setTransactionIsolation(Connection.TRANSACTION_SERIALIZABLE);
      }
      statement = connection.prepareStatement(expression.toString());
      resultSet = statement.executeQuery();
      resultSetMD = resultSet.getMetaData();
      // The VO is fully built before finally closes the result set. setMetaData copies names and
      // types into maps, so the VO keeps no open JDBC object.
      return loadResult();
    } catch (SQLException e) {
      throw ExceptionSwitcher.switchExceptions(driverInfo, e);
    } finally {
      // Runs on success and on failure, before the connection is released.
      BasicUtils.out(expression, "当前执行语句");
      closeConnect(driverInfo);
    }
  }

  @Override
  public synchronized CommonVO doSearch(SearchExpression expression)
      throws MarsException {
    return doSearch(ConnectionPool.getDefaultDriverInfo(), expression);
  }

  /**
   * 执行普通的查询, 返回VO.
   * 
   * @param sqlString
   *            查询语句
   * @return CommonVO 返回查询结果集和元数据
   * @throws MarsException
   *             框架中所有异常的基类
   */
  public CommonVO doSearch(String sqlString) throws MarsException {
    return doSearch(new SearchExpression(sqlString));
  }

  /**
   * 执行普通的查询, 返回VO.
   * 
   * @param driverInfo
   *            数据库连接相关的信息
   * @param sqlString
   *            查询语句
   * @return CommonVO 返回查询结果集和元数据
   */
  public CommonVO doSearch(DriverInfo driverInfo, String sqlString)
      throws MarsException {
    return doSearch(driverInfo, new SearchExpression(sqlString));
  }

  @Override
  public synchronized CommonVO doSearchPaginate(DriverInfo driverInfo,
      SearchExpression expression, int pageSize, int indexOfCurrentPage)
      throws MarsException {
    // 如果未特别指定driverInfo, 则使用默认的.
    if (driverInfo == null) {
      return doSearchPaginate(expression, pageSize, indexOfCurrentPage);
    }

    // Checked before any connection is taken, so bad arguments cost no pool connection.
    if (pageSize < 1) {
      throw new IllegalArgumentException("页大小不能小于1.");
    }
    if (indexOfCurrentPage < 0) {
      throw new IllegalArgumentException("当前页不能小于0.");
    }
    try {
      // 1.初始化
      clear();
      // Stored in fields because loadResultPaginate computes pages from this.pageSize and writes
      // the clamped page back to this.indexOfCurrentPage.
      this.pageSize = pageSize;
      this.indexOfCurrentPage = indexOfCurrentPage;
      openConnect(driverInfo);
      // 2.执行sql
      try {
        connection.setTransactionIsolation(Connection.TRANSACTION_READ_UNCOMMITTED);
        // A scrollable result set is requested because loadResultPaginate calls last(),
        // beforeFirst() and absolute() on it.
        statement = connection.prepareStatement(expression.toString(),
            ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
      } catch (Exception e) {
        connection
            .setTransactionIsolation(Connection.TRANSACTION_SERIALIZABLE);
        statement = connection.prepareStatement(expression.toString(),
            ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
      }
      resultSet = statement.executeQuery();
      resultSetMD = resultSet.getMetaData();
      // 3.获得返回值
      return loadResultPaginate(pageSize, indexOfCurrentPage);
    } catch (SQLException SQLe) {
      throw ExceptionSwitcher.switchExceptions(driverInfo, SQLe);
    } finally {
      BasicUtils.out(expression, "当前执行语句");
      closeConnect(driverInfo);
    }
  }

  @Override
  public synchronized CommonVO doSearchPaginate(SearchExpression expression,
      int pageSize, int indexOfCurrentPage) throws MarsException {
    return doSearchPaginate(ConnectionPool.getDefaultDriverInfo(), expression,
        pageSize, indexOfCurrentPage);
  }

  /**
   * 分页查询, 通过SQL语句.
   * 
   * @param sqlString
   *            SQL语句.
   * @param page_size
   *            页大小
   * @param current_page
   *            第current_page页, 是从0到n的
   * @return CommonVO 返回查询结果集和元数据
   * @throws MarsException
   *             框架中所有异常的基类
   */
  public CommonVO doSearchPaginate(String sqlString, int page_size,
      int current_page) throws MarsException {
    return doSearchPaginate(new SearchExpression(sqlString), page_size,
        current_page);
  }

  // ------------------最底层的实现------------------

  /**
   * 取一个ResultSet, 导入到CommonVO.
   * 
   * @return CommonVO 封装result set(数据库查询记录)和meta data(记录结构)
   */
  private CommonVO loadResult() throws SQLException {
    CommonVO vo = new CommonVO();
    // 1.记录结构
    int nCols = resultSetMD.getColumnCount();
    // setMetaData fills the position-to-name map that getColumnName(i) reads below, so it must
    // come before the row loop.
    vo.setColumnCount(nCols);
    vo.setMetaData(resultSetMD);
    int rowCountInSQL = 0;
    // 2.数据记录
    String strValue = "";
    while (resultSet.next()) {
      for (int i = 0; i < nCols; i++) {
        strValue = JDBCTypeMapper.getColumnDataString(i + 1, resultSet,
            resultSetMD);
        // addColumn upper-cases and trims the name, so labels that match after that share one key,
        // and the later column's value wins.
        vo.addColumn(vo.getColumnName(i), strValue);
      }
      vo.addRow();
      rowCountInSQL++;
    }
    // 3.记录数量
    vo.setRowCountInSQL(rowCountInSQL);
    // An unpaged result counts as one page, with the page size equal to the row count.
    vo.setPageSize(rowCountInSQL);
    vo.setRowCountInVO(rowCountInSQL);
    if (rowCountInSQL == 0) {
      // 无结果
      vo.setPageCount(0);
      // With no rows the index is -1, so hasNextPage and hasPreviousPage are both false.
      vo.setIndexOfCurrentPage(-1);
    } else {
      // 有结果, 只有一页
      vo.setPageCount(1);
      vo.setIndexOfCurrentPage(0);
    }
    return vo;
  }

  /**
   * 取一个ResultSet, 导入到CommonVO.
   * 
   * @param indexOfCurrentPage
   *            第current_page页, 是从0到n的
   * @param pageSize
   *            一页的数量
   * @return CommonVO 封装result set(数据库查询记录)和meta data(记录结构)
   * @throws SQLException
   *             数据库访问异常
   */
  private CommonVO loadResultPaginate(int pageSize,
      int indexOfCurrentPage) throws SQLException {
    CommonVO vo = new CommonVO();
    // 1.记录结构
    int nCols = resultSetMD.getColumnCount();
    vo.setColumnCount(nCols);
    vo.setMetaData(resultSetMD);
    // last() puts the cursor on the final row, so getRow() gives the total row count without
    // reading each row.
    boolean hasRows = resultSet.last();
    // 2.记录数量
    int rowCountInSQL = hasRows ? resultSet.getRow() : 0;
    vo.setRowCountInSQL(rowCountInSQL);
    vo.setPageSize(pageSize);
    if (rowCountInSQL != 0) {
      // 有结果, 显示页码
      // 3.1计算页码
      int pageCount;
      // Ceiling division. With 25 rows and a page size of 10, 25 % 10 = 5, so pageCount = 25 / 10
      // + 1 = 3.
      if (rowCountInSQL % this.pageSize == 0) {
        pageCount = rowCountInSQL / this.pageSize;
      } else {
        pageCount = rowCountInSQL / this.pageSize + 1;
      }
      vo.setPageCount(pageCount);
      if (indexOfCurrentPage >= pageCount) {
        logger.warn("Index of current page is greater than page count in "
            + "resultSet. Will set index of current page to last page in "
            + "resultSet.");
        // A page past the end becomes the last page. For example, index 5 with 3 pages becomes 2.
        // Only the field changes, and the steps below read the field.
        this.indexOfCurrentPage = pageCount - 1;
      }
      if (indexOfCurrentPage < 0) {
        logger.warn("Index of current page is less than 0. Will set "
            + "index of current page to the first page.");
        this.indexOfCurrentPage = 0;
      }
      vo.setIndexOfCurrentPage(this.indexOfCurrentPage);
      // 3.2计算位置
      int indexOfFirstRowOfCurrentPage = this.indexOfCurrentPage
          * this.pageSize + 1;
      int indexOfLastRowOfCurrentPage =
        (this.indexOfCurrentPage + 1) * this.pageSize < rowCountInSQL
          ? (this.indexOfCurrentPage + 1) * this.pageSize
          : rowCountInSQL;
      vo.setRowCountInVO(indexOfLastRowOfCurrentPage
          - indexOfFirstRowOfCurrentPage + 1);
      // 4.定位
      if (indexOfFirstRowOfCurrentPage == 1) {

        // The cursor is left just before the first wanted row, so the loop's first next() lands on
        // it. For row 21, absolute(20) is used.
        resultSet.beforeFirst();
      } else if (indexOfFirstRowOfCurrentPage > 1) {

        resultSet.absolute(indexOfFirstRowOfCurrentPage - 1);
      }
      // 5.数据记录
      String strValue = "";
      for (int j = indexOfFirstRowOfCurrentPage; j <= indexOfLastRowOfCurrentPage;
          j++) {
        // Each pass moves one row, so the loop reads exactly rowCountInVO rows.
        resultSet.next();
        for (int i = 0; i < nCols; i++) {
          strValue = JDBCTypeMapper.getColumnDataString(i + 1, resultSet,
              resultSetMD);
          vo.addColumn(vo.getColumnName(i), strValue);
        }
        vo.addRow();
      }
      return vo;
    } else {
      // 无结果, 隐藏页码
      vo.setPageCount(0);
      // Unlike loadResult, an empty paged result reports index 0, with pageCount 0, so hasNextPage
      // is still false.
      vo.setIndexOfCurrentPage(0);
      vo.setRowCountInVO(0);
      return vo;
    }
  }

}
