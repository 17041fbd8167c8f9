package com.renrotor.dataaccess.basic;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Raw statements, queries and paged queries through CommonDAO on the default database (MariaDB).
 */
public class CommonDAOTest {

  private final CommonDAO dao = new CommonDAO();

  @Test
  public void doExecCreatesAndInsertsThroughTheDefaultDatabase() throws Exception {
    dao.doExec("drop table if exists dao_item");
    dao.doExec("create table dao_item (id int primary key, name varchar(20))");
    assertEquals(Integer.valueOf(2),
        dao.doExec("insert into dao_item values (1, 'a'), (2, 'b')"));
    assertEquals(Integer.valueOf(2), dao.doExec("select * from dao_item"));
  }
}
