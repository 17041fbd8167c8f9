package com.renrotor.dataaccess.sqladapter.common.expression.operation;

import com.renrotor.dataaccess.sqladapter.enums.LikeType;

/**
 * [EN]SQL statement:LIKE
 * [CN]SQL语句： LIKE
 * 
 */
public class OperationLIKE extends SqlOperation
{
	/**
	 * The source is quoted with its single quotes doubled. Percent and underscore inside it are
	 * not escaped, so they still act as wildcards.
	 */
	private static final long serialVersionUID = 294487966638628895L;

	/**
	 * [EN]Eg:[SQL] LIKE
	 * [CN]例子: [SQL] LIKE
	 * 
	 * @param column
	 *            Table column name
	 * @param source
	 *            Value need to be set
	 * @param likeType
	 *            LIKE schema
	 * @param prex
	 *            Table prex
	 */
	public OperationLIKE(String column,String source,LikeType likeType,String prex)
	{
		setPrex(prex);
		// A null likeType throws NullPointerException when switched on.
		switch ( likeType )
		{
			case STARTWITH :
				sql = this.prex + convertColumn(column) + " like " + convertValue(source + "%");
				break;
			case ENDWITH :
				sql = this.prex + convertColumn(column) + " like " + convertValue("%" + source);
				break;
			// Any LikeType other than STARTWITH and ENDWITH gets wildcards on both sides. For
			// example, "ab" becomes '%ab%'.
			default :
				sql = this.prex + convertColumn(column) + " like " + convertValue("%" + source + "%");
				break;
		}
	}

	/**
	 * [EN]Eg:[SQL] LIKE
	 * [CN]例子: [SQL] LIKE
	 * 
	 * @param column
	 *            Table column name
	 * @param source
	 *            Value need to be set
	 * @param likeType
	 *            LIKE schema
	 */
	public OperationLIKE(String column,String source,LikeType likeType) { this(column,source,likeType,""); }
}
