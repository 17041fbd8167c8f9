/*
 * Hands out one cached criteria object per criteria class: getInstance lazily creates the shared
 * manager, and getCriteriaInstance builds each class through its no-argument constructor, passes
 * it to decorateCriteria, then stores it under the class name.
 */
package com.renrotor.dataaccess.criteria;

import com.renrotor.core.common.data.MarsBean;

import java.util.HashMap;
import java.util.Map;

public class CriteriaManager implements I_CriteriaManager {

	/**
	 * Static, so every manager shares it; asking twice for the same class returns the same object,
	 * keyed by its fully qualified name.
	 */
	protected static Map<String, SqlCriteria<? extends MarsBean>> critsCache = new HashMap<String, SqlCriteria<? extends MarsBean>>();
	protected static CriteriaManager critManager;

	protected CriteriaManager() {
	}

	@SuppressWarnings("unchecked")
	public static synchronized <T extends SqlCriteria<? extends MarsBean>> T getInstance(Class<T> classz) {
		if (critManager == null) {
			critManager = new CriteriaManager();
		}
		return (T) critManager.getCriteriaInstance(classz);
	}

	@SuppressWarnings("unchecked")
	public synchronized <T extends SqlCriteria<? extends MarsBean>> T getCriteriaInstance(Class<T> classz) {
		if (critsCache.get(classz.getName()) != null) {
			return (T) critsCache.get(classz.getName());
		} else {
			try {
				// Any failure reaches the caller with its cause, and nothing is cached, so a later
				// call retries.
				T critInstance = classz.newInstance();
				this.decorateCriteria(critInstance);
				critsCache.put(classz.getName(), critInstance);
				return critInstance;
			} catch (Exception e) {
				throw new IllegalArgumentException(classz.getName(), e);
			}
		}
	}

	/**
	 * Runs once per class, just before caching; the default leaves the criteria unchanged, so
	 * subclasses override it to configure new instances.
	 */
	@Override
	public <T extends SqlCriteria<? extends MarsBean>> void decorateCriteria(T critInstance) {
		// Implement this method in custom Class
	}
}
