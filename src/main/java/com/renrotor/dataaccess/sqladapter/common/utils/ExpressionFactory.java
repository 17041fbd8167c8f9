/*
 * Chooses a select expression by database type and derives column fields from a bean class's
 * mapped setters.
 */
package com.renrotor.dataaccess.sqladapter.common.utils;

import com.renrotor.core.minitools.object.BasicUtils;
import com.renrotor.dataaccess.basic.DriverInfo;
import com.renrotor.dataaccess.beansupport.annotation.AliasMapping;
import com.renrotor.dataaccess.sqladapter.common.expression.executableexpression.SelectExpression;
import com.renrotor.dataaccess.sqladapter.common.expression.unitexpression.FieldUnit;
import com.renrotor.dataaccess.sqladapter.mssql.expression.executableexpression.MssqlSelectExpression;
import com.renrotor.dataaccess.sqladapter.mysql.expression.executableexpression.MysqlSelectExpression;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;

public class ExpressionFactory {
	/**
	 * mysql and sqlite both get MysqlSelectExpression; every other database type falls through to
	 * MssqlSelectExpression.
	 */
	public static SelectExpression getSelectExpression(DriverInfo driverInfo,
			FieldUnit[] selectFields, FieldUnit tableField) {
		switch (driverInfo.getDatabaseType()) {
		case mysql:
			return new MysqlSelectExpression(selectFields, tableField);
		case sqlite:
			return new MysqlSelectExpression(selectFields, tableField);
		default:
			return new MssqlSelectExpression(selectFields, tableField);
		}
	}
	/**
	 * Collects a field for every property whose setter is mapped to a column.
	 */
	public static FieldUnit[] getAllColumns(DriverInfo driverInfo,Class<?> clazz, String alias)
			throws IntrospectionException {
		// Getters are not checked, and the column order follows the order of the descriptors
		// Introspector returns.
		BeanInfo beanInfo = Introspector.getBeanInfo(clazz);
		ArrayList<FieldUnit> allColumns = new ArrayList<FieldUnit>();
		for (int i = 0; i < beanInfo.getPropertyDescriptors().length; i++) {
			PropertyDescriptor prop = beanInfo.getPropertyDescriptors()[i];
			if (prop.getWriteMethod() != null
					&& prop.getWriteMethod().isAnnotationPresent(
							AliasMapping.class)) {
				FieldUnit field;
				if (BasicUtils.isTrimBlank(alias)) {
					field = new FieldUnit(prop.getWriteMethod()
							.getAnnotation(AliasMapping.class).value());
				} else {
					// The alias goes into the field text itself as "alias.column" rather than into
					// prex, so FieldUnit adds no " as " part; alias "t" with column "id" renders
					// as pre + "T.ID" + app.
					field = new FieldUnit(alias
							+ "."
							+ prop.getWriteMethod()
									.getAnnotation(AliasMapping.class).value());
				}
				allColumns.add(field);
			}
		}
		// The array is sized to the matches, so a class with no mapped setters yields an empty
		// array.
		FieldUnit[] fields = new FieldUnit[allColumns.size()];
		for (int i = 0; i < allColumns.size(); i++) {
			fields[i] = allColumns.get(i);
		}
		return fields;
	}
}
