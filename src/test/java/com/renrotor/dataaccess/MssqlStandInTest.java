package com.renrotor.dataaccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renrotor.dataaccess.basic.CommonDAO;
import com.renrotor.dataaccess.basic.DriverInfo;
import com.renrotor.dataaccess.basic.SqlDriver;
import com.renrotor.dataaccess.beansupport.PaginationObject;
import com.renrotor.dataaccess.common.DbSysInfo;
import com.renrotor.dataaccess.sqladapter.enums.OrderType;

import java.util.List;

import model.crit.TUserCriteria;
import model.pojo.TUser;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The mssql paths (TOP, ROW_NUMBER paging, the dbo schema) on the SQL Server stand-in in stubs/.
 */
public class MssqlStandInTest {

	private static final DriverInfo mssql = new DriverInfo("standin-mssql");

	@BeforeClass
	public static void createTable() throws Exception {
		new CommonDAO().doExec(mssql, "create table t_user (id varchar(36) primary key, name varchar(20) not null,"
				+ " age int, birthday datetime, dept_id varchar(36), page_id varchar(40))");
		TUserCriteria users = new TUserCriteria(mssql);
		for (int i = 1; i <= 5; i++) {
			users.save(new TUser("U" + i, i));
		}
	}

	@Test
	public void saveTopAndPagingOnSqlServer() throws Exception {
		assertEquals(SqlDriver.mssql, mssql.getDatabaseType());
		TUserCriteria users = new TUserCriteria(mssql);
		assertEquals(5, users.listAll().size());
		List<TUser> top = users.orderBy(OrderType.DESC, "age").getTopBeans(2);
		assertEquals(2, top.size());
		assertEquals("U5", top.get(0).getName());

		PaginationObject<TUser> byKey = users.getPagingBeans(2, 1);
		assertEquals(5, byKey.getTotalCount());
		assertEquals(3, byKey.getTotalPageCount());
		assertEquals(2, byKey.getData().size());

		PaginationObject<TUser> byAge = users.orderBy(OrderType.ASC, "age").getPagingBeans(2, 1);
		assertEquals(2, byAge.getData().size());
		assertEquals("U3", byAge.getData().get(0).getName());
		assertEquals("U4", byAge.getData().get(1).getName());
	}

	@Test
	public void userTablesOfTheDboSchema() throws Exception {
		assertTrue(DbSysInfo.getAllUserTable(mssql).contains("t_user"));
	}
}
