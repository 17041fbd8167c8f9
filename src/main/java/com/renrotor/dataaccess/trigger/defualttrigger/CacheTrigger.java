/*
 * Links the trigger mechanism to EhcacheSupport, keeping the DriverInfo given at construction and
 * passing it along with each event's statement.
 */
package com.renrotor.dataaccess.trigger.defualttrigger;

import com.renrotor.dataaccess.basic.DriverInfo;
import com.renrotor.dataaccess.cache.EhcacheSupport;
import com.renrotor.dataaccess.sqladapter.common.expression.superexpression.NotSearchExpression;
import com.renrotor.dataaccess.trigger.CriteriaEvent;
import com.renrotor.dataaccess.trigger.I_CriteriaTrigger;

/**
 * Evicts the cache entries affected by the executed statement.
 */
public class CacheTrigger implements I_CriteriaTrigger{
	
	private DriverInfo driverInfo;
	
	public CacheTrigger(DriverInfo driverInfo){
		this.driverInfo = driverInfo;
	}
	
	public void onExec(CriteriaEvent event) {
		// The cast requires getSql() to be a NotSearchExpression; any other expression type throws
		// ClassCastException here.
		EhcacheSupport.removeAffectedCache(driverInfo, (NotSearchExpression) event.getSql());
	}

}
