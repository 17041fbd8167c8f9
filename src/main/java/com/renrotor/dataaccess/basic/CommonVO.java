package com.renrotor.dataaccess.basic;

import java.io.Serializable;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通用数据对象.
 * 
 */
public class CommonVO implements Serializable, VO<Map> {

  /**
   * 序列化 ID .
   */
  private static final long serialVersionUID = 1L;

  /**
   * Map< Integer, Sting > Map< 标题在电子表格中的位置(从0开始算起), 标题全称 >.
   */
  private HashMap<Integer, String> col_Pos_Name_Pair = new HashMap<Integer, String>();
  /**
   * Map< String, Integer > Map< 标题全称, 标题在电子表格中的位置(从0开始算起) >.
   */
  private HashMap<String, Integer> col_Name_Pos_Pair = new HashMap<String, Integer>();

  /**
   * Map< Integer, Integer > Map< 标题在电子表格中的位置(从0开始算起), 标题数据类型 >.
   */
  private HashMap<Integer, Integer> col_Pos_Type_Pair = new HashMap<Integer, Integer>();

  /**
   * 列数.
   */
  private int columnCount = 0;

  /**
   * 页大小, 0表示未设置分页查询.
   */
  private int pageSize = 0;

  /**
   * resultSet中总记录数, 不分页.
   */
  private int rowCountInSQL = 0;

  /**
   * 当前VO处理的总记录数, 如果分页, 则是当前页的记录数.
   */
  private int rowCountInVO = 0;

  /**
   * 本次所查询结果中当前页的index.
   */
  private int indexOfCurrentPage = 0;

  /**
   * 总页数, 0表示未设置分页查询.
   */
  private int pageCount = 0;

  /**
   * 行数据集.
   */
  private ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();

  /**
   * 当前行.
   */
  private HashMap<String, String> row = new HashMap<String, String>();

  /**
   * 当前列.
   * 
   * @param columnName
   *            栏位名
   * @param columnValue
   *            内容
   */
  void addColumn(String columnName, String columnValue) {
    // Names are upper-cased and trimmed, so lookups ignore case and surrounding spaces. Two
    // columns differing only that way overwrite each other in a row.
    columnName = columnName.toUpperCase().trim();
    row.put(columnName, columnValue);
  }

  /**
   * 把一个行加入到集合中.
   */
  void addRow() {
    // The row is stored by reference and then replaced, so later addColumn calls cannot alter a
    // stored row.
    rows.add(row);
    // 开始一个新的行.
    row = new HashMap<String, String>();
  }

  /**
   * 清空当前动态特性值.
   */
  void clear() {
    // Fresh collections are made, so a list handed out earlier by getRowsSafe is not emptied.
    col_Pos_Name_Pair.clear();
    col_Name_Pos_Pair.clear();
    col_Pos_Type_Pair.clear();
    columnCount = 0;
    rowCountInSQL = 0;
    rowCountInVO = 0;
    indexOfCurrentPage = 0;
    pageSize = 0;
    pageCount = 0;
    row = new HashMap<String, String>();
    rows = new ArrayList<HashMap<String, String>>();
  }

  /**
   * 数据库记录中的列宽.
   * 
   * @return int 列宽
   */
  public int getColumnCount() {
    return columnCount;
  }

  /**
   * 返回数据库字段在元数据中的index.
   * 
   * @param strColumnName
   *            栏位名
   * @return int 栏位顺序
   */
  public int getColumnIndex(String strColumnName) {
    // An unknown name makes get return null, and the unboxing then throws NullPointerException.
    return col_Name_Pos_Pair.get(strColumnName.toUpperCase().trim());
  }

  /**
   * 返回数据库字段的名字.
   * 
   * @param iPos
   *            栏位顺序
   * @return String strColumnName 栏位名
   */
  public String getColumnName(int iPos) {
    // An unknown position returns null.
    return col_Pos_Name_Pair.get(iPos);
  }

