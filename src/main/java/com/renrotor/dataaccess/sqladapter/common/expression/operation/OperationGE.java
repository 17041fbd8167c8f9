package com.renrotor.dataaccess.sqladapter.common.expression.operation;

/**
 * [EN]SQL Statement:Greater than or equal
 * [CN]SQL语句：>=
 * 
 */
public class OperationGE extends CommonOperation 
{
	/**
	 * Only fixes the operator ">=". The two-argument form passes an empty prex, so no table
	 * qualifier is added. Unsupported or null values become the text null after the operator.
	 */
	private static final long serialVersionUID = 5129406975806560856L;

	/**
	 * [EN]Eg:[SQL]>=
	 * [CN]例子: [SQL]>=
	 * 
	 * @param column
	 *            Table column name
	 * @param source
	 *            Value need to be set;Can be <code>null</code>
	 * @param prex
	 *            Table prex
	 */
	public OperationGE(String column,Object source,String prex) { super(column,source,prex,">="); }

	/**
	 * [EN]Eg:[SQL]>=
	 * [CN]例子: [SQL]>=
	 * 
	 * @param column
	 *            Table column name
	 * @param source
	 *            Value need to be set;Can be <code>null</code>
	 */
	public OperationGE(String column,Object source) { this(column,source,""); }

	/**
	 * [EN]Eg:[SQL]>=
	 * [CN]例子: [SQL]>=
	 * 
	 * @param sColumn
	 *            Source column name
	 * @param sPrex
	 *            Source prex
	 * @param dColumn
	 *            Destination column name
	 * @param dPrex
	 *            Destination prex
	 */
	public OperationGE(String sColumn,String sPrex,String dColumn,String dPrex) { super(sColumn,sPrex,dColumn,dPrex,">="); }
}
