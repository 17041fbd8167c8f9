/*
 * Kinds of write a CriteriaEvent can report: insert, update, delete.
 */
package com.renrotor.dataaccess.trigger;

public enum CritetiaEventCategory {
	INSERT,UPDATE,DELETE
}