  /**
   * 返回数据库字段的类型以java.sql.Types的形式.
   * 
   * @param iPos
   *            栏位顺序
   * @return int 栏位类型
   */
  public int getColumnType(int iPos) {
    return col_Pos_Type_Pair.get(iPos);
  }

  /**
   * 返回数据库字段的类型以java.sql.Types的形式.
   * 
   * @param columnName
   *            栏位名
   * @return int 栏位类型
   */
  public int getColumnType(String columnName) {
    return col_Pos_Type_Pair.get(getColumnIndex(columnName.toUpperCase().trim()));
  }

  /**
   * 本次所查询结果中当前页的index.
   * 
   * @return int 当前页位置
   */
  @Override
  public int getIndexOfCurrentPage() {
    return indexOfCurrentPage;
  }

  /**
   * 总页数, 0表示未设置分页查询.
   * 
   * @return int 所有页数
   */
  @Override
  public int getPageCount() {
    return pageCount;
  }

  /**
   * 页大小, 0表示未设置分页查询.
   * 
   * @return int 页大小
   */
  @Override
  public int getPageSize() {
    return pageSize;
  }

  /**
   * resultSet中总记录数, 不分页.
   * 
   * @return int 记录数
   */
  @Override
  public int getRowCountInSQL() {
    return rowCountInSQL;
  }

  /**
   * 当前VO处理的总记录数, 如果分页, 则是当前页的记录数.
   * 
   * @return int 记录数
   */
  @Override
  public int getRowCountInVO() {
    return rowCountInVO;
  }

  /**
   * 行数据集.
   * 
   * @return List&lt;Map&lt;String, String&gt;&gt; 所有查询到的数据
   */
  @Override
  public List<Map<String, String>> getRows() {
    // Only the list is new; the row maps are shared, so editing one changes this VO.
    List<Map<String, String>> _rows = new ArrayList<Map<String, String>>();
    _rows.addAll(rows);
    return _rows;
  }

  /**
   * 行数据集.
   * 
   * @return ArrayList 所有查询到的数据
   */
  public ArrayList<HashMap<String, String>> getRowsSafe() {
    // Returns the internal list itself; changes to it change this VO.
    return rows;
  }

  /**
   * 从指定的列, 行中获取数据.
   * 
   * @param columnIndex
   *            列号
   * @param rowIndex
   *            行号
   * @return String 指定的列, 行中获取数据
   */
  public String getValue(int columnIndex, int rowIndex) {
    String columnName = getColumnName(columnIndex);
    return getValue(columnName, rowIndex);
  }

  /**
   * 从指定的列, 行中获取数据.
   * 
   * @param columnName
   *            列名
   * @param rowIndex
   *            行号
   * @return String 指定的列, 行中获取数据
   */
  public String getValue(String columnName, int rowIndex) {
    columnName = columnName.toUpperCase().trim();
    // rowIndex is 0-based within this VO, i.e. the current page, not the whole result. An
    // out-of-range index throws IndexOutOfBoundsException, and an unknown column gives null.
    return rows.get(rowIndex).get(columnName);
  }

