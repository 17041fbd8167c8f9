package com.renrotor.dataaccess.basic;

import com.renrotor.core.exceptions.messaging.MarsException;
import com.renrotor.dataaccess.sqladapter.common.expression.superexpression.NotSearchExpression;
import com.renrotor.dataaccess.sqladapter.common.expression.superexpression.SearchExpression;

import java.util.Collection;

/**
 * The interface is for Data Access Objects.
 * <pre>
 *        /------------- Data Access Layer
 *       /
 *   DAO -------------- Connection <br>
 *       \
 *        \------------ Data Model
 * </pre>
 * 
 * @param <T>
 *            Data Model
 */
public interface DAO<T extends VO<?>> {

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
  Integer doExec(DriverInfo driverInfo, NotSearchExpression expression)
    throws MarsException;

  /**
   * 执行一个非查询语句, 并返回整型数值.
   * 
   * @param expression
   *            非查询表达式
   * @return Integer 返回值
   * @throws MarsException
   *             框架中所有异常的基类
   */
  Integer doExec(NotSearchExpression expression) throws MarsException;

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
  Integer[] doExecBatch(DriverInfo driverInfo,
    Collection<? extends NotSearchExpression> expressions)
    throws MarsException;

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
  Integer[] doExecBatch(Collection<? extends NotSearchExpression> expressions)
    throws MarsException;

  /**
   * 执行一个普通SQL查询语句.
   * 
   * @param driverInfo
   *            数据库连接相关的信息
   * @param expression
   *            查询表达式
   * @return T 数据查询封装类, 包含有bean和resultSet
   */
  T doSearch(DriverInfo driverInfo, SearchExpression expression)
    throws MarsException;

  /**
   * 执行一个普通SQL查询语句.
   * 
   * @param expression
   *            查询表达式
   * @return T 数据查询封装类, 包含有bean和resultSet
   * @throws MarsException
   *             框架中所有异常的基类
   */
  T doSearch(SearchExpression expression) throws MarsException;

  /**
   * 执行一个分页SQL查询语句.
   * 
   * @param driverInfo
   *            数据库连接相关的信息
   * @param expression
   *            查询表达式
   * @param pageSize
   *            页大小(每页显示的记录数)
   * @param indexOfCurrentPage
   *            分页显示页的index(第一页是0)
   * @return T 返回查询结果集和元数据
   */
  T doSearchPaginate(DriverInfo driverInfo, SearchExpression expression,
      int pageSize, int indexOfCurrentPage) throws MarsException;

  /**
   * 执行一个分页SQL查询语句.
   * @param expression 查询表达式
   * @param pageSize 页大小(每页显示的记录数)
   * @param indexOfCurrentPage 分页显示页的index(第一页是0)
   * @return T 返回查询结果集和元数据
   * @throws MarsException Mars框架异常基类
   */
  T doSearchPaginate(SearchExpression expression, int pageSize,
      int indexOfCurrentPage) throws MarsException;

}
