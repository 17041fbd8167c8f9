/*
 * Checks that ExceptionSwitcher turns database failures into the exact MarsException subclass
 * chosen for each database type. The MariaDB and SQLite tests run real failing statements through
 * CommonDAO and catch the switched exception it throws. The SQL Server test builds SQLExceptions
 * by hand and calls switchExceptions directly, so only the vendor code and the message decide the
 * class. A type with no coder yields a SwitcherNotFoundException, and every check compares
 * getClass(), so a subclass of the expected type fails.
 */
package com.renrotor.dataaccess.sqladapter.common.exceptionswitcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.renrotor.core.exceptions.messaging.MarsException;
import com.renrotor.dataaccess.TestDatabases;
import com.renrotor.dataaccess.basic.CommonDAO;
import com.renrotor.dataaccess.basic.DriverInfo;
import com.renrotor.dataaccess.exception.CannotDeleteException;
import com.renrotor.dataaccess.exception.ClassConvertException;
import com.renrotor.dataaccess.exception.ColumnLessThanValuesException;
import com.renrotor.dataaccess.exception.ColumnMoreThanValuesException;
import com.renrotor.dataaccess.exception.DumplicateIndexException;
import com.renrotor.dataaccess.exception.DumplicateKeyException;
import com.renrotor.dataaccess.exception.InvalidForeignKeyException;
import com.renrotor.dataaccess.exception.InvalidNameException;
import com.renrotor.dataaccess.exception.InvalidObjectException;
import com.renrotor.dataaccess.exception.InvalidSyntaxException;
import com.renrotor.dataaccess.exception.NotNullException;
import com.renrotor.dataaccess.exception.SwitcherNotFoundException;
import com.renrotor.dataaccess.exception.TooLongStringexception;
import com.renrotor.dataaccess.exception.UncertainColumnException;
import com.renrotor.dataaccess.exception.UpdateViewException;

import java.sql.SQLException;

import org.junit.Test;

/**
 * Failing statements become the typed errors of their database's ExceptionCoder.
 */
