/*
 * Quotes SQL identifiers with opening and closing strings held in static fields shared by all
 * instances, initially those of SqlDriver.mssql, and keeps an optional table prefix.
 */
package com.renrotor.dataaccess.sqladapter.common.expression.superexpression;

import com.renrotor.core.minitools.object.BasicUtils;
import com.renrotor.dataaccess.basic.SqlDriver;

import java.io.Serializable;

/**
 * [EN]Unit Expression
 * [CN]单元表达式
 * 
 */
public class UnitExpression extends SqlExpression implements Serializable
{
	private static final long serialVersionUID = 8411123143604296131L;
	public static String pre = SqlDriver.mssql.getLeftBucket();
	public static String app = SqlDriver.mssql.getRightBucket();
	protected String prex = "";

	/**
	 * [EN]Convert column name considing reserved key word name
	 * [CN]转换列名，考虑关键字列名
	 * 
	 * @param column
	 *            Column name
	 * @return
	 */
	protected String convertColumn(String column) { return pre + escapeIdentifier(column) + app; }

	private static String escapeIdentifier(String name)
	{
		if(name == null || app == null || app.isEmpty()) return name;
		// Doubles each closing string inside the name, so a]b becomes a]]b when app is ].
		return name.replace(app, app + app);
	}

	public String getPrex() { return prex; }
	public void setPrex(String prex)
	{
		// A blank prefix keeps the earlier value, which is empty by default, instead of clearing
		// it.
		if(!BasicUtils.isTrimBlank(prex)) this.prex = pre + escapeIdentifier(prex) + app + ".";
	}
	public String getPre() { return pre; }
	/**
	 * The field is static, so this changes quoting for every instance.
	 */
	public void setPre(String pre) { UnitExpression.pre = pre; }
	public String getApp() { return app; }
	public void setApp(String app) { UnitExpression.app = app; }
}
