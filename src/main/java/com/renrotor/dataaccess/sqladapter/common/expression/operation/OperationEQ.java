package com.renrotor.dataaccess.sqladapter.common.expression.operation;

/**
 * [EN]SQL Statement:Equal
 * [CN]SQL语句：=
 * 
 */
public class OperationEQ extends CommonOperation 
{
	/**
	 * Only fixes the operator "=". Two arguments pick the (String, Object) form, so a String
	 * second argument is quoted as a value. Four Strings compare two columns. A null source is
	 * appended as the text null.
	 */
	private static final long serialVersionUID = 7061090803148059348L;

	/**
	 * [EN]Eg:[SQL]=
	 * [CN]例子: [SQL]=
	 * 
	 * @param column
	 *            Table column name
	 * @param source
	 *            Value need to be set;Can be <code>null</code>
	 * @param prex
	 *            Table prex
	 */
	public OperationEQ(String column,Object source,String prex) { super(column,source,prex,"="); }

	/**
	 * [EN]Eg:[SQL]=
	 * [CN]例子: [SQL]=
	 * 
	 * @param column
	 *            Table column name
	 * @param source
	 *            Value need to be set;Can be <code>null</code>
	 */
	public OperationEQ(String column,Object source) { this(column,source,""); }

	/**
	 * [EN]Eg:[SQL]=
	 * [CN]例子: [SQL]=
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
	public OperationEQ(String sColumn,String sPrex,String dColumn,String dPrex) { super(sColumn,sPrex,dColumn,dPrex,"="); }
}
