/*
 * Builds beans of type T from query result rows, where each row is a map keyed by the upper-cased
 * table alias, an underscore and a column alias. convertToBean resolves the bean class from the
 * joins object or from a configured package. It fills simple properties by converting the row's
 * values, and recurses through the same row for properties that are themselves MarsBeans.
 * convertToBeanList applies this to each row in order.
 */
package com.renrotor.dataaccess.beansupport;

import com.renrotor.core.common.data.MarsBean;
import com.renrotor.core.common.data.NameFormatter;
import com.renrotor.core.minitools.file.PropertiesOperator;
import com.renrotor.core.minitools.object.BaseString;
import com.renrotor.core.minitools.object.BasicUtils;
import com.renrotor.core.minitools.object.time.AttachDateTime;
import com.renrotor.dataaccess.beansupport.annotation.AliasMapping;
import com.renrotor.dataaccess.sqladapter.common.utils.JoinsAnalysier;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * MarsBean解析器
 * </p>
 * 
 */
public class MarsBeanParser<T extends MarsBean>
{
	/**
	 * 返回结果列表转换为POJO对象<br>
	 * 
	 * 这里必须要赋回连接表的表名
	 * 
	 * @param source
	 *            返回的结果列表
	 * @param tableAlias
	 *            表别名
	 * @param joins
	 *            连接表封装对象
	 * @return
	 */
	@SuppressWarnings( "unchecked" )
	public T convertToBean(Map source, String tableAlias, JoinsAnalysier joins)
	{

		Class<?> beanClass = null;

		// 取得表类型
		if ( joins != null && ( !joins.isEmpty() ) )
		{
			// With joins present, the class comes only from the joins object, and the alias is not
			// looked up in the default package.
			beanClass = joins.getClassByTableName( tableAlias );
		} else
		{
			// Without joins, the class name is derived from the alias, and null comes back if no
			// such class loads.
			beanClass = getClassByTableName( tableAlias );
		}

		// 准备返回的对象
		T bean = null;

		try
		{
			// If no class was found, beanClass is null, this throws, and the outer catch leaves
			// bean null, so the method returns null.
			bean = (T) beanClass.newInstance();

			// 获取属性
			BeanInfo beanInfo = Introspector.getBeanInfo( beanClass );
			// Each writable, non-List property is filled in one of two ways: from a plain value in
			// the row, or as a nested MarsBean read under a joined alias.
			for ( PropertyDescriptor prop : beanInfo.getPropertyDescriptors() )
			{

				// 跳过没有写入方法的属性和列表属性
				Method m = prop.getWriteMethod();
				// Collection properties are never filled from a row.
				if ( m == null || List.class.isAssignableFrom( prop.getPropertyType() ) )
				{
					continue;
				}

				if ( !MarsBean.class.isAssignableFrom( prop.getPropertyType() ) )
				{
					// 单表字段
					Object param = null;
					try
					{
						// The key is the alias, an underscore and the setter's AliasMapping value,
						// upper-cased; for alias u and mapping name it is U_NAME. A setter without
						// AliasMapping makes getAnnotation return null, and the resulting
						// exception skips the property.
						param = source.get( ( tableAlias + "_" + m.getAnnotation( AliasMapping.class ).value() )
								.toUpperCase() );
					} catch (Exception e1)
					{
						continue;
					}

					// 根据类型不同，转换参数
					try
					{
						// Only exact types match. A Date property gets the text padded by
						// AttachDateTime, parsed as yyyy-MM-dd HH:mm:ss and passed as a
						// java.sql.Timestamp. Numeric wrappers and primitives are parsed from the
						// cleaned text, and any other type receives the raw map value.
						if ( prop.getPropertyType().equals( Date.class ) )
						{
							SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
							param = sdf.parse( AttachDateTime.attachDateTime( BaseString.cleanUp( param ) ) );
							param = new Timestamp( ( (Date) param ).getTime() );
						} else if ( prop.getPropertyType().equals( Integer.class )
								|| prop.getPropertyType().equals( int.class ) )
						{
							param = Integer.parseInt( BaseString.cleanUp( param ) );
						} else if ( prop.getPropertyType().equals( Long.class )
								|| prop.getPropertyType().equals( long.class ) )
						{
							param = Long.parseLong( BaseString.cleanUp( param ) );
						} else if ( prop.getPropertyType().equals( Double.class )
								|| prop.getPropertyType().equals( double.class ) )
						{
							param = Double.parseDouble( BaseString.cleanUp( param ) );
						} else if ( prop.getPropertyType().equals( Float.class )
								|| prop.getPropertyType().equals( float.class ) )
						{
							param = Float.parseFloat( BaseString.cleanUp( param ) );
						}

						// Parsed numbers are boxed, and Method.invoke unboxes them for primitive
						// setters.
						m.invoke( bean, param );
					} catch (Exception e)
					{
						// A value that fails to convert, or that the setter refuses, leaves the
						// property at its default instead of failing the whole row.
						continue;
					}

				} else if ( joins != null )
				{
					// 链接表字段字段
					String joinedTableAlias = joins.getJoinedTableAlias( tableAlias, prop.getDisplayName() );
					// A blank alias means the joins object has no join for this property, so it
					// stays unset.
					if ( !BasicUtils.isTrimBlank( joinedTableAlias ) )
					{
						// The nested bean is read from the same row under the joined alias, so one
						// row fills the whole object graph; if that alias yields no bean, null is
						// set.
						Object joinedBean = convertToBean( source, joinedTableAlias, joins );
						m.invoke( bean, joinedBean );
					}
				}

			}

		} catch (Exception e)
		{
			e.printStackTrace();
		}

		// 设置按行列类型
		if ( bean != null )
		{

			// This runs only on a created bean, after all its setters; nested beans get the same
			// treatment in their own call.
			bean.reset();
			// 设置在线
			bean.setOnline( true );
		}

		return bean;
	}

