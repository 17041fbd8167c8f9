/*
 * Covers the mssql paths of the criteria classes on the "standin-mssql" DriverInfo. createTable
 * runs once for the class and saves five users with keys k1 to k5, out of key order. No test
 * changes those rows, so the tests do not depend on their order.
 */
package com.renrotor.dataaccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renrotor.dataaccess.basic.CommonDAO;
import com.renrotor.dataaccess.basic.DriverInfo;
import com.renrotor.dataaccess.basic.SqlDriver;
import com.renrotor.dataaccess.beansupport.PaginationObject;
import com.renrotor.dataaccess.common.DbSysInfo;
import com.renrotor.dataaccess.criteria.SqlCriteria;
import com.renrotor.dataaccess.sqladapter.common.expression.executableexpression.SelectExpression;
import com.renrotor.dataaccess.sqladapter.enums.OrderType;

import java.util.List;

import model.crit.TUserCriteria;
import model.pojo.TDept;
import model.pojo.TUser;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The mssql paths (TOP, ROW_NUMBER paging, the dbo schema) on the SQL Server stand-in in stubs/.
 */
public class MssqlStandInTest {

	/**
	 * Static, so the class-level setup and every test use the same database.
	 */
	private static final DriverInfo mssql = new DriverInfo("standin-mssql");

	@BeforeClass
	public static void createTable() throws Exception {
		new CommonDAO().doExec(mssql, "create table t_user (id varchar(36) primary key, name varchar(20) not null,"
				+ " age int, birthday datetime, dept_id varchar(36), page_id varchar(40))");
		TUserCriteria users = new TUserCriteria(mssql);
		// saved out of key order, as without an ORDER BY rows come back in the order they were saved
		String[][] rows = { { "k3", "Cid", "45" }, { "k1", "Ann", "31" }, { "k5", "Dan", "60" },
				{ "k2", "Bob", "25" }, { "k4", "Eve", "17" } };
		for (String[] row : rows) {
			TUser user = new TUser(row[1], Integer.valueOf(row[2]));
			// Keys are set before save, so key order (k1 to k5 are Ann, Bob, Cid, Eve, Dan)
			// differs from save order.
			user.setId(row[0]);
			users.save(user);
		}
	}

	@Test
	public void saveTopAndPagingOnSqlServer() throws Exception {
		assertEquals(SqlDriver.mssql, mssql.getDatabaseType());
		TUserCriteria users = new TUserCriteria(mssql);
		assertEquals(5, users.listAll().size());
		// In descending order the ages are 60, 45, 31, 25 and 17, so the top two start with Dan
		// (60).
		List<TUser> top = users.orderBy(OrderType.DESC, "age").getTopBeans(2);
		assertEquals(2, top.size());
		assertEquals("Dan", top.get(0).getName());

		PaginationObject<TUser> byKey = users.getPagingBeans(2, 1);
		assertEquals(5, byKey.getTotalCount());
		// Five rows at two per page round up to three pages.
		assertEquals(3, byKey.getTotalPageCount());

		// a page after the first comes in the requested order
		PaginationObject<TUser> byAge = new TUserCriteria(mssql).orderBy(OrderType.ASC, "age").getPagingBeans(2, 1);
		// Ascending ages run Eve 17, Bob 25, Ann 31, Cid 45, Dan 60, so page index 1 of size 2
		// holds the third and fourth.
		assertEquals("[Ann (31), Cid (45)]", byAge.getData().toString());

		// the page set before the size keeps its index
		SqlCriteria<TUser> plain = new SqlCriteria<TUser>(mssql, TUser.class);
		SelectExpression select = (SelectExpression) plain.orderBy(OrderType.ASC, "age").getSqlExpression();
		select.setLimitPage(1);
		select.setLimitSize(2);
		// This matches the getPagingBeans page, so setting the size afterwards did not move the
		// page back to the first.
		assertEquals("[Ann (31), Cid (45)]", plain.getListBeans().toString());
	}

	@Test
	public void aCriteriaQuotesNamesForItsOwnDatabase() throws Exception {
		new CommonDAO().doExec("create table if not exists t_dept (id varchar(36) primary key, name varchar(20))");
		SqlCriteria<TDept> onMariadb = new SqlCriteria<TDept>(TDept.class);
		TUserCriteria onMssql = new TUserCriteria(mssql);
		// The default-database query runs first, on a name that matches nothing, and the mssql
		// query after it must still find all five rows.
		onMariadb.findByPropertyEq("name", "Nobody").listAll();
		assertEquals(5, onMssql.listAll().size());
	}

	@Test
	public void pagesWithNoOrderAreDisjointAndInKeyOrder() throws Exception {
		// Pages follow key order rather than the save order k3, k1, k5, k2, k4.
		assertEquals("[Ann (31), Bob (25)]", new TUserCriteria(mssql).getPagingBeans(2, 0).getData().toString());
		assertEquals("[Cid (45), Eve (17)]", new TUserCriteria(mssql).getPagingBeans(2, 1).getData().toString());
		assertEquals("[Dan (60)]", new TUserCriteria(mssql).getPagingBeans(2, 2).getData().toString());
	}

	@Test
	public void aConditionedQueryCountsTheSameTotalOnEveryPage() throws Exception {
		TUserCriteria adults = new TUserCriteria(mssql);
		// Age 18 or more drops only Eve (17), leaving four rows on two pages.
		PaginationObject<TUser> first = adults.findByPropertyGe("age", 18).orderBy(OrderType.ASC, "age").getPagingBeans(2, 0);
		PaginationObject<TUser> second = adults.findByPropertyGe("age", 18).orderBy(OrderType.ASC, "age").getPagingBeans(2, 1);
		assertEquals(4, first.getTotalCount());
		assertEquals(4, second.getTotalCount());
		assertEquals(2, second.getTotalPageCount());
	}

	@Test
	public void userTablesOfTheDboSchema() throws Exception {
		assertTrue(DbSysInfo.getAllUserTable(mssql).contains("t_user"));
	}
}
