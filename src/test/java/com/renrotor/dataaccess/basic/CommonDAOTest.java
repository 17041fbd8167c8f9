/*
 * Each test starts from a freshly created dao_item table on the default database and drives
 * CommonDAO directly. The tests cover row counts from doExec, typed reads from a CommonVO, the
 * same calls on a new SQLite file, batches through doExecBatch and TransactionManager, and paged
 * reads. The last test holds a pooled connection to check that argument errors leave the pool
 * alone.
 */
package com.renrotor.dataaccess.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.renrotor.dataaccess.TestDatabases;
import com.renrotor.dataaccess.exception.DumplicateKeyException;
import com.renrotor.dataaccess.pool.ConnectionPool;
import com.renrotor.dataaccess.sqladapter.common.expression.superexpression.NotSearchExpression;
import com.renrotor.dataaccess.sqladapter.common.expression.superexpression.SearchExpression;
import com.renrotor.dataaccess.transaction.TransactionManager;

import java.sql.Connection;
import java.sql.Types;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

/**
 * Raw statements, batches, queries and paged queries through CommonDAO on the default database
 * (MariaDB), and on SQLite.
 */
public class CommonDAOTest {

  private final CommonDAO dao = new CommonDAO();

  @Before
  public void createTable() throws Exception {
    // Dropped and recreated before each test, so no test sees another's rows.
    dao.doExec("drop table if exists dao_item");
    dao.doExec("create table dao_item (id int primary key, name varchar(20), price decimal(6,2),"
        + " amount double, made date)");
  }

  @Test
  public void doExecCreatesAndInsertsThroughTheDefaultDatabase() throws Exception {
    assertEquals(Integer.valueOf(2),
        dao.doExec("insert into dao_item (id, name) values (1, 'a'), (2, 'b')"));
    assertEquals(Integer.valueOf(1), dao.doExec(new NotSearchExpression(
        "update dao_item set name = 'c' where id = 2")));
    // On a select, doExec returns the number of rows read, here both inserted rows.
    assertEquals(Integer.valueOf(2), dao.doExec("select * from dao_item"));
  }

  @Test
  public void doSearchFillsACommonVO() throws Exception {
    dao.doExec("insert into dao_item values (1, 'a', 2.50, 1.5, '2024-01-02'), (2, null, null, null, null)");
    // The alias Label is reported as LABEL, and name lookups ignore case, as the "label" and
    // "PRICE" reads show.
    CommonVO vo = dao.doSearch(new SearchExpression(
        "select id, name as Label, price, amount, made from dao_item order by id"));
    assertEquals(2, vo.getRowCountInSQL());
    assertEquals(5, vo.getColumnCount());
    assertEquals("LABEL", vo.getColumnName(1));
    assertEquals("a", vo.getValue("label", 0));
    assertEquals("a", vo.getValue(1, 0));
    // Values come back as text: the decimal(6,2) keeps its scale as "2.50", the double gives "1.5"
    // and the date "2024-01-02".
    assertEquals("2.50", vo.getValue("PRICE", 0));
    assertEquals("1.5", vo.getValue("AMOUNT", 0));
    assertEquals("2024-01-02", vo.getValue("MADE", 0));
    assertEquals(Types.DECIMAL, vo.getColumnType("price"));
    assertEquals(Types.VARCHAR, vo.getColumnType(1));
    // In row 1 only id holds a value; SQL nulls come back as null, not as text.
    assertEquals(Arrays.asList("2", null, null, null, null), Arrays.asList(vo.getValue(0, 1),
        vo.getValue(1, 1), vo.getValue(2, 1), vo.getValue(3, 1), vo.getValue(4, 1)));
    assertEquals(1, vo.getPageCount());

    CommonVO empty = dao.doSearch("select * from dao_item where id < 0");
    assertFalse(empty.hasData());
    // An empty result has no current page, which shows as index -1.
    assertEquals(-1, empty.getIndexOfCurrentPage());
  }

  @Test
  public void rawStatementsAndQueriesOnSqlite() throws Exception {
    // Deletes target/dao.db first, so the create table works on every run.
    DriverInfo sqlite = TestDatabases.sqlite("dao");
    dao.doExec(sqlite, "create table item (id int primary key, name varchar(20), price int)");
    assertEquals(Integer.valueOf(1), dao.doExec(sqlite, "insert into item values (1, 'a', 3)"));
    assertEquals(Integer.valueOf(1), dao.doExec(sqlite, "insert into item values (2, null, null)"));
    assertEquals(Integer.valueOf(1), dao.doExec(sqlite, "update item set price = 4 where id = 1"));
    CommonVO vo = dao.doSearch(sqlite, "select id, name as Label, price from item order by id");
    assertEquals(2, vo.getRowCountInSQL());
    assertEquals("a", vo.getValue("LABEL", 0));
    assertEquals("4", vo.getValue("price", 0));
    assertNull(vo.getValue("label", 1));
  }

