/*
 * Declares one method rendering the implementer as collection text.
 */
package com.renrotor.dataaccess.sqladapter.common.interfaces;

public interface I_LogicalCollection {

	String toCollectionString();

}
