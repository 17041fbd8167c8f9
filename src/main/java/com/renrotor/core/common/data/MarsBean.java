/*
 * Gives entity beans reflective access to their primary key and change tracking, all through
 * JavaBeans introspection of the concrete subclass. findPkProperty picks the property whose setter
 * carries PrimaryKey, and the key's value, column and setter call all go through it. reset()
 * snapshots every mapped property and modified() compares the current values with that snapshot.
 * reset() must therefore be called after loading or saving before modified() can report false.
 * Reflection failures are rethrown as IllegalStateException.
 */
package com.renrotor.core.common.data;

import com.renrotor.dataaccess.beansupport.annotation.AliasMapping;
import com.renrotor.dataaccess.beansupport.annotation.PrimaryKey;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.Serializable;
import java.util.HashMap;

/**
 * 所有JavaBean的基类.
 * <p>
 * 主键是setter带有{@link PrimaryKey}的属性, 其字段是该setter的{@link AliasMapping}值.
 * 本类不增加可读的JavaBean属性(get.../is...), 以免插入语句的值与字段对不上.
 */
public class MarsBean implements Serializable {

    private static final long serialVersionUID = -5839410271384915254L;

    /**
     * reset()时记录的映射属性值; null表示从未reset().
     */
    private HashMap<String, Object> resetValues;

    /**
     * 是否已在数据库中.
     */
    private boolean online;

    /**
     * @return 主键值的文本; 未设置时为null
     */
    public String findPkValue() {
        final PropertyDescriptor pk = this.findPkProperty();
        try {
            // The key may be of any type; its toString() gives the text, so an Integer 7 gives
            // "7".
            final Object value = pk.getReadMethod().invoke(this);
            return value == null ? null : value.toString();
        } catch (final Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * @return 主键字段名
     */
    public String findPkColumn() {
        return this.findPkProperty().getWriteMethod().getAnnotation(AliasMapping.class).value();
    }

    /**
     * 通过setter设置主键值.
     *
     * @param pkValue 主键值
     */
    public void evaluatePkValue(final String pkValue) {
        try {
            // Passes the String as it is, so this only works when the key setter takes a String;
            // otherwise reflection fails and the error comes back as IllegalStateException.
            this.findPkProperty().getWriteMethod().invoke(this, pkValue);
        } catch (final Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 判断映射属性是否与reset()时不同.
     *
     * @return 有变化或从未reset()时返回true
     */
    public boolean modified() {
        // HashMap.equals compares values with equals. So if name was "a" at reset, is set to "b"
        // and then back to "a", this returns false.
        return this.resetValues == null || !this.resetValues.equals(this.mappedValues());
    }

    /**
     * 记录当前映射属性的值, 之后modified()与之比较.
     */
    public void reset() {
        this.resetValues = this.mappedValues();
    }

    /**
     * @param online 是否已在数据库中
     */
    public void setOnline(final boolean online) {
        this.online = online;
    }

    private HashMap<String, Object> mappedValues() {
        final HashMap<String, Object> values = new HashMap<String, Object>();
        for (final PropertyDescriptor prop : this.properties()) {
            // A property needs a getter to read the value and a setter with AliasMapping to count
            // as mapped. This drops the "class" property from getClass(), which has no setter.
            if (prop.getReadMethod() != null && prop.getWriteMethod() != null
                    && prop.getWriteMethod().isAnnotationPresent(AliasMapping.class)) {
                try {
                    values.put(prop.getName(), prop.getReadMethod().invoke(this));
                } catch (final Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return values;
    }

    private PropertyDescriptor findPkProperty() {
        for (final PropertyDescriptor prop : this.properties()) {
            if (prop.getWriteMethod() != null
                    && prop.getWriteMethod().isAnnotationPresent(PrimaryKey.class)) {
                // If several setters carry PrimaryKey, the first one found wins.
                return prop;
            }
        }
        throw new IllegalStateException(" 找不到主键: " + this.getClass().getName());
    }

    private PropertyDescriptor[] properties() {
        try {
            return Introspector.getBeanInfo(this.getClass()).getPropertyDescriptors();
        } catch (final IntrospectionException e) {
            throw new IllegalStateException(e);
        }
    }
}