  @Test
  public void batchCommitsTogetherOrLeavesNothing() throws Exception {
    // One count per statement, in order: the second statement inserts two rows.
    assertEquals(Arrays.asList(1, 2), Arrays.asList(dao.doExecBatch(Arrays.asList(
        "insert into dao_item (id) values (1)", "insert into dao_item (id) values (2), (3)"))));
    TransactionManager transaction = new TransactionManager();
    transaction.addSql("insert into dao_item (id) values (4)");
    transaction.addSql("delete from dao_item where id = 1");
    // Rows 1, 2 and 3, plus 4 and minus 1, leave 2, 3 and 4: three rows.
    transaction.commit();
    assertEquals(Integer.valueOf(3), dao.doExec("select * from dao_item"));
    // a second commit sends only what was added since the first
    transaction.addSql("insert into dao_item (id) values (7)");
    // If the first batch were sent again, inserting 4 would fail on the key; instead the rows
    // become 2, 3, 4 and 7.
    transaction.commit();
    assertEquals(Integer.valueOf(4), dao.doExec("select * from dao_item"));

    TransactionManager failing = new TransactionManager();
    failing.addSql("insert into dao_item (id) values (5)");
    // Id 2 already exists, so this statement fails with DumplicateKeyException after the insert of
    // 5 in the same batch.
    failing.addSql("insert into dao_item (id) values (2)");
    try {
      failing.commit();
      fail();
    } catch (DumplicateKeyException expected) {
    }
    // the next statement on the pooled connection must not commit the failed batch's first insert
    dao.doExec("insert into dao_item (id) values (6)");
    assertEquals(0, dao.doSearch("select * from dao_item where id = 5").getRowCountInSQL());
    // Rows 2, 3, 4, 7 and 6 make five, with 5 rolled back.
    assertEquals(Integer.valueOf(5), dao.doExec("select * from dao_item"));
  }

  @Test
  public void doSearchPaginateGivesOnePage() throws Exception {
    dao.doExec("insert into dao_item (id) values (1), (2), (3), (4), (5)");
    // Index 1 of size 2 over ids 1 to 5 holds ids 3 and 4. The five rows round up to three pages,
    // and the total still counts all five.
    CommonVO second = dao.doSearchPaginate("select id from dao_item order by id", 2, 1);
    assertEquals(5, second.getRowCountInSQL());
    assertEquals(3, second.getPageCount());
    assertEquals(2, second.getRowCountInVO());
    assertEquals("3", second.getValue("ID", 0));
    assertTrue(second.hasNextPage());
    assertTrue(second.hasPreviousPage());

    // An index past the end is clamped to the last page, index 2, which holds only id 5.
    CommonVO pastTheEnd = dao.doSearchPaginate("select id from dao_item order by id", 2, 9);
    assertEquals(2, pastTheEnd.getIndexOfCurrentPage());
    assertEquals(1, pastTheEnd.getRowCountInVO());
    assertEquals("5", pastTheEnd.getValue(0, 0));
    assertFalse(pastTheEnd.hasNextPage());

    // A page size equal to the row count gives one page with nothing before or after it.
    CommonVO whole = dao.doSearchPaginate("select id from dao_item", 5, 0);
    assertEquals(1, whole.getPageCount());
    assertFalse(whole.hasNextPage());
    assertFalse(whole.hasPreviousPage());
  }

  @Test
  public void doSearchPaginateRefusesABadPageSizeOrIndex() throws Exception {
    dao.doSearch("select 1");
    // Taken straight from the pool and kept until the end, so the pool cannot hand it out during
    // the refused calls.
    Connection mine = ConnectionPool.getConnection();
    try {
      dao.doSearchPaginate("select id from dao_item", 0, 0);
      fail();
    } catch (IllegalArgumentException expected) {
    }
    try {
      dao.doSearchPaginate("select id from dao_item", 2, -1);
      fail();
    } catch (IllegalArgumentException expected) {
    }
    // a refused call frees no connection, so the one held here is not handed out again
    Connection next = ConnectionPool.getConnection();
    assertNotSame(mine, next);
    ConnectionPool.freeConnection(next);
    // Both held connections go back to the pool so later tests can reuse them.
    ConnectionPool.freeConnection(mine);
  }
}
