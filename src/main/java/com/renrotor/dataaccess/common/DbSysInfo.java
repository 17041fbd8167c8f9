/*
 * Reads schema metadata through JDBC DatabaseMetaData and counts query rows, all through static
 * methods on a class that cannot be instantiated. Each metadata method borrows a connection from
 * ConnectionPool for the given driver info, copies one result set into plain holder objects, and
 * frees the connection in a finally block, while each shorter overload passes a null driver info.
 * Most methods print a SQLException and return whatever was collected so far; getAllUserTable
 * translates it, and getAllRelations lets it propagate. getTableRowCount instead rewrites a select
 * expression into a count query and serves the count through EhcacheSupport.
 */
package com.renrotor.dataaccess.common;

import com.renrotor.core.exceptions.messaging.MarsException;
import com.renrotor.dataaccess.basic.CommonDAO;
import com.renrotor.dataaccess.basic.CommonVO;
import com.renrotor.dataaccess.basic.DriverInfo;
import com.renrotor.dataaccess.cache.EhcacheSupport;
import com.renrotor.dataaccess.pool.ConnectionPool;
import com.renrotor.dataaccess.sqladapter.common.exceptionswitcher.ExceptionSwitcher;
import com.renrotor.dataaccess.sqladapter.common.expression.executableexpression.SelectExpression;
import com.renrotor.dataaccess.sqladapter.common.expression.unitexpression.FieldUnit;
import com.renrotor.dataaccess.sqladapter.common.expression.unitexpression.JoinExpression;
import com.renrotor.dataaccess.sqladapter.common.expression.unitexpression.OrderByExpression;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据库系统信息.
 */
public class DbSysInfo
{
    /**
     * 获取数据库下所有的用户表.
     * @return 用户表集合,sysdiagrams 除外
     * @throws MarsException 系统异常
     */
    public static List<String> getAllUserTable() throws MarsException
    {
        // The pool receives null as is; only the exception translation in the overload swaps it
        // for the pool's default driver info.
        return getAllUserTable(null);
    }
    
    /**
     * 获取数据库下所有的用户表.
     * @param driverInfo the driver info
     * @return 用户表集合,sysdiagrams 除外
     * @throws MarsException 系统异常
     */
    public static List<String> getAllUserTable(DriverInfo driverInfo) throws MarsException
    {
        // Only base tables in the "dbo" schema are listed, and "sysdiagrams" is dropped. A
        // SQLException reaches the caller as this database's MarsException.
        List<String> tables = new ArrayList<String>();
        
        // The connection is taken before the try, so if obtaining it fails, the finally is never
        // entered and nothing is freed.
        Connection con = ConnectionPool.getConnection(driverInfo);
        DatabaseMetaData md = null;
        ResultSet rs = null;
        
        try
        {
            md = con.getMetaData();
            
            String[] types = { "TABLE" };
            // A null catalog and a null table pattern match every catalog and name, so only the
            // schema and the type narrow the list.
            rs = md.getTables(null, "dbo", null, types);
            
            while (rs.next())
            {
                String tableName = rs.getString("TABLE_NAME");
                if (!tableName.equals("sysdiagrams"))
                {
                    tables.add(tableName);
                }
            }
            rs.close();
            
        }
        catch (SQLException e)
        {
            throw ExceptionSwitcher.switchExceptions(
                driverInfo == null ? ConnectionPool.getDefaultDriverInfo() : driverInfo, e);
        }
        finally
        {
            // The connection is freed with the same driver info used to borrow it, null included,
            // on both the normal and the exception path.
            ConnectionPool.freeConnection(driverInfo, con);
        }
        
        return tables;
    }
    
    /**
     * 获得数据库中所有的视图.
     * @return 视图集合
     * @throws MarsException 系统异常
     */
    public static List<String> getAllView() throws MarsException
    {
        return getAllView(null);
    }
    
