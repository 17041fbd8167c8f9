package com.renrotor.dataaccess.sqladapter.common.expression.unitexpression;

import com.renrotor.core.common.data.MarsBean;
import com.renrotor.core.minitools.object.BasicUtils;
import com.renrotor.dataaccess.beansupport.annotation.AliasMapping;
import com.renrotor.dataaccess.sqladapter.common.expression.operation.OperationEQ;
import com.renrotor.dataaccess.sqladapter.common.expression.superexpression.UnitExpression;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Renders " set " followed by comma-separated OperationEQ texts, or "" when there are none.
 */
public class SetExpression extends UnitExpression {

	private static final long serialVersionUID = -6644722199043248117L;

	private static final String L_SET = " set ";
	private List<OperationEQ> eqs;
	/**
	 * The list is left null here. appendOperation, hasColumns and toString all handle that.
	 */
	public SetExpression(){

	}
	public SetExpression(MarsBean bean){
		this(bean, false);
	}
	/**
	 * Each readable property becomes an EQ if it is not getClass, has a type accepted by
	 * isDbSupportedType, and has a setter carrying AliasMapping; the setter annotation's value is
	 * used as the column. With ignoreNull false, null values are kept as EQs. Reflection failures
	 * reach the caller, so no update is built from part of the bean.
	 */
	public SetExpression(MarsBean bean,boolean ignoreNull) {
		eqs=new ArrayList<OperationEQ>();
		try {
			BeanInfo beanInfo=Introspector.getBeanInfo(bean.getClass());
			for (PropertyDescriptor prop : beanInfo.getPropertyDescriptors()) {
				Method reflectMethod=prop.getReadMethod();
				if (reflectMethod==null) {
					continue;
				}
				if (reflectMethod.getName().equals("getClass")) {
					continue;
				}
				if (!isDbSupportedType(prop.getPropertyType())) {
					continue;
				}
				// only properties whose setter carries a column mapping are written
				if (prop.getWriteMethod()==null||!prop.getWriteMethod().isAnnotationPresent(AliasMapping.class)) {
					continue;
				}
				Object value=reflectMethod.invoke(bean);
				// Reached for non-null values, or for any value when nulls are not ignored.
				if (value!=null||(!ignoreNull)) {
					eqs.add(new OperationEQ(prop.getWriteMethod().getAnnotation(AliasMapping.class).value(), value));
				}
			}
		} catch (IntrospectionException | IllegalAccessException | InvocationTargetException e) {
			throw new IllegalStateException(e);
		}
	}
	/**
	 * Creates the list lazily so this also works after the no-arg constructor.
	 */
	public SetExpression appendOperation(OperationEQ eq){
		if(eqs==null){
			eqs=new ArrayList<OperationEQ>();
		}
		eqs.add(eq);
		return this;
	}
	public boolean hasColumns(){
		if (eqs!=null&&eqs.size()>0) {
			return true;
		}else {
			return false;
		}
	}
	@Override
	public String toString() {
		StringBuffer sb=new StringBuffer();
		if (eqs!=null) {
			for (int i = 0; i < eqs.size(); i++) {
				if(i>0){
					sb.append(",");
				}
				sb.append(eqs.get(i).toString());
			}
		}
		// Guards against emitting a bare " set " when no columns were collected.
		if (BasicUtils.isTrimBlank(sb.toString())) {
			return "";
		}
		return new StringBuilder(L_SET).append(sb).toString();
	}
}
