package com.renrotor.dataaccess.sqladapter.common.expression.operation;

/**
 * [EN]SQL statement:Not equal
 * [CN]SQL语句：<>
 * 
 */
public class OperationNE extends CommonOperation 
{
	/**
	 * Emits "<>", the standard SQL not-equal. Mind the overloads: two or three arguments compare
	 * against a value, while four Strings compare two qualified columns.
	 */
	private static final long serialVersionUID = 2329108019168700527L;

	/**
	 * [EN]Eg:[SQL]<>
	 * [CN]例子: [SQL]<>
	 * 
	 * @param column
	 *            Table column name
	 * @param source
	 *            Value need to be set;Can be <code>null</code>
	 * @param prex
	 *            Table prex
	 */
	public OperationNE(String column,Object source,String prex) { super(column,source,prex,"<>"); }

	/**
	 * [EN]Eg:[SQL]<>
	 * [CN]例子: [SQL]<>
	 * 
	 * @param column
	 *           Table column name
	 * @param source
	 *            Value need to be set;Can be <code>null</code>
	 */
	public OperationNE(String column,Object source) { this(column,source,""); }

	/**
	 * [EN]Eg:[SQL]<>
	 * [CN]例子: [SQL]<>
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
	public OperationNE(String sColumn,String sPrex,String dColumn,String dPrex) { super(sColumn,sPrex,dColumn,dPrex,"<>"); }
}
