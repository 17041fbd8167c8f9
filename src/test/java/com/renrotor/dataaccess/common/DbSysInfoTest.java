/*
 * Checks the metadata queries of DbSysInfo against the tests' MariaDB. A class-level setup
 * rebuilds a parent table, a child table with a foreign key to it, and a view over the parent. The
 * tests then expect the lists of tables and views, column details, the primary key, a select's row
 * count, and the foreign-key relation seen from both sides.
 */
package com.renrotor.dataaccess.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renrotor.dataaccess.basic.CommonDAO;
import com.renrotor.dataaccess.pool.ConnectionPool;
import com.renrotor.dataaccess.sqladapter.common.expression.executableexpression.SelectExpression;
import com.renrotor.dataaccess.sqladapter.common.expression.unitexpression.FieldUnit;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Database metadata of the tests' MariaDB.
 */
public class DbSysInfoTest {

    @BeforeClass
    public static void createTables() throws Exception {
        CommonDAO dao = new CommonDAO();
        // Drops run view first and child before parent, because the view reads meta_parent and the
        // foreign key ties meta_child to it.
        dao.doExec("drop view if exists meta_names");
        dao.doExec("drop table if exists meta_child");
        dao.doExec("drop table if exists meta_parent");
        // InnoDB is named so that MariaDB enforces and records the foreign-key constraint.
        dao.doExec("create table meta_parent (id int primary key, name varchar(30)) engine=InnoDB");
        dao.doExec("create table meta_child (id int primary key, parent_id int,"
                + " constraint fk_meta_parent foreign key (parent_id) references meta_parent (id)) engine=InnoDB");
        dao.doExec("create view meta_names as select name from meta_parent");
        // Three rows give the count test a difference to catch: only two of them have an id above
        // 1.
        dao.doExec("insert into meta_parent values (1, 'a'), (2, 'b'), (3, 'c')");
    }

    @Test
    public void tablesViewsColumnsAndKeys() throws Exception {
        List<String> tables = DbSysInfo.getAllUserTable();
        assertTrue(tables.contains("meta_parent"));
        assertTrue(tables.contains("meta_child"));
        // The view must show up in getAllView but not among the user tables.
        assertTrue(!tables.contains("meta_names"));
        assertTrue(DbSysInfo.getAllView().contains("meta_names"));

        List<TableColumn> columns = DbSysInfo.getTableColumns("meta_parent");
        assertEquals(2, columns.size());
        // Columns come in table order, so index 1 is the second column, name; its size is returned
        // as a string.
        assertEquals("name", columns.get(1).getColumnName());
        assertEquals("VARCHAR", columns.get(1).getTypeName());
        assertEquals("30", columns.get(1).getColumnSize());
        assertEquals("id", DbSysInfo.getTablePrimaryKey("meta_parent"));
    }

    @Test
    public void rowCountOfASelect() {
        SelectExpression select = new SelectExpression("select id from meta_parent where id > 1 order by id");
        select.setTableField(new FieldUnit("meta_parent"));
        // The expected 2 counts the rows the where clause keeps, ids 2 and 3, not all three rows
        // of the table.
        assertEquals(2, DbSysInfo.getTableRowCount(ConnectionPool.getDefaultDriverInfo(), select));
    }

    @Test
    public void parentAndChildTablesAndAllRelations() throws Exception {
        // getTableFks lists the tables this one points to and getTableRks those pointing to it; in
        // both, the other table is in getRtableName.
        List<TableFRKey> parents = DbSysInfo.getTableFks("meta_child");
        assertEquals(1, parents.size());
        assertEquals("meta_parent", parents.get(0).getRtableName());
        assertEquals("parent_id", parents.get(0).getClmnName());
        List<TableFRKey> children = DbSysInfo.getTableRks("meta_parent");
        assertEquals(1, children.size());
        assertEquals("meta_child", children.get(0).getRtableName());

        ForeignKey relation = null;
        // The relation list covers the whole database, so the relation created here is picked out
        // by its constraint name.
        for (ForeignKey fk : DbSysInfo.getAllRelations(ConnectionPool.getDefaultDriverInfo())) {
            if ("fk_meta_parent".equals(fk.getRelationName())) {
                relation = fk;
            }
        }
        // Source is the referenced parent column and target the referencing child column.
        assertEquals("meta_parent", relation.getSourceTable());
        assertEquals("id", relation.getSourceColumn());
        assertEquals("meta_child", relation.getTargetTable());
        assertEquals("parent_id", relation.getTargetColumn());
    }
}
