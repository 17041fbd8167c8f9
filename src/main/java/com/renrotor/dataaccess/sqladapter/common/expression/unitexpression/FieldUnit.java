/*
 * Renders a column or table reference, with an optional prefix and alias, as uppercased SQL text.
 */
package com.renrotor.dataaccess.sqladapter.common.expression.unitexpression;

import com.renrotor.core.minitools.object.BasicUtils;
import com.renrotor.dataaccess.sqladapter.common.expression.superexpression.UnitExpression;

public class FieldUnit extends UnitExpression{
	private static final long serialVersionUID = -8755971033567609942L;
	private String field="";
	private String alias="";
	private static final String L_AS=" as ";
	public FieldUnit(String field,String alias,String prex){
		this.field=field;
		this.alias=alias;
		this.setPrex(prex);
	}
	public FieldUnit(String field,String alias){
		this(field,alias, ""); 
	}
	public FieldUnit(String field){
		this(field, "");
	}
	/**
	 * The text is prex, pre, field and app, then an alias part, and the whole result is
	 * uppercased, alias and prefix included. The alias part is " as <alias>" when alias is
	 * non-blank. Otherwise it is empty if prex is blank, or else " as " plus prex with app+"." and
	 * pre removed, then an underscore, then the field.
	 */
	@Override
	public String toString() {
		// without an explicit alias, a prefixed field gets an alias built from the prefix and the field name
		return new StringBuilder()
				.append(prex).append(pre).append(field).append(app)
				.append(BasicUtils.isTrimBlank(alias)?(BasicUtils.isTrimBlank(prex)?"":
						new StringBuilder(L_AS)
						.append(prex
									.replace(
											new StringBuilder(app)
												.append(".").toString(), "")
									.replace(pre, ""))
						.append("_")
						.append(field)
						.toString()) :new StringBuilder(L_AS)
									.append(alias).toString()
									).toString().toUpperCase();
	}
	public String getField() {
		return field;
	}
	public void setField(String field) {
		this.field = field;
	}
	public String getAlias() {
		return alias;
	}
	public void setAlias(String alias) {
		this.alias = alias;
	}
	
}
