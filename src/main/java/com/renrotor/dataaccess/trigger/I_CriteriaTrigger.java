/*
 * Callback a trigger implements to react to a CriteriaEvent passed to it.
 */
package com.renrotor.dataaccess.trigger;

public interface I_CriteriaTrigger {
	public void onExec(CriteriaEvent event);
}
