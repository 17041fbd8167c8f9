package com.renrotor.dataaccess.sqladapter.common.utils;

import com.renrotor.core.common.data.NameFormatter;
import com.renrotor.core.exceptions.config.PropertiesNotFoundException;
import com.renrotor.core.exceptions.object.string.IllegalNameException;
import com.renrotor.dataaccess.sqladapter.common.expression.superexpression.UnitExpression;
import com.renrotor.dataaccess.sqladapter.common.expression.unitexpression.JoinExpression;

import java.util.List;

public class JoinsAnalysier {
	private List<JoinExpression> joins;
	// taken when built, so each analysis uses the delimiters of its own query's database
	private final String pre = UnitExpression.pre;
	private final String app = UnitExpression.app;
	private String srcTable;

	public JoinsAnalysier(String srcTable, List<JoinExpression> joins) {
		this.joins = joins;
		this.srcTable = srcTable;
	}

	/**
	 * Both a null and an empty join list count as empty.
	 */
	public boolean isEmpty() {
		if (joins == null || joins.size() == 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * For the source table, the alias itself is used as the table name. For joins, the matching
	 * join's table field is used. Any failure, including no match, is printed and null is
	 * returned.
	 */
	public Class<?> getClassByTableName(String tableAlias) {
		try {
			if (this.srcTable.equals(tableAlias)) {
				return this.createClass(tableAlias);
			}
			for (int i = 0; i < joins.size(); i++) {
				if (joins.get(i).getTable().getAlias().equals(tableAlias)) {
					return this.createClass(joins.get(i).getTable().getField());
				}
			}
			throw new ClassNotFoundException();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private Class<?> createClass(String tableName)
			throws ClassNotFoundException, IllegalNameException,
			PropertiesNotFoundException {
		// Classes must live in the "model.pojo" package, named by NameFormatter.formatClassName.
		return Class.forName(new StringBuilder("model.pojo.")
				.append(NameFormatter.formatClassName(tableName)).toString());
	}

	/**
	 * attrName must contain "By", or args[1] is out of range. The part before it, passed through
	 * NameFormatter.reverse, must equal a join's table field. The part after it, reversed the same
	 * way, must appear as pre + tableAlias + app + "." + pre + column + app in that join's
	 * top-level operation. The first match wins. The method returns null when there are no joins
	 * or no match.
	 */
	public String getJoinedTableAlias(String tableAlias, String attrName)
			throws IllegalNameException {
		if (this.joins != null) {
			String[] args = attrName.split("By");
			String targetStr = new StringBuilder().append(pre).append(tableAlias).append(app).append(".").append(pre)
					.append(NameFormatter.reverse(args[1])).append(app)
					.toString();
			for (int i = 0; i < joins.size(); i++) {
				JoinExpression joinExpression = joins.get(i);
				if (joinExpression.getTable().getField().equals(NameFormatter.reverse(args[0]))
						&& joinExpression.getCondition().getSqlOpr().toString().contains(targetStr)) {
					return joinExpression.getTable().getAlias();
				}
			}
			return null;
		} else {
			return null;
		}
	}

}
