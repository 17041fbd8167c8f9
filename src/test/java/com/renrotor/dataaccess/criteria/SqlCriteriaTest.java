/*
 * Exercises SqlCriteria, the bean-level query and write builder, on the default MariaDB. The
 * tables t_user, t_dept and t_item and the view v_dept are rebuilt once per class. Before each
 * test the user and department rows are deleted through criteria, so that their cache triggers
 * fire. Each test chains find, order and join calls on the instance's criteria and reads back
 * beans, pages or counts. Writes are checked by reading them back and by recording the insert,
 * update and delete events the criteria fires. Further tests cover the cached TUserCriteria,
 * CriteriaManager and PageIdUtil.
 */
package com.renrotor.dataaccess.criteria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.renrotor.core.exceptions.messaging.MarsException;
import com.renrotor.core.exceptions.object.list.NoSuchObjectException;
import com.renrotor.core.exceptions.object.list.TooManyObjectException;
import com.renrotor.dataaccess.basic.CommonDAO;
import com.renrotor.dataaccess.beansupport.PaginationObject;
import com.renrotor.dataaccess.common.PageIdUtil;
import com.renrotor.dataaccess.sqladapter.common.expression.executableexpression.SelectExpression;
import com.renrotor.dataaccess.sqladapter.enums.OrderType;
import com.renrotor.dataaccess.trigger.CriteriaEvent;
import com.renrotor.dataaccess.trigger.CritetiaEventCategory;
import com.renrotor.dataaccess.trigger.I_CriteriaTrigger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import model.crit.TUserCriteria;
import model.pojo.TDept;
import model.pojo.TItem;
import model.pojo.TUser;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Bean jobs through SqlCriteria on the default database (MariaDB).
 */
public class SqlCriteriaTest {

	/**
	 * Runs the raw SQL of the setup and of checks that go around the criteria.
	 */
	private static final CommonDAO dao = new CommonDAO();

	/** No findByPkId: not served from the query cache. */
	private final SqlCriteria<TUser> users = new SqlCriteria<TUser>(TUser.class);

	@BeforeClass
	public static void createTables() throws Exception {
		dao.doExec("drop table if exists t_user");
		dao.doExec("drop table if exists t_dept");
		dao.doExec("drop table if exists t_item");
		dao.doExec("create table t_dept (id varchar(36) primary key, name varchar(20))");
		// datetime(3) keeps milliseconds, so a saved birthday reads back to the same millisecond.
		dao.doExec("create table t_user (id varchar(36) primary key, name varchar(20) not null,"
				+ " age int, birthday datetime(3), dept_id varchar(36), page_id varchar(40))");
		// t_item has no key column; the save test expects saving a TItem to be refused.
		dao.doExec("create table t_item (amount decimal(6,2), name varchar(20))");
		// a table that no bean class names
		dao.doExec("create or replace view v_dept as select id, name from t_dept");
	}

	@Before
	public void emptyTables() throws Exception {
		// through criteria, so that the cache triggers hear of it
		users.deleteAll().doExec();
		new SqlCriteria<TDept>(TDept.class).deleteAll().doExec();
	}

	private TUser saveUser(String name, Integer age) throws Exception {
		TUser user = new TUser(name, age);
		users.save(user);
		return user;
	}

	private TUser byId(String id) throws Exception {
		// getUniqueBean throws unless exactly one row matches, as getUniqueBeanNeedsExactlyOneRow
		// checks.
		return users.findByPropertyEq("id", id).getUniqueBean();
	}

