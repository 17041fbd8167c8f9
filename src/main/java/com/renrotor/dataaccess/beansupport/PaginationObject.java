package com.renrotor.dataaccess.beansupport;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * 分页数据对象
 * </p>
 * 
 * @param <T> 数据类型
 */
public class PaginationObject<T> implements Serializable
{
	/** serialVersionUID */
	private static final long serialVersionUID = -3207420571373617426L;

	/** 当前页数据 */
	private List<T> data;

	/** 总记录数 */
	private int totalCount;

	/** 总页数 */
	private int totalPageCount;

	/** 当前页索引(第一页是0) */
	private int pageIndex;

	/** 页大小 */
	private int pageSize;

	/** data getter */
	public List<T> getData()
	{
		return data;
	}

	/** data setter */
	public void setData(List<T> data)
	{
		this.data = data;
	}

	/** totalCount getter */
	public int getTotalCount()
	{
		return totalCount;
	}

	/** totalCount setter */
	public void setTotalCount(int totalCount)
	{
		this.totalCount = totalCount;
	}

	/** totalPageCount getter */
	public int getTotalPageCount()
	{
		return totalPageCount;
	}

	/** totalPageCount setter */
	public void setTotalPageCount(int totalPageCount)
	{
		this.totalPageCount = totalPageCount;
	}

	/** pageIndex getter */
	public int getPageIndex()
	{
		return pageIndex;
	}

	/** pageIndex setter */
	public void setPageIndex(int pageIndex)
	{
		this.pageIndex = pageIndex;
	}

	/** pageSize getter */
	public int getPageSize()
	{
		return pageSize;
	}

	/** pageSize setter */
	public void setPageSize(int pageSize)
	{
		this.pageSize = pageSize;
	}
}
