/*
 * Contract for an object that keeps separate insert, update and delete trigger registrations and
 * hands a CriteriaEvent to them through the matching notify method.
 */
package com.renrotor.dataaccess.trigger;

public interface I_Triggable {
	public void addInsertTrigger(I_CriteriaTrigger trigger);
	public void removeInsertTrigger(I_CriteriaTrigger trigger);
	public void addUpdateTrigger(I_CriteriaTrigger trigger);
	public void removeUpdateTrigger(I_CriteriaTrigger trigger);
	public void addDeleteTrigger(I_CriteriaTrigger trigger);
	public void removeDeleteTrigger(I_CriteriaTrigger trigger);
	
	public void notifyInsert(CriteriaEvent event);
	public void notifyUpdate(CriteriaEvent event);
	public void notifyDelete(CriteriaEvent event);
}