	@Test
	public void saveInsertsWithAGeneratedKey() throws Exception {
		TUser user = new TUser("Ann", 30);
		// Twenty years of 365 days after the epoch, a whole number of seconds; the assertion below
		// compares milliseconds.
		Date birthday = new Date(1000L * 86400 * 365 * 20);
		user.setBirthday(birthday);
		users.save(user);

		// save sets the generated key on the passed bean, 36 characters long, to fit the
		// varchar(36) column.
		assertEquals(36, user.getId().length());
		TUser read = byId(user.getId());
		assertEquals("Ann", read.getName());
		assertEquals(Integer.valueOf(30), read.getAge());
		assertEquals(birthday.getTime(), read.getBirthday().getTime());
		assertNull(read.getDeptId());

		// 5 milliseconds are written as .005, not .5
		TUser bob = new TUser("Bob", 40);
		bob.setBirthday(new Date(birthday.getTime() + 5));
		users.save(bob);
		// For a value 5 ms past a whole second, microsecond() returns 5000; a fraction written as
		// .5 would read 500000.
		assertEquals("5000", dao.doSearch("select microsecond(birthday) from t_user where name = 'Bob'").getValue(0, 0));

		// a bean with no @PrimaryKey is not saved, and the caller hears of it
		try {
			new SqlCriteria<TItem>(TItem.class).save(new TItem());
			fail();
		} catch (MarsException expected) {
		}
	}

	@Test
	public void updateWritesTheChangedBean() throws Exception {
		TUser read = byId(saveUser("Ann", 30).getId());
		read.setAge(31);
		users.update(read);
		assertEquals(Integer.valueOf(31), byId(read.getId()).getAge());
	}

	@Test
	public void beanReadBackAndUnchangedIsNotWrittenAgain() throws Exception {
		TUser read = byId(saveUser("Ann", 30).getId());
		// The trigger is added after the read, so only events from the update below would be
		// recorded.
		List<CritetiaEventCategory> told = listen(users);
		users.update(read);
		assertTrue(told.isEmpty());
	}

	@Test
	public void saveOrUpdateTurnsADuplicateKeyOrANotNullIntoAnUpdate() throws Exception {
		TUser read = byId(saveUser("Ann", 30).getId());
		read.setAge(32);
		users.saveOrUpdate(read);
		assertEquals(Integer.valueOf(32), byId(read.getId()).getAge());

		// A null name would break the not null column on insert. saveOrUpdate is expected to
		// update the existing row instead, writing only the age and keeping the stored name.
		TUser partial = new TUser(null, 33);
		partial.setId(read.getId());
		users.saveOrUpdate(partial);
		TUser after = byId(read.getId());
		assertEquals("Ann", after.getName());
		assertEquals(Integer.valueOf(33), after.getAge());
		// Neither call added a row.
		assertEquals(1, users.listAll().size());
	}

	@Test
	public void deleteRemovesTheBeanByItsKey() throws Exception {
		TUser ann = saveUser("Ann", 30);
		saveUser("Bob", 40);
		users.delete(ann);
		List<TUser> left = users.listAll();
		assertEquals(1, left.size());
		assertEquals("Bob", left.get(0).getName());
	}