    /**
     * 获得数据库中所有的视图.
     * @param driverInfo 数据库信息
     * @return 视图集合
     */
    public static List<String> getAllView(DriverInfo driverInfo)
    {
        // Unlike getAllUserTable, no names are excluded and a SQLException is only printed, so the
        // caller may get an empty or partial list rather than an error.
        List<String> views = new ArrayList<String>();
        
        Connection con = ConnectionPool.getConnection(driverInfo);
        DatabaseMetaData md = null;
        ResultSet rs = null;
        
        try
        {
            md = con.getMetaData();
            String[] types = { "VIEW" };
            rs = md.getTables(null, "dbo", null, types);
            
            while (rs.next())
            {
                views.add(rs.getString("TABLE_NAME"));
            }
            rs.close();
            
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        finally
        {
            
            ConnectionPool.freeConnection(driverInfo, con);
        }
        
        return views;
    }
    
    /**
     * 获得某表的所有字段.
     * @param tableName 表名
     * @return 表的所有字段
     */
    public static List<TableColumn> getTableColumns(String tableName)
    {
        return getTableColumns(null, tableName);
    }
    
    /**
     * 获得某表的所有字段.
     * @param driverInfo the driver info
     * @param tableName 表名
     * @return 表的所有字段
     */
    public static List<TableColumn> getTableColumns(
        DriverInfo driverInfo, String tableName)
    {
        List<TableColumn> columns = new ArrayList<TableColumn>();

        Connection con = ConnectionPool.getConnection(driverInfo);

        try
        {
            DatabaseMetaData md = con.getMetaData();
            // Catalog and schema are null, so same-named tables in every schema add rows.
            // tableName is a JDBC pattern, in which _ and % act as wildcards.
            ResultSet rs = md.getColumns(null, null, tableName, null);
            
            while (rs.next())
            {
                TableColumn tc = new TableColumn();
                // Indexes follow the JDBC getColumns layout: 3 is TABLE_NAME, 4 is COLUMN_NAME, 6
                // is TYPE_NAME and 7 is COLUMN_SIZE. The size is kept as a string.
                tc.setTableName(rs.getString(3));
                tc.setColumnName(rs.getString(4));
                tc.setTypeName(rs.getString(6));
                tc.setColumnSize(rs.getString(7));
                columns.add(tc);
            }
            rs.close();
            
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        finally
        {
            ConnectionPool.freeConnection(driverInfo, con);
        }
        
        return columns;
    }
    
    /**
     * 获得表的主键.
     * @param tableName 表名
     * @return 表的主键
     */
    public static String getTablePrimaryKey(String tableName)
    {
        return getTablePrimaryKey(null, tableName);
    }

    /**
     * 获得表的主键.
     * @param driverInfo the driver info
     * @param tableName 表名
     * @return 表的主键
     */
    public static String getTablePrimaryKey(DriverInfo driverInfo, 
        String tableName)
    {
        // Stays empty when the table has no primary key or the lookup fails, so callers cannot
        // tell those two cases apart.
        String pk = "";
        
        Connection con = ConnectionPool.getConnection(driverInfo);
        
        try
        {
            DatabaseMetaData md = con.getMetaData();
            ResultSet rs = md.getPrimaryKeys(null, null, tableName);
            while (rs.next())
            {
                // Each row overwrites pk. For a composite key only the column in the last row the
                // driver returns survives; for a single-column key it is that column.
                pk = rs.getString("COLUMN_NAME");
            }
            rs.close();
            
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        finally
        {
            ConnectionPool.freeConnection(driverInfo, con);
        }
        
        return pk;
    }
    
    /**
     * 获取某个数据库查询的总行数.
     * @param driverInfo the driver info
     * @param sqlExpression 数据库抽象语句
     * @return 符合条件行数
     */
    public static int getTableRowCount(DriverInfo driverInfo, 
        SelectExpression sqlExpression)
    {
        try
        {
            // The original table name is kept so the count expression can carry it as its table
            // field.
            String tableName = sqlExpression.getTableField().getField();
            String fromExpression = "";
            // In the ROW_NUMBER() case, the code finds the first from after ') AS ROWNUMBER,' and
            // adds 6 to step past the from token and its spaces. It then cuts at the last ') AS
            // RESULTS ', so the outer paging wrapper is dropped and only the inner from-clause
            // remains.
            String text = sqlExpression.toString();
            
            // 判断是否有 Row_Number()
            if (text.contains("ROW_NUMBER()"))
            {
                // With ROW_NUMBER() paging, the inner select's from-clause, joins and where are
                // counted.
                fromExpression = text.substring(text.indexOf(SelectExpression.L_FROM, text.indexOf(") AS ROWNUMBER,")) + 6,
                    text.lastIndexOf(") AS RESULTS "));
            }
            else
            {
                // 截取
                fromExpression = text.split(SelectExpression.L_FROM)[1];
                // Relies on a lower-case " from " in the text. Example: "select a from t where x=1
                // order by a limit 20,10" becomes "t where x=1", then "select count(*) from t where
                // x=1".
                if (fromExpression.contains(OrderByExpression.L_ORDERBY))
                {
                    fromExpression = fromExpression.substring(0, fromExpression
                        .indexOf(OrderByExpression.L_ORDERBY));
                }
                // A limit can still be present here only when no order by came before it, since
                // cutting at order by already drops a trailing limit.
                if (fromExpression.contains(" limit "))
                {
                    fromExpression = fromExpression.substring(0, fromExpression
                        .indexOf(" limit "));
                }
            }
            
            // The count query keeps the original from-clause, the joins written into the text and
            // the where conditions, so it counts the rows the paged query selects from.
            StringBuilder sql = new StringBuilder(
                "select count(*) from ").append(fromExpression);
            
            // 构建SELECT 语句
            SelectExpression selectExpression = new SelectExpression(
                sql.toString());
            selectExpression.setTableField(new FieldUnit(tableName));
            // Joins are also copied as objects, after the table field is set. The cache key built
            // from the expression uses its table and joined tables, so without them the count
            // would not be filed under the joined tables.
            if (sqlExpression.getJoins() != null)
            {
                for (JoinExpression join : sqlExpression.getJoins())
                {
                    selectExpression.join(join);
                }
            }
            
            // The count is cached per driver and expression, under its table and joined tables.
            // On a cache miss it is queried and then stored.
            CommonVO vo = (CommonVO)EhcacheSupport.getCachedData(
                driverInfo, selectExpression);
            if (vo == null)
            {
                // A new CommonDAO runs the count only on a cache miss. The result is stored before
                // returning, so later identical counts skip the database.
                vo = new CommonDAO().doSearch(
                    driverInfo, selectExpression);
                EhcacheSupport.toCacheSQLData(
                    driverInfo, selectExpression, vo);
            }
            
            // The count is the first column of the first row, read as text. A value that is not an
            // integer throws NumberFormatException, which is not caught here.
            return Integer.parseInt(vo.getValue(0, 0));
        }
        catch (MarsException e)
        {
            e.printStackTrace();
        }
        
        // Reached only after a MarsException from the search or the cache has been printed, so a
        // failure looks the same as an empty result.
        return 0;
    }
    
    /**
     * 获得某表外键所引用的父表，如果没有的话就返回空集合.
     * @param tableName 表名
     * @return 所有的父表及外键字段
     */
    public static List<TableFRKey> getTableFks(String tableName)
    {
        return getTableFks(null, tableName);
    }
    
    /**
     * 获得某表外键所引用的父表，如果没有的话就返回空集合.
     * @param driverInfo the driver info
     * @param tableName 表名
     * @return 所有的父表及外键字段
     */
    public static List<TableFRKey> getTableFks(DriverInfo driverInfo, 
        String tableName)
    {
        List<TableFRKey> fks = new ArrayList<TableFRKey>();
        
        Connection con = ConnectionPool.getConnection(driverInfo);
        
        try
        {
            DatabaseMetaData md = con.getMetaData();
            ResultSet rs = md.getImportedKeys(null, null, tableName);
            
            while (rs.next())
            {
                TableFRKey fk = new TableFRKey();
                // Imported keys are this table's own foreign keys: column 3 is PKTABLE_NAME, the
                // referenced parent, and column 8 is FKCOLUMN_NAME, the referencing column in this
                // table.
                fk.setRtableName(rs.getString(3));
                fk.setClmnName(rs.getString(8));
                fks.add(fk);
            }
            rs.close();
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        finally
        {
            ConnectionPool.freeConnection(driverInfo, con);
        }
        
        return fks;
    }
    
    /**
     * 获得引用某表主键的所有子表，如果没有的话就返回空集合.
     * @param tableName 表名
     * @return 所有的子表及外键字段
     */
    public static List<TableFRKey> getTableRks(String tableName)
    {
        return getTableRks(null, tableName);
    }
    
    /**
     * 获得引用某表主键的所有子表，如果没有的话就返回空集合.
     * @param driverInfo the driver info
     * @param tableName 表名
     * @return 所有的子表及外键字段
     */
    public static List<TableFRKey> getTableRks(DriverInfo driverInfo, 
        String tableName)
    {
        List<TableFRKey> fks = new ArrayList<TableFRKey>();
        Connection con = ConnectionPool.getConnection(driverInfo);
        
        try
        {
            DatabaseMetaData md = con.getMetaData();
            ResultSet rs = md.getExportedKeys(null, null, tableName);
            while (rs.next())
            {
                TableFRKey fk = new TableFRKey();
                // Exported keys point the other way: column 7 is FKTABLE_NAME, the child table,
                // and column 8 is FKCOLUMN_NAME, the child's referencing column.
                fk.setRtableName(rs.getString(7));
                fk.setClmnName(rs.getString(8));
                fks.add(fk);
            }
            rs.close();
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        finally
        {
            ConnectionPool.freeConnection(driverInfo, con);
        }
        
        return fks;
    }
    
    /**
     * 获得所有外键关系.
     * @param driverInfo 数据库信息
     * @return 结果对象
     */
    public static List<ForeignKey> getAllRelations(DriverInfo driverInfo)
            throws MarsException, SQLException
    {
        // This connection stays held while getAllUserTable borrows and frees a second one from the
        // same pool, so two connections are in use at once.
        Connection con = ConnectionPool.getConnection(driverInfo);
        Map<String, ForeignKey> relations = new HashMap<String, ForeignKey>();
        
        try
        {
            DatabaseMetaData md = con.getMetaData();
            ResultSet rs = null;
            
            // Only dbo base tables other than sysdiagrams are scanned. A SQLException from the
            // metadata calls propagates after the finally frees the connection.
            for (String tableName : getAllUserTable(driverInfo))
            {
                rs = md.getExportedKeys(null, null, tableName);
                while (rs.next())
                {
                    // Relations are keyed by column 12, FK_NAME, and only the first row for each
                    // name is kept. A multi-column key therefore yields just its first column
                    // pair, and all keys with a null name share a single entry.
                    if (relations.get(rs.getString(12)) == null)
                    {
                        ForeignKey fk = new ForeignKey();
                        fk.setRelationName(rs.getString(12));
                        // Source is the referenced side (PKTABLE_NAME, PKCOLUMN_NAME) and target
                        // is the referencing side (FKTABLE_NAME, FKCOLUMN_NAME).
                        fk.setSourceTable(rs.getString(3));
                        fk.setSourceColumn(rs.getString(4));
                        fk.setTargetTable(rs.getString(7));
                        fk.setTargetColumn(rs.getString(8));
                        relations.put(rs.getString(12), fk);
                    }
                }
                rs.close();
            }
        }
        finally
        {
            ConnectionPool.freeConnection(driverInfo, con);
        }
        List<ForeignKey> foreignKeys = new ArrayList<ForeignKey>();
        // HashMap iteration has no defined order, so the returned list is unordered.
        for (String key : relations.keySet())
        {
            foreignKeys.add(relations.get(key));
        }
        
        return foreignKeys;
    }
    
    /**
     * <font color="red">*</font>private 型构造函数
     */
    private DbSysInfo()
    {
        
    }
    
}
