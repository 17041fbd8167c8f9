package com.renrotor.dataaccess.sqladapter.common.expression.operation;

/**
 * [EN]SQL Statement:＞Greater than
 * [CN]SQL语句：＞
 * 
 */
public class OperationGT extends CommonOperation 
{
	/**
	 * The comments show a full-width sign, but the emitted operator is ASCII ">". Three Strings
	 * mean (column, value, prex); four Strings mean two qualified columns, which are delimited
	 * rather than quoted.
	 */
	private static final long serialVersionUID = 1797482950407380856L;

	/**
	 * [EN]Eg:[SQL]＞
	 * [CN]例子: [SQL]＞
	 * 
	 * @param column
	 *            Table column name
	 * @param source
	 *            Value need to be set;Can be <code>null</code>
	 * @param prex
	 *            table prex
	 */
	public OperationGT(String column,Object source,String prex) { super(column,source,prex,">"); }

	/**
	 * [EN]Eg:[SQL]＞
	 * [CN]例子: [SQL]＞
	 * 
	 * @param column
	 *            Table column name
	 * @param source
	 *            Value need to be set;Can be <code>null</code>
	 */
	public OperationGT(String column,Object source) { this(column,source,""); }

	/**
	 * [EN]Eg:[SQL]＞
	 * [CN]例子: [SQL]＞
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
	public OperationGT(String sColumn,String sPrex,String dColumn,String dPrex) { super(sColumn,sPrex,dColumn,dPrex,">"); }
}
