package com.renrotor.dataaccess.sqladapter.common.expression.operation;

import com.renrotor.dataaccess.sqladapter.common.interfaces.I_LogicalCollection;

/**
 * [EN]SQL statement: IN
 * [CN]SQL语句： IN
 * 
 */
public class OperationIN extends SqlOperation 
{
	/**
	 * The flag in is true for IN and false for NOT IN.
	 */
	private static final long serialVersionUID = -5261643860988480920L;

	/**
	 * [EN]Eg:[SQL] IN
	 * [CN]例子: [SQL] IN
	 * 
	 * @param column
	 *            Table column name
	 * @param collection
	 *            Value need to be set
	 */
	public OperationIN(String column,I_LogicalCollection collection) { this(true,column,collection,""); }

	/**
	 * [EN]Eg:[SQL] IN
	 * [CN]例子: [SQL] IN
	 * 
	 * @param column
	 *            Table column name
	 * @param collection
	 *            Value need to be set
	 * @param prex
	 *            Table prex
	 */
	public OperationIN(String column,I_LogicalCollection collection,String prex) { this(true,column,collection,prex); }

	/**
	 * [EN]Eg:[SQL] IN
	 * [CN]例子: [SQL] IN
	 * 
	 * @param in
	 *            <code>false</code> to add NOT
	 * @param column
	 *            Table column name
	 * @param collection
	 *            Value need to be set
	 */
	public OperationIN(boolean in,String column,I_LogicalCollection collection) { this(in,column,collection,""); }

	/**
	 * [EN]Eg:[SQL] IN
	 * [CN]例子: [SQL] IN
	 * 
	 * @param in
	 *            <code>false</code> to add NOT
	 * @param column
	 *            Table column name
	 * @param collection
	 *            Value need to be set
	 * @param prex
	 *            Table prex
	 */
	public OperationIN(boolean in,String column,I_LogicalCollection collection,String prex)
	{
		setPrex(prex);
		// The collection must not be null, and its string is appended verbatim with no quoting
		// here. For example, (false, "id", c) gives [id] not in followed by c's text, using
		// delimiters [ and ].
		sql = this.prex + convertColumn(column) + (in ? "" : " not") + " in " + collection.toCollectionString();
	}
}