	@Test
	public void queriesFilterOrderAndLimit() throws Exception {
		saveUser("Ann", 30);
		saveUser("Bob", 40);
		saveUser("Bea", 50);
		TUser dora = new TUser("Dora", null);
		dora.setPageId("/p/1");
		users.save(dora);

		assertEquals(4, users.findAll().getListBeans().size());
		assertEquals("Bob", users.findByPropertyEq("age", 40).getUniqueBean().getName());
		assertEquals(3, users.findByPropertyNe("name", "Ann").getListBeans().size());
		// Like matches anywhere in the name: "o" hits Bob and Dora.
		assertEquals(2, users.findByPropertyLike("name", "o").getListBeans().size());
		assertEquals(2, users.findByPropertyStartWith("name", "B").getListBeans().size());
		// Ends-with "ra" matches only Dora.
		assertEquals(1, users.findByPropertyEndWith("name", "ra").getListBeans().size());
		assertEquals(2, users.findByPropertyGt("age", 30).getListBeans().size());
		assertEquals(3, users.findByPropertyGe("age", 30).getListBeans().size());
		assertEquals(1, users.findByPropertyLt("age", 40).getListBeans().size());
		assertEquals(2, users.findByPropertyLe("age", 40).getListBeans().size());
		// Dora was saved with a null age, so she alone matches here and drops out of every age
		// comparison.
		assertEquals("Dora", users.findByPropertyNull("age").getUniqueBean().getName());
		assertEquals(3, users.findByPropertyNotNull("age").getListBeans().size());
		// The property is given here by its column name, page_id.
		assertEquals(1, users.findByPropertyNotNull("page_id").getListBeans().size());
		assertEquals(2, users.findByPropertyIn("name", new Object[] { "Ann", "Bob" }).getListBeans().size());
		assertEquals(2, users.findByPropertyNotIn("name", new Object[] { "Ann", "Bob" }).getListBeans().size());
		// This overload also names the table of the property; ages 40 and 50 pass.
		assertEquals(2, users.findByPropertyGe("age", "t_user", 40).getListBeans().size());
		// findBySql adds a raw condition, and only Bob has age 40.
		assertEquals(1, users.findBySql("age + 1 = 41").getListBeans().size());
		// Chained conditions are combined: names starting with B and age over 40 leave only Bea.
		assertEquals(1, users.findByPropertyStartWith("name", "B").findByPropertyGt("age", 40).listAll().size());

		List<TUser> byAge = users.findByPropertyNotNull("age").orderBy(OrderType.DESC, "age").getListBeans();
		assertEquals("Bea", byAge.get(0).getName());
		assertEquals("Ann", byAge.get(2).getName());
		// getTopBeans(2) cuts the ordered list to Ann, then Bea.
		List<TUser> top = users.orderBy(OrderType.ASC, "name").getTopBeans(2);
		assertEquals(2, top.size());
		assertEquals("Ann", top.get(0).getName());
		assertEquals("Dora", users.orderBy(OrderType.DESC, "name").getFirstBean().getName());

		// a value that its setter refuses leaves only that property unset
		dao.doExec("insert into t_item values (2.50, 'pen')");
		TItem item = new SqlCriteria<TItem>(TItem.class).getUniqueBean();
		assertNull(item.getAmount());
		assertEquals("pen", item.getName());
	}

	@Test
	public void getUniqueBeanNeedsExactlyOneRow() throws Exception {
		// No rows give null from getFirstBean, while getUniqueBean throws NoSuchObjectException
		// for none and TooManyObjectException for two.
		assertNull(users.getFirstBean());
		try {
			users.findByPropertyEq("name", "Nobody").getUniqueBean();
			fail();
		} catch (NoSuchObjectException expected) {
		}
		saveUser("Ann", 30);
		saveUser("Ann", 31);
		try {
			users.findByPropertyEq("name", "Ann").getUniqueBean();
			fail();
		} catch (TooManyObjectException expected) {
		}
	}

	@Test
	public void pagingFillsAPaginationObject() throws Exception {
		for (int i = 1; i <= 5; i++) {
			saveUser("U" + i, i);
		}
		// The page index is zero-based: size 2 and page 1 skip U1 and U2 and start at U3. The page
		// count is 5 rows over 2 per page, rounded up to 3.
		PaginationObject<TUser> page = users.orderBy(OrderType.ASC, "age").getPagingBeans(2, 1);
		assertEquals(5, page.getTotalCount());
		assertEquals(3, page.getTotalPageCount());
		assertEquals(1, page.getPageIndex());
		assertEquals(2, page.getPageSize());
		assertEquals(2, page.getData().size());
		assertEquals("U3", page.getData().get(0).getName());

		// The total follows the filter: ages 2 to 5 give 4 rows, and page 1 of size 2 is full.
		PaginationObject<TUser> last = users.findByPropertyGt("age", 1).getPagingBeans(2, 1);
		assertEquals(4, last.getTotalCount());
		assertEquals(2, last.getData().size());

		// the page set before the size keeps its index
		SelectExpression select = (SelectExpression) users.orderBy(OrderType.ASC, "age").getSqlExpression();
		select.setLimitPage(1);
		select.setLimitSize(2);
		assertEquals("[U3 (3), U4 (4)]", users.getListBeans().toString());
	}

