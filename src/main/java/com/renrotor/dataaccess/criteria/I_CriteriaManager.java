/*
 * Declares the hook that CriteriaManager calls on each newly built criteria before caching it.
 */
package com.renrotor.dataaccess.criteria;

import com.renrotor.core.common.data.MarsBean;

public interface I_CriteriaManager {
	
	public <T extends SqlCriteria<? extends MarsBean>> void decorateCriteria(T critInstance);

}
