/*
 * Runs SqlCriteria on a SQLite file instead of the default database. A table is created through
 * CommonDAO on a DriverInfo of type sqlite, and a TUserCriteria bound to that DriverInfo saves
 * five users. The test then checks listing, ordering, paging and saveOrUpdate of a stored row
 * there.
 */
package com.renrotor.dataaccess.criteria;

import static org.junit.Assert.assertEquals;

import com.renrotor.dataaccess.basic.CommonDAO;
import com.renrotor.dataaccess.basic.DriverInfo;
import com.renrotor.dataaccess.beansupport.PaginationObject;
import com.renrotor.dataaccess.sqladapter.enums.OrderType;

import java.io.File;

import model.crit.TUserCriteria;
import model.pojo.TUser;

import org.junit.Test;

/**
 * The paths of SqlCriteria that differ for SQLite: a criteria built on a DriverInfo of type sqlite.
 */
public class SqliteCriteriaTest {

	@Test
	public void saveListPageAndSaveOrUpdateOnSqlite() throws Exception {
		// Deleting the file first leaves an empty database, so the create table below does not
		// fail on a rerun.
		new File("target/criteria.db").delete();
		DriverInfo sqlite = new DriverInfo("sqlite", "", 0, "", "", "target/criteria.db");
		new CommonDAO().doExec(sqlite, "create table t_user (id varchar(36) primary key, name varchar(20) not null,"
				+ " age int, birthday datetime, dept_id varchar(36), page_id varchar(40))");
		TUserCriteria users = new TUserCriteria(sqlite);
		for (int i = 1; i <= 5; i++) {
			users.save(new TUser("U" + i, i));
		}

		assertEquals(5, users.listAll().size());
		assertEquals("U2", users.findByPropertyLt("age", 3).orderBy(OrderType.DESC, "age").getFirstBean().getName());
		// Page 1 of size 2 over five rows is the second page, and the page count rounds up to 3.
		PaginationObject<TUser> page = users.findByPropertyGt("age", 0).getPagingBeans(2, 1);
		assertEquals(5, page.getTotalCount());
		assertEquals(3, page.getTotalPageCount());
		assertEquals(1, page.getPageIndex());
		assertEquals(2, page.getData().size());

		TUser stored = users.findByPropertyEq("name", "U1").getUniqueBean();
		stored.setAge(10);
		// The bean read back already carries its key, so saveOrUpdate changes U1 in place and the
		// row count stays at 5.
		users.saveOrUpdate(stored);
		assertEquals(Integer.valueOf(10), users.findByPropertyEq("name", "U1").getUniqueBean().getAge());
		assertEquals(5, users.listAll().size());
	}
}