	@Test
	public void totalPageCountRoundsUp() throws Exception {
		// No rows give 0 pages. With 4 rows, sizes 2, 4, 1 and 3 give 2, 1, 4 and 2 pages, and the
		// 2 filtered rows with size 3 give 1.
		assertEquals(0, users.getPagingBeans(2, 0).getTotalPageCount());
		for (int i = 1; i <= 4; i++) {
			saveUser("U" + i, i);
		}
		assertEquals(2, users.getPagingBeans(2, 0).getTotalPageCount());
		assertEquals(1, users.getPagingBeans(4, 0).getTotalPageCount());
		assertEquals(4, users.getPagingBeans(1, 0).getTotalPageCount());
		assertEquals(2, users.getPagingBeans(3, 0).getTotalPageCount());
		assertEquals(1, users.findByPropertyGt("age", 2).getPagingBeans(3, 0).getTotalPageCount());
	}

	@Test
	public void joinFillsTheNestedBean() throws Exception {
		TDept dept = new TDept();
		dept.setName("Sales");
		new SqlCriteria<TDept>(TDept.class).save(dept);
		TUser ann = new TUser("Ann", 30);
		ann.setDeptId(dept.getId());
		users.save(ann);

		// Joins t_user.dept_id to t_dept.id and fills the department bean that getTDeptByDeptId
		// returns.
		List<TUser> joined = users.joinTable("t_user", "t_dept", "dept_id", "id").listAll();
		assertEquals(1, joined.size());
		assertEquals("Ann", joined.get(0).getName());
		assertNotNull(joined.get(0).getTDeptByDeptId());
		assertEquals("Sales", joined.get(0).getTDeptByDeptId().getName());
		// The three-argument findByPropertyEq filters on a column of the joined table.
		assertEquals("Sales", users.joinTable("t_user", "t_dept", "dept_id", "id")
				.findByPropertyEq("name", "t_dept", "Sales").getUniqueBean().getTDeptByDeptId().getName());

		// a joined table with no bean class still joins: Bob has no department
		saveUser("Bob", 40);
		// Bob, whose dept_id is null, is not returned; toString shows name and age.
		assertEquals("[Ann (30)]", users.joinTable("t_user", "v_dept", "dept_id", "id").listAll().toString());

		// a joined count is dropped from the cache when a criteria writes the joined table
		assertEquals(1, users.joinTable("t_user", "t_dept", "dept_id", "id").getPagingBeans(10, 0).getTotalCount());
		new SqlCriteria<TDept>(TDept.class).delete(dept);
		assertEquals(0, users.joinTable("t_user", "t_dept", "dept_id", "id").getPagingBeans(10, 0).getTotalCount());
	}

	@Test
	public void updateAndDeleteByConditionsTellTheTriggers() throws Exception {
		saveUser("Ann", 30);
		saveUser("Bob", 40);
		saveUser("Cid", 50);
		// Listening starts after the three saves, so their inserts are not in the expected list.
		List<CritetiaEventCategory> told = listen(users);

		// appendUpdateColumn gives the new value and updateByPropertyGe the condition; doExec
		// returns the affected row count, here Bob and Cid.
		assertEquals(Integer.valueOf(2), users.appendUpdateColumn("age", 45).updateByPropertyGe("age", 40).doExec());
		assertEquals(2, users.findByPropertyEq("age", 45).listAll().size());
		assertEquals(Integer.valueOf(1), users.deleteByPropertyEq("name", "Bob").doExec());
		assertEquals(Integer.valueOf(1), users.deleteBySql("age < 40").doExec());
		// A delete that matches no row returns 0 and fires no event, as the expected list below
		// shows.
		assertEquals(Integer.valueOf(0), users.deleteByPropertyEq("name", "Nobody").doExec());
		assertEquals(1, users.listAll().size());
		saveUser("Dan", 60);
		assertEquals(Integer.valueOf(2), users.deleteAll().doExec());

		List<CritetiaEventCategory> expected = new ArrayList<CritetiaEventCategory>();
		expected.add(CritetiaEventCategory.UPDATE);
		expected.add(CritetiaEventCategory.DELETE);
		expected.add(CritetiaEventCategory.DELETE);
		expected.add(CritetiaEventCategory.INSERT);
		expected.add(CritetiaEventCategory.DELETE);
		assertEquals(expected, told);
	}