public class ExceptionSwitcherTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own DAO. doExec without a
     * DriverInfo goes to the DAO's default database, which the MariaDB test relies on.
     */
    private final CommonDAO dao = new CommonDAO();

    @Test
    public void mariadbErrorsBecomeTypedExceptions() throws Exception {
        // The child table is dropped first because its foreign key to err_parent would block
        // dropping the parent.
        dao.doExec("drop table if exists err_child");
        dao.doExec("drop table if exists err_parent");
        dao.doExec("create table err_parent (id int primary key, code varchar(5) not null unique) engine=InnoDB");
        dao.doExec("create table err_child (id int primary key, parent_id int,"
                + " foreign key (parent_id) references err_parent (id)) engine=InnoDB");
        dao.doExec("insert into err_parent values (1, 'a')");
        dao.doExec("insert into err_child values (1, 1)");

        // None of these statements changes any data, so every case still sees parent (1,'a') and
        // child (1,1): id 1 repeats the key, 'a' repeats the unique code, and 'abcdefgh' is 8
        // characters against varchar(5).
        expect(DumplicateKeyException.class, null, "insert into err_parent values (1, 'b')");
        expect(DumplicateIndexException.class, null, "insert into err_parent values (2, 'a')");
        expect(NotNullException.class, null, "insert into err_parent values (3, null)");
        expect(TooLongStringexception.class, null, "insert into err_parent values (4, 'abcdefgh')");
        expect(InvalidObjectException.class, null, "insert into err_missing values (1)");
        expect(UncertainColumnException.class, null, "update err_parent set missing = 1");
        // parent_id 9 has no parent row, and deleting parent 1 is refused because child 1 still
        // points at it.
        expect(InvalidForeignKeyException.class, null, "insert into err_child values (2, 9)");
        expect(CannotDeleteException.class, null, "delete from err_parent where id = 1");
    }

    @Test
    public void sqliteErrorsBecomeTypedExceptions() throws Exception {
        DriverInfo sqlite = TestDatabases.sqlite("errors");
        dao.doExec(sqlite, "create table item (id varchar(10) primary key, name varchar(10) not null)");
        dao.doExec(sqlite, "insert into item values ('1', 'a')");

        expect(DumplicateKeyException.class, sqlite, "insert into item values ('1', 'b')");
        expect(NotNullException.class, sqlite, "insert into item values ('2', null)");
        expect(InvalidObjectException.class, sqlite, "delete from item_missing");
        // Unlike on MariaDB, an unknown column on SQLite is expected as InvalidObjectException
        // rather than UncertainColumnException.
        expect(InvalidObjectException.class, sqlite, "update item set nocol = 1");
        expect(InvalidSyntaxException.class, sqlite, "insrt into item values ('3', 'c')");
    }

    @Test
    public void mssqlErrorCodesBecomeTypedExceptions() {
        DriverInfo mssql = new DriverInfo("mssql", "localhost", 1433, "sa", "", "master");
        // Each row holds a vendor error code, a message and the expected class. Code 547 appears
        // three times, and only the message text separates a foreign-key insert from a delete
        // blocked by a reference, so the switcher must read the message as well as the code. Code
        // 1205 has no entry and must come back as the base MarsException itself.
        Object[][] cases = { { 102, "Incorrect syntax", InvalidSyntaxException.class },
                { 109, "more columns", ColumnMoreThanValuesException.class },
                { 110, "fewer columns", ColumnLessThanValuesException.class },
                { 128, "name not permitted", InvalidNameException.class },
                { 208, "Invalid object name", InvalidObjectException.class },
                { 209, "Ambiguous column name", UncertainColumnException.class },
                { 245, "Conversion failed", ClassConvertException.class },
                { 515, "Cannot insert the value NULL", NotNullException.class },
                { 547, "INSERT statement conflicted with the FOREIGN KEY", InvalidForeignKeyException.class },
                { 547, "The INSERT statement conflicted with the FOREIGN KEY", InvalidForeignKeyException.class },
                { 547, "DELETE statement conflicted with the REFERENCE", CannotDeleteException.class },
                { 2627, "Violation of PRIMARY KEY", DumplicateKeyException.class },
                { 2601, "Cannot insert duplicate key row", DumplicateIndexException.class },
                { 4405, "View is not updatable", UpdateViewException.class },
                { 8152, "String or binary data would be truncated", TooLongStringexception.class },
                { 1205, "deadlocked", MarsException.class } };
        for (Object[] c : cases) {
            // No statement runs against mssql here: the SQLException is built in place with
            // SQLState S0001.
            MarsException switched = ExceptionSwitcher.switchExceptions(mssql,
                    new SQLException((String) c[1], "S0001", (Integer) c[0]));
            assertEquals(c[1].toString(), c[2], switched.getClass());
            // The switched exception must keep the original message unchanged.
            assertEquals(c[1], switched.getMessage());
        }
    }

    @Test
    public void aTypeWithNoCoderGivesSwitcherNotFound() {
        DriverInfo oracle = new DriverInfo("oracle", "localhost", 1521, "u", "p", "XE");
        // For a type with no coder the result is returned, not thrown.
        MarsException switched = ExceptionSwitcher.switchExceptions(oracle, new SQLException("ORA-00942", "42000", 942));
        assertEquals(SwitcherNotFoundException.class, switched.getClass());
    }

    /**
     * Runs sql on the given DriverInfo, or on the default one when it is null, and requires it to
     * throw exactly the given type. A statement that succeeds reaches fail, with the SQL as its
     * message.
     */
    private void expect(Class<? extends MarsException> type, DriverInfo driverInfo, String sql) {
        try {
            if (driverInfo == null) {
                dao.doExec(sql);
            } else {
                dao.doExec(driverInfo, sql);
            }
            fail(sql);
        } catch (MarsException e) {
            assertEquals(sql, type, e.getClass());
        }
    }
}
