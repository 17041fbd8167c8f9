package com.renrotor.dataaccess.sqladapter.common.expression.operation;

/**
 * [EN]SQL Statement:Less than or equal
 * [CN]SQL语句 ：<=
 * 
 */
public class OperationLE extends CommonOperation 
{
	/**
	 * Only fixes the operator "<=". Values are rendered by convertValue: Strings quoted, Numbers
	 * bare, Dates formatted. Anything else, including null, is appended as the text null.
	 */
	private static final long serialVersionUID = 7649059918917768260L;

	/**
	 * [EN]Eg:[SQL]<=
	 * [CN]例子: [SQL]<=
	 * 
	 * @param column
	 *            Table column name
	 * @param source
	 *            Value need to be set;Can be <code>null</code>
	 * @param prex
	 *            Table prex
	 */
	public OperationLE(String column,Object source,String prex) { super(column,source,prex,"<="); }

	/**
	 * [EN]Eg:[SQL]<=
	 * [CN]例子: [SQL]<=
	 * 
	 * @param column
	 *            Table column name
	 * @param source
	 *            Value need to be set;Can be <code>null</code>
	 */
	public OperationLE(String column,Object source) { this(column,source,""); }

	/**
	 * [EN]Eg:[SQL]<=
	 * [CN]例子: [SQL]<=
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
	public OperationLE(String sColumn,String sPrex,String dColumn,String dPrex) { super(sColumn,sPrex,dColumn,dPrex,"<="); }
}