  /**
   * 判断是否存在数据.
   * @return boolean 是否存在数据, true表示有数据, false表示无数据
   */
  @Override
  public boolean hasData() {
    // Based on the total count across the result, not the rows held here.
    if (rowCountInSQL != 0) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * 判断是否存在下一页.
   * 
   * @return boolean 是否存在下一页, true表示存在, false表示不存在
   */
  @Override
  public boolean hasNextPage() {
    int currentPage = getIndexOfCurrentPage();
    // The -1 index from an unpaged empty result fails the first test. Example: with 3 pages, index
    // 1 gives true and index 2 gives false.
    if (currentPage >= 0 && currentPage + 1 < getPageCount()) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * 判断是否存在前一页.
   * @return boolean 是否存在前一页, true表示存在, false表示不存在
   */
  @Override
  public boolean hasPreviousPage() {
    int currentPage = getIndexOfCurrentPage();
    if (currentPage > 0) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * columnCount得到当前VO中的数据行宽..
   * 
   * @param columnCount
   *            行宽
   */
  void setColumnCount(int columnCount) {
    this.columnCount = columnCount;
  }

  /**
   * Map< Integer, Sting > Map< 标题在电子表格中的位置(从0开始算起), 标题全称 >.
   * 
   * @param iPos
   *            位置
   * @param strColumnName
   *            栏位名
   */
  void setColumnPositionNameMap(int iPos, String strColumnName) {
    // Both maps change together. With a duplicate name, the name map keeps the later position,
    // while the position map keeps both.
    col_Pos_Name_Pair.put(iPos, strColumnName.toUpperCase().trim());
    col_Name_Pos_Pair.put(strColumnName.toUpperCase().trim(), iPos);
  }

  /**
   * Map< Integer, Integer> Map< 标题在电子表格中的位置(从0开始算起), 标题数据类型 >.
   * 
   * @param iPos
   *            位置
   * @param type
   *            java.sql.Types类型
   */
  void setColumnPositionTypeMap(int iPos, int type) {
    col_Pos_Type_Pair.put(iPos, type);
  }

  /**
   * 本次所查询结果中当前页的index.
   * 
   * @param indexOfCurrentPage
   *            当前页位置
   */
  void setIndexOfCurrentPage(int indexOfCurrentPage) {
    this.indexOfCurrentPage = indexOfCurrentPage;
  }

  /**
   * 设置元数据.
   * 
   * @param resultSetMD
   *            元数据
   * @throws SQLException
   *             数据库访问异常
   */
  void setMetaData(ResultSetMetaData resultSetMD) throws SQLException {
    for (int col = 0; col < resultSetMD.getColumnCount(); col++) {
      // The label is preferred so SQL aliases become keys. The column name is used when the label
      // is null or empty.
      String columnName = resultSetMD.getColumnLabel(col + 1);
      if ((columnName == null) || (columnName.length() == 0)) {
        columnName = resultSetMD.getColumnName(col + 1);
      }
      setColumnPositionNameMap(col, columnName);
      setColumnPositionTypeMap(col, resultSetMD.getColumnType(col + 1));
    }
  }

  /**
   * 总页数, 0表示未设置分页查询.
   * 
   * @param pageCount
   *            总页数
   */
  void setPageCount(int pageCount) {
    this.pageCount = pageCount;
  }

  /**
   * 页大小, 0表示未设置分页查询.
   * 
   * @param pageSize
   *            页大小
   */
  void setPageSize(int pageSize) {
    this.pageSize = pageSize;
  }

  /**
   * resultSet中总记录数, 不分页.
   * 
   * @param rowCountInSQL
   *            总记录数
   */
  void setRowCountInSQL(int rowCountInSQL) {
    this.rowCountInSQL = rowCountInSQL;
  }

  /**
   * 当前VO处理的总记录数, 如果分页, 则是当前页的记录数.
   * 
   * @param rowCountInVO
   *            页记录数
   */
  void setRowCountInVO(int rowCountInVO) {
    this.rowCountInVO = rowCountInVO;
  }

  /**
   * 给指定的列, 行赋值.
   * 
   * @param columnIndex
   *            列号
   * @param rowIndex
   *            行号
   * @param value
   *            值
   */
  public void setValue(int columnIndex, int rowIndex, String value) {
    String columnName = getColumnName(columnIndex);
    setValue(columnName, rowIndex, value);
  }

  /**
   * 给指定的列, 行赋值.
   * 
   * @param columnName
   *            列名
   * @param rowIndex
   *            行号
   * @param value
   *            值
   */
  public void setValue(String columnName, int rowIndex, String value) {
    // Writes into an existing row under the normalized name. The name does not have to be a known
    // column.
    rows.get(rowIndex).put(columnName.toUpperCase().trim(), value);
  }

}