	@Test
	public void cachedListIsServedUntilACriteriaWritesItsTable() throws Exception {
		// TUserCriteria serves its list and count from the cache, unlike the plain users criteria.
		TUserCriteria cached = new TUserCriteria();
		cached.save(new TUser("Ann", 30));
		assertEquals(1, cached.listAll().size());
		assertEquals(1, cached.getPagingBeans(10, 0).getTotalCount());

		// A raw insert skips the criteria triggers, so the cached list and count stay at 1 while
		// the uncached criteria already sees 2.
		dao.doExec("insert into t_user (id, name) values ('raw', 'Raw')");
		assertEquals(1, cached.listAll().size());
		assertEquals(1, cached.getPagingBeans(10, 0).getTotalCount());
		assertEquals(2, users.listAll().size());

		// A save through any criteria on t_user drops the cached results, so both now read all
		// three rows.
		users.save(new TUser("Bob", 40));
		assertEquals(3, cached.listAll().size());
		assertEquals(3, cached.getPagingBeans(10, 0).getTotalCount());
	}

	@Test
	public void criteriaManagerSharesOneDecoratedInstancePerClass() throws Exception {
		// The same instance comes back on each call, so a write through it is seen on the next
		// lookup.
		TUserCriteria shared = CriteriaManager.getInstance(TUserCriteria.class);
		assertSame(shared, CriteriaManager.getInstance(TUserCriteria.class));
		shared.save(new TUser("Ann", 30));
		assertEquals(1, CriteriaManager.getInstance(TUserCriteria.class).listAll().size());
	}

	@Test
	public void pageIdStartsAt100000ThenCountsUp() throws Exception {
		// With no page id stored under the prefix, the first id is 100000. After that the result
		// is the largest number under the same prefix, plus one.
		assertEquals("/news/100000", PageIdUtil.createBeanMaxPageId(TUser.class, "page_id", "news"));
		TUser first = new TUser("Ann", 30);
		first.setPageId("/news/100000");
		users.save(first);
		TUser other = new TUser("Bob", 40);
		// Ids under another prefix, or under a longer one that starts with "news", must not count:
		// 100007 and 100009 are ignored, giving 100001.
		other.setPageId("/blog/100007");
		users.save(other);
		TUser longer = new TUser("Cid", 50);
		longer.setPageId("/newsletter/100009");
		users.save(longer);
		assertEquals("/news/100001", PageIdUtil.createBeanMaxPageId(TUser.class, "page_id", "news"));
	}

	/**
	 * Registers one trigger for insert, update and delete and returns the list it fills with event
	 * categories, in firing order.
	 */
	private static List<CritetiaEventCategory> listen(SqlCriteria<?> criteria) {
		final List<CritetiaEventCategory> told = new ArrayList<CritetiaEventCategory>();
		I_CriteriaTrigger trigger = new I_CriteriaTrigger() {
			@Override
			public void onExec(CriteriaEvent event) {
				told.add(event.getEventCategory());
			}
		};
		criteria.addInsertTrigger(trigger);
		criteria.addUpdateTrigger(trigger);
		criteria.addDeleteTrigger(trigger);
		return told;
	}
}
