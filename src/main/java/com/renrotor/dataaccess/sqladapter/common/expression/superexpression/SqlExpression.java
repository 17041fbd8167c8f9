package com.renrotor.dataaccess.sqladapter.common.expression.superexpression;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * [EN]Root Expression
 * [CN]顶级表达式
 * 
 */
public class SqlExpression 
{
	protected String sql;// [CN]SQL语句

	/**
	 * [EN]Get value for sql statement
	 * [CN]获取SQL语句中的值
	 * 
	 * @param source
	 *            [EN]Source
	 *            [CN]源
	 * 
	 * @return
	 */
	public static String convertValue(Object source)
	{
		// Single quotes are doubled inside the literal. For example, O'Neil becomes 'O''Neil'.
		if(source instanceof String) return "'" + ((String)source).replace("'", "''") + "'";
		else if(source instanceof Number) return String.valueOf(source);
		else if(source instanceof Date)
		{
			Date date = (Date)source;
			// A new formatter is made per call because SimpleDateFormat keeps mutable state and is
			// not thread-safe.
			return date == null ? null : "'" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(date) + "'";
		}
		else return null;
	}

	/**
	 * [EN]Check whether type is supported by DBMS
	 * [CN]检查类型是否是数据库支持
	 * 
	 * @param class_
	 *            Type
	 * @return
	 */
	public static boolean isDbSupportedType(Class<?> class_)
	{
		// Uses exact class equality, so subclasses of Date and other Number types such as Short or
		// BigDecimal return false. A null argument throws NullPointerException.
		if(class_.equals(String.class) || class_.equals(Integer.class) || class_.equals(int.class) || class_.equals(Float.class) || class_.equals(float.class) || class_.equals(Double.class)
				|| class_.equals(double.class) || class_.equals(Long.class) || class_.equals(long.class) || class_.equals(Date.class)) return true;
		else return false;
	}

	/** [CN]返回SQL语句 */
	@Override
	public String toString() { return sql; }
}