	/**
	 * 返回结果列表转换为POJO对象<br>
	 * 
	 * 这里必须要赋回连接表的表名
	 * 
	 * @param source
	 *            返回的结果列表
	 * @param tableAlias
	 *            表别名
	 * @param joins
	 *            连接表封装对象
	 * @return
	 */
	public List<T> convertToBeanList(List<Map<String, String>> source, String tableAlias, JoinsAnalysier joins)
	{
		List<T> beans = new ArrayList<T>();

		// The result keeps row order and length, and rows whose bean cannot be built contribute
		// null.
		for ( int i = 0; i < source.size(); i++ )
		{
			beans.add( convertToBean( source.get( i ), tableAlias, joins ) );
		}

		return beans;
	}

	/**
	 * 根据表别名，获取对应的Class
	 * 
	 * @param tableAlias
	 *            表别名
	 * @return 表别名对应Class，没找到时，为空
	 */
	private Class<?> getClassByTableName(String tableAlias)
	{
		try
		{
			// The package and the formatted alias are joined with a dot; a class that cannot be
			// loaded prints the trace and yields null.
			return Class.forName( getDefaultPojoPackageName() + "." + NameFormatter.formatClassName( tableAlias ) );
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 取得默认的POJO包名
	 * 
	 * @return 默认的POJO包名
	 */
	private String getDefaultPojoPackageName()
	{
		// The package is read from the renrotor.properties key on every call, and a blank value or
		// any read failure falls back to model.pojo.
		String DEFAULT_POJO_PACKAGE_NAME = "model.pojo";
		String DEFAULT_POJO_PACKAGE_NAME_KEY = "com.renrotor.develop.bean.pojopackagename";

		try
		{
			String result = PropertiesOperator.getClassRootProperties( "renrotor.properties",
					DEFAULT_POJO_PACKAGE_NAME_KEY );

			if ( !BasicUtils.isTrimBlank( result ) )
			{

				return result;
			}

			return DEFAULT_POJO_PACKAGE_NAME;
		} catch (Exception e)
		{
			return DEFAULT_POJO_PACKAGE_NAME;
		}
	}
}
