package com.renrotor.dataaccess.basic;

import java.util.List;
import java.util.Map;

/**
 * 分页查询结果
 *
 * @param <RowType>
 */
public interface VO<RowType> {

    int getIndexOfCurrentPage();

    int getPageCount();

    int getPageSize();

    int getRowCountInSQL();

    int getRowCountInVO();

    /**
     * Each row maps string keys to string values, so column data must already be converted to
     * text.
     */
    List<Map<String, String>> getRows();

    /**
     * 数据存在
     *
     * @return 数据存在就返回true；否则，返回false
     */
    boolean hasData();

    /**
     * 判断在该页面之后是否存在页面数据
     *
     * @return 找到就返回true；否则，返回false
     */
    boolean hasNextPage();

    /**
     * 判断在该页面之前是否存在页面数据
     *
     * @return 找到就返回true；否则，返回false
     */
    boolean hasPreviousPage();

}
