package com.renrotor.dataaccess.sqladapter.common.expression.operation;

/**
 * [EN]SQL statement:＜Less than
 * [CN]SQL语句：＜
 * 
 */
public class OperationLT extends CommonOperation 
{
	/**
	 * The comments show a full-width sign, but the emitted operator is ASCII "<". The (String,
	 * Object) form quotes a String argument as a value. Use the four-String form to compare two
	 * columns.
	 */
	private static final long serialVersionUID = 6654871546565689311L;

	/**
	 * [EN]Eg:[SQL]＜
	 * [CN]例子: [SQL]＜
	 * 
	 * @param column
	 *            Table column name
	 * @param source
	 *            Value need to be set;Can be <code>null</code>
	 * @param prex
	 *            Table prex
	 */
	public OperationLT(String column,Object source,String prex) { super(column,source,prex,"<"); }

	/**
	 * [EN]Eg:[SQL]＜
	 * [CN]例子: [SQL]＜
	 * 
	 * @param column
	 *            Table column name
	 * @param source
	 *            Value need to be set;Can be <code>null</code>
	 */
	public OperationLT(String column,Object source) { this(column,source,""); }

	/**
	 * [EN]Eg:[SQL]＜
	 * [CN]例子: [SQL]＜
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
	public OperationLT(String sColumn,String sPrex,String dColumn,String dPrex) { super(sColumn,sPrex,dColumn,dPrex,"<"); }
}
