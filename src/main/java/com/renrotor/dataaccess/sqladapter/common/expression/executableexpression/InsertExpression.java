/*
 * Builds a SQL insert statement for one bean. toString lists the given column units, then reads
 * the values from the bean through JavaBeans introspection. Only properties that have a getter and
 * a setter annotated with AliasMapping give values, each rendered by the inherited convertValue. A
 * null String property gets a generated UUID when its setter is marked PrimaryKey. The forceLog
 * flag is only stored and exposed here.
 */
package com.renrotor.dataaccess.sqladapter.common.expression.executableexpression;

import com.renrotor.core.common.data.MarsBean;
import com.renrotor.core.minitools.object.UUIDGenerator;
import com.renrotor.dataaccess.beansupport.annotation.AliasMapping;
import com.renrotor.dataaccess.beansupport.annotation.PrimaryKey;
import com.renrotor.dataaccess.sqladapter.common.expression.superexpression.NotSearchExpression;
import com.renrotor.dataaccess.sqladapter.common.expression.unitexpression.FieldUnit;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Insert表达式。<br>
 */
public class InsertExpression extends NotSearchExpression implements Serializable {

    private static final long serialVersionUID = 5240140661174758455L;
    protected static final String L_INSERT = "insert into ";
    protected static final String L_VALUES = " values ";
    protected FieldUnit[] columns;
    protected MarsBean bean;
    /**
     * Set to true by the three-argument constructor.
     */
    protected boolean forceLog;

    public InsertExpression(FieldUnit tableUnit, FieldUnit[] columns, MarsBean bean) {
        this(tableUnit, columns, bean, true);
    }

    public InsertExpression(FieldUnit tableUnit, FieldUnit[] columns, MarsBean bean, boolean forceLog) {
        super();
        this.tableUnit = tableUnit;
        this.columns = columns;
        this.bean = bean;
        this.forceLog = forceLog;
    }

    /**
     * Values are matched to columns only by position, so the columns array must list the same
     * properties in the order the introspector returns them.
     */
    protected String getAllValueSql() throws IllegalArgumentException, IllegalAccessException,
            InvocationTargetException {
        StringBuffer result = new StringBuffer();
        try {
            BeanInfo beanInfo = Introspector.getBeanInfo(bean.getClass());
            for (PropertyDescriptor prop : beanInfo.getPropertyDescriptors()) {
                Method getter = prop.getReadMethod();
                // only properties whose setter carries a column mapping give a value, as in the column list
                Method setter = prop.getWriteMethod();
                if (getter != null && !getter.getName().equals("getClass") && setter != null
                        && setter.isAnnotationPresent(AliasMapping.class)) {
                    // A null String becomes a quoted UUID if its setter carries PrimaryKey and the
                    // text null otherwise. Non-null strings go through convertValue.
                    if (prop.getPropertyType().equals(String.class)) {
                        result
                                .append(",")
                                .append(
                                        getter.invoke(bean) == null ? setter.getAnnotation(
                                                PrimaryKey.class) == null ? null : "'"
                                                + UUIDGenerator.getNextValue() + "'" : convertValue(getter.invoke(bean)));
                    } else if (isDbSupportedType(prop.getPropertyType())) {
                        // Non-String properties are written only when isDbSupportedType accepts
                        // their type; all other properties are skipped.
                        result.append(",").append(convertValue(getter.invoke(bean)));
                    }
                }
            }
        } catch (IntrospectionException e) {
            e.printStackTrace();
        }
        // Each value was prefixed with a comma, so the first character is dropped. For example
        // ",1,'x'" becomes "1,'x'". With no qualifying property the buffer is empty and
        // substring(1) throws, which toString catches.
        return result.toString().substring(1);
    }

    @Override
    public String toString() {
        try {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < columns.length; i++) {
                if (i > 0)
                    sb.append(",");
                sb.append(columns[i].toString());
            }

            // For example, table t with column units rendering as a and b and values 1 and 'x'
            // gives insert into t (a,b) values (1,'x'). Any failure prints the trace and makes
            // toString return null.
            return new StringBuilder().append(L_INSERT).append(tableUnit.toString()).append(" ").append("(")
                    .append(sb.toString()).append(")")
                    .append(L_VALUES).append("(").append(getAllValueSql()).append(")").toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean isForceLog() {
        return forceLog;
    }

    public void setForceLog(boolean forceLog) {
        this.forceLog = forceLog;
    }

}
