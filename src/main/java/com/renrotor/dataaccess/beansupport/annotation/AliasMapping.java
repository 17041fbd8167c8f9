/*
 * Runtime-retained annotation that names the table on a bean class or the column on a setter, read
 * by reflection as in MarsBean.
 */
package com.renrotor.dataaccess.beansupport.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>
 * 别名映射: 类上为表名, setter上为字段名
 * </p>
 * 
 */
@Target({ ElementType.TYPE, ElementType.METHOD, ElementType.FIELD })
@Retention( RetentionPolicy.RUNTIME )
@Documented
@Inherited
public @interface AliasMapping
{
	// @Inherited carries only class-level use to subclasses; an overriding setter has to repeat
	// the annotation.
	String value();
}
