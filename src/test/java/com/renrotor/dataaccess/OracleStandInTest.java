/*
 * Runs create, insert and select through CommonDAO on the "standin-oracle" DriverInfo, then checks
 * the error raised for a duplicate key.
 */
package com.renrotor.dataaccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.renrotor.dataaccess.basic.CommonDAO;
import com.renrotor.dataaccess.basic.DriverInfo;
import com.renrotor.dataaccess.exception.SwitcherNotFoundException;

import org.junit.Test;

/**
 * CommonDAO on the Oracle stand-in in stubs/.
 */
public class OracleStandInTest {

	@Test
	public void rawStatementsAndQueriesOnOracle() throws Exception {
		DriverInfo oracle = new DriverInfo("standin-oracle");
		CommonDAO dao = new CommonDAO();
		dao.doExec(oracle, "create table item (id number(9) primary key, name varchar2(20))");
		assertEquals(Integer.valueOf(1), dao.doExec(oracle, "insert into item values (1, 'a')"));
		// Unquoted column names come back in upper case, so the value is read as "NAME".
		assertEquals("a", dao.doSearch(oracle, "select name from item where id = 1").getValue("NAME", 0));
		try {
			// Id 1 already exists, so this insert fails and must surface as
			// SwitcherNotFoundException.
			dao.doExec(oracle, "insert into item values (1, 'b')");
			fail();
		} catch (SwitcherNotFoundException expected) {
		}
	}
}
