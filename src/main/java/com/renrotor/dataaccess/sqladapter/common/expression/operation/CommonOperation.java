/*
 * Builds one comparison clause into the inherited sql text: either a quoted column against a
 * literal, or two prefix-qualified columns.
 */
package com.renrotor.dataaccess.sqladapter.common.expression.operation;

public class CommonOperation extends SqlOperation 
{
	private static final long serialVersionUID = 8201763031591559464L;

	public CommonOperation(String column,Object source,String prex,String opr)
	{
		setPrex(prex);
		// A source that convertValue cannot format, null included, is joined in as the word null.
		sql = this.prex + convertColumn(column) + " " + opr + " " + convertValue(source);
	}
	
	public CommonOperation(String sColumn,String sPrex,String dColumn,String dPrex,String opr)
	{
		sql = convertColumn(sPrex) + "." + convertColumn(sColumn) + " " + opr + " " + convertColumn(dPrex) + "."
				+ convertColumn(dColumn);
	}
}
