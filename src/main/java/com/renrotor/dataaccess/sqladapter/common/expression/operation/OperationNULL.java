package com.renrotor.dataaccess.sqladapter.common.expression.operation;

/**
 * [EN]SQL statement: is null / is not null
 * [CN]SQL语句：is null / is not null
 * 
 */
public class OperationNULL extends SqlOperation 
{
	/**
	 * The flag named isNull means true for "is null" and false for "is not null". Defaults pass
	 * true.
	 */
	private static final long serialVersionUID = 1186230993186268053L;

	/**
	 * [EN]Eg:[SQL] is null
	 * [CN]例子: [SQL] is null
	 * 
	 * @param column
	 *            Table column name
	 */
	public OperationNULL(String column) { this(true,column,""); }

	/**
	 * [EN]Eg:[SQL] is null
	 * [CN]例子: [SQL] is null
	 * 
	 * @param column
	 *            Table column name
	 * @param prex
	 *            Table prex
	 */
	public OperationNULL(String column,String prex) { this(true,column,prex); }

	/**
	 * [EN]Eg:[SQL] is null / is not null
	 * [CN]例子: [SQL] is null / is not null
	 * 
	 * @param isNull
	 *            <code>false</code> to add NOT
	 * @param column
	 *            Table column name
	 */
	public OperationNULL(boolean isNull,String column) { this(isNull,column,""); }

	/**
	 * [EN]Eg:[SQL] is null / is not null
	 * [CN]例子: [SQL] is null / is not null
	 * 
	 * @param isNull
	 *            <code>false</code> to add NOT
	 * @param column
	 *            Table column name
	 * @param prex
	 *            Table prex
	 */
	public OperationNULL(boolean isNull,String column,String prex)
	{
		setPrex(prex);
		// The result ends with a space, so text appended directly after it stays separated. For
		// example, (false, "x", "") gives [x] is not null with delimiters [ and ].
		sql = this.prex + convertColumn(column) + " is" + (isNull ? "" : " not") + " null ";
	}
}
