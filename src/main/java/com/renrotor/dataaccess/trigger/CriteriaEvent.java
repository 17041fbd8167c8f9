/*
 * Holds, without setters, what a trigger learns about one executed write: its category, its
 * statement expression and an optional MarsBean.
 */
package com.renrotor.dataaccess.trigger;

import com.renrotor.core.common.data.MarsBean;
import com.renrotor.dataaccess.sqladapter.common.expression.superexpression.ExecutableExpression;

public class CriteriaEvent{
	private CritetiaEventCategory eventCategory;
	private MarsBean bean;
	private ExecutableExpression sql;
	
	public CriteriaEvent(CritetiaEventCategory eventCategory,ExecutableExpression sql){
		// This form leaves the bean null, so a trigger reading getBean() must allow for null.
		this(eventCategory,null,sql);
	}
	
	public CriteriaEvent(CritetiaEventCategory eventCategory,MarsBean bean,ExecutableExpression sql){
		this.eventCategory = eventCategory;
		this.sql = sql;
		this.bean = bean;
	}
	public CritetiaEventCategory getEventCategory(){
		return this.eventCategory;
	}
	public MarsBean getBean(){
		return this.bean;
	}
	public ExecutableExpression getSql(){
		return this.sql;
	}
}
