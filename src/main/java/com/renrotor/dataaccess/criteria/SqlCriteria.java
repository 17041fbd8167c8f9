/*
 * Builds SQL statements for one bean class, bound to the table named by its AliasMapping
 * annotation, runs them through CommonDAO and maps the rows back into beans. All work passes
 * through the single mutable sql field. Each finder, updater or deleter calls a prepare method
 * that keeps the pending expression when it is already of the needed kind and replaces it
 * otherwise, so chained calls add up conditions. A terminal call such as getListBeans,
 * getPagingBeans, doExec, save, update or delete then runs the expression and resets the field to
 * null. Selects are read from and written to EhcacheSupport unless the criteria counts as a view.
 * Writes notify per-operation trigger lists, and the constructor registers a CacheTrigger on each
 * list.
 */
package com.renrotor.dataaccess.criteria;

import com.renrotor.core.common.data.MarsBean;
import com.renrotor.core.common.data.NameFormatter;
import com.renrotor.core.exceptions.messaging.MarsException;
import com.renrotor.core.exceptions.object.list.NoSuchObjectException;
import com.renrotor.core.exceptions.object.list.TooManyObjectException;
import com.renrotor.core.minitools.object.BaseString;
import com.renrotor.core.minitools.object.BasicUtils;
import com.renrotor.core.minitools.object.UUIDGenerator;
import com.renrotor.dataaccess.basic.CommonDAO;
import com.renrotor.dataaccess.basic.CommonVO;
import com.renrotor.dataaccess.basic.DriverInfo;
import com.renrotor.dataaccess.beansupport.MarsBeanParser;
import com.renrotor.dataaccess.beansupport.PaginationObject;
import com.renrotor.dataaccess.beansupport.annotation.AliasMapping;
import com.renrotor.dataaccess.cache.EhcacheSupport;
import com.renrotor.dataaccess.common.DbSysInfo;
import com.renrotor.dataaccess.exception.DumplicateKeyException;
import com.renrotor.dataaccess.exception.NotNullException;
import com.renrotor.dataaccess.pool.ConnectionPool;
import com.renrotor.dataaccess.sqladapter.common.expression.executableexpression.DeleteExpression;
import com.renrotor.dataaccess.sqladapter.common.expression.executableexpression.InsertExpression;
import com.renrotor.dataaccess.sqladapter.common.expression.executableexpression.SelectExpression;
import com.renrotor.dataaccess.sqladapter.common.expression.executableexpression.UpdateExpression;
import com.renrotor.dataaccess.sqladapter.common.expression.operation.OperationEQ;
import com.renrotor.dataaccess.sqladapter.common.expression.operation.OperationGE;
import com.renrotor.dataaccess.sqladapter.common.expression.operation.OperationGT;
import com.renrotor.dataaccess.sqladapter.common.expression.operation.OperationIN;
import com.renrotor.dataaccess.sqladapter.common.expression.operation.OperationLE;
import com.renrotor.dataaccess.sqladapter.common.expression.operation.OperationLIKE;
import com.renrotor.dataaccess.sqladapter.common.expression.operation.OperationLT;
import com.renrotor.dataaccess.sqladapter.common.expression.operation.OperationNE;
import com.renrotor.dataaccess.sqladapter.common.expression.operation.OperationNULL;
import com.renrotor.dataaccess.sqladapter.common.expression.operation.SqlOperation;
import com.renrotor.dataaccess.sqladapter.common.expression.superexpression.ExecutableExpression;
import com.renrotor.dataaccess.sqladapter.common.expression.superexpression.NotSearchExpression;
import com.renrotor.dataaccess.sqladapter.common.expression.superexpression.SearchExpression;
import com.renrotor.dataaccess.sqladapter.common.expression.superexpression.UnitExpression;
import com.renrotor.dataaccess.sqladapter.common.expression.unitexpression.ConditionUnit;
import com.renrotor.dataaccess.sqladapter.common.expression.unitexpression.FieldUnit;
import com.renrotor.dataaccess.sqladapter.common.expression.unitexpression.JoinExpression;
import com.renrotor.dataaccess.sqladapter.common.expression.unitexpression.OrderUnit;
import com.renrotor.dataaccess.sqladapter.common.expression.unitexpression.SetExpression;
import com.renrotor.dataaccess.sqladapter.common.utils.ExpressionFactory;
import com.renrotor.dataaccess.sqladapter.common.utils.JoinsAnalysier;
import com.renrotor.dataaccess.sqladapter.common.utils.LogicalCollection;
import com.renrotor.dataaccess.sqladapter.enums.AndOr;
import com.renrotor.dataaccess.sqladapter.enums.JoinType;
import com.renrotor.dataaccess.sqladapter.enums.LikeType;
import com.renrotor.dataaccess.sqladapter.enums.OrderType;
import com.renrotor.dataaccess.sqladapter.mssql.expression.executableexpression.MssqlSelectExpression;
import com.renrotor.dataaccess.trigger.CriteriaEvent;
import com.renrotor.dataaccess.trigger.CritetiaEventCategory;
import com.renrotor.dataaccess.trigger.I_CriteriaTrigger;
import com.renrotor.dataaccess.trigger.I_Triggable;
import com.renrotor.dataaccess.trigger.defualttrigger.CacheTrigger;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 默认模式为查询出POJO类型的全字段数据
 * @param <T> 继承自MarsBean的JAVABEAN类型
 */
public class SqlCriteria<T extends MarsBean> implements I_Triggable{
	// CommonDAO 操作对象
	protected CommonDAO dao=new CommonDAO();
	// 数据库连接信息
	private DriverInfo driverInfo;


	// insert 触发器
	private ArrayList<I_CriteriaTrigger> insertTriggers;
	// update 触发器
	private ArrayList<I_CriteriaTrigger> updateTriggers;
	// delete 触发器
	private ArrayList<I_CriteriaTrigger> deleteTriggers;

	// 查询对象
	private ExecutableExpression sql;

	// 当前对象绑定的真实表名
	private String tableName="";
	/**
	 * Bean class whose columns make up the default select list in prepareSelectSql; tableName is
	 * read from its annotation.
	 */
	private Class<T> type;

	/**
	 * Delegates with the connection pool's default driver info.
	 */
	public SqlCriteria(Class<T> type) {
		this(ConnectionPool.getDefaultDriverInfo(), type);
	}

	/**
	 * Class.getAnnotation returns null when the annotation is absent, so the bean class must carry
	 * AliasMapping or construction fails on the next line.
	 */
	public SqlCriteria(DriverInfo driverInfo, Class<T> type) {
		this.driverInfo=driverInfo;
		this.tableName = type.getAnnotation(AliasMapping.class).value();
		this.type = type;
		// Sets the static identifier delimiters to this database's pair before any expression is
		// built.
		useBuckets();
		// 为了缓存机制,为插入、更新、删除三种操作注册缓存触发器
		CacheTrigger cacheTrigger = new CacheTrigger(this.driverInfo);

		// One CacheTrigger instance serves all three lists, so insert, update and delete events
		// reach the same cache object.
		addUpdateTrigger(cacheTrigger);
		addInsertTrigger(cacheTrigger);
		addDeleteTrigger(cacheTrigger);
	}

	/**
	 * 追加新的语句
	 * @param bean javaBean
	 */
	public void save(MarsBean bean) throws MarsException {
		// Delegates with forceLog true; saveOrUpdate is the caller that passes false.
		save(bean, true);
	}

	/**
	 * 追加新的语句
	 * @param bean javaBean
	 * @param forceLog 是否强制记录
	 */
	public synchronized void save(MarsBean bean,boolean forceLog) throws MarsException {
		try {
			// Assigns a UUID primary key first when the bean has none, then builds the insert from
			// every column of the bean's runtime class.
			sql = prepareInsertSql(bean);
			((InsertExpression)sql).setForceLog(forceLog);
			// Nested beans are saved before the parent row, always without ignoring nulls, so the
			// rows they stand for exist before the parent insert runs.
			saveOrUpdateInnerBean(bean, false);
			// An unmodified bean runs no insert and fires no trigger, yet its nested beans were
			// already handled above.
			if (bean.modified()){
				// Saving nested beans creates other SqlCriteria objects that may reset the static
				// delimiters for another database type, so they are set again right before
				// executing.
				useBuckets();
				Integer executeResult = dao.doExec(driverInfo,(InsertExpression)sql);
				// Only a positive affected-row count marks the bean online and fires the insert
				// triggers; the event carries both the bean and the executed expression.
				if (executeResult > 0) {
					bean.setOnline(true);
					CriteriaEvent criteriaEvent=new CriteriaEvent(CritetiaEventCategory.INSERT,bean,sql);
					notifyInsert(criteriaEvent);
				}
			}
		} catch (MarsException ex) {
			// MarsException subclasses such as duplicate-key or not-null errors pass through
			// unchanged, so saveOrUpdate can still catch them by type.
			throw ex;
		} catch (Exception ex) {
			// Any other failure is wrapped with its original cause kept.
			throw (MarsException) new MarsException(ex.toString()).initCause(ex);
		} finally {
			// Clears the pending expression whatever the outcome, so the next builder call starts
			// a new statement.
			sql = null;
		}
	}

	/**
	 * 获取当前积聚的sql
	 */
	public String getSql() {
		// Only valid while an expression is pending; every terminal operation leaves sql null, and
		// this call then has nothing to format.
		return sql.toString();
	}

	/**
	 * 追加新的语句
	 * @param bean javaBean
	 * @param ignoreNull 保存时是否忽略空值
	 */
	public synchronized void update(MarsBean bean,boolean ignoreNull) throws MarsException {
		try {
			// Nested beans are saved or updated first with the same ignoreNull setting as the
			// parent.
			saveOrUpdateInnerBean(bean, ignoreNull);
			// The update is built from the bean's SET values with a WHERE on its primary key; if
			// an UpdateExpression is already pending from the updateBy methods, prepareUpdateSql
			// keeps that one instead.
			if (bean.modified() && (dao.doExec(driverInfo,prepareUpdateSql(bean, ignoreNull))) > 0) {
				bean.setOnline(true);
				// sql still holds the expression prepareUpdateSql just assigned, so the event sees
				// the statement that ran.
				CriteriaEvent criteriaEvent=new CriteriaEvent(CritetiaEventCategory.UPDATE,bean,sql);
				notifyUpdate(criteriaEvent);
			}
		} catch (MarsException ex) {
			throw ex;
		} catch (Exception ex) {
			// Non-Mars failures are wrapped with the original cause, matching save.
			throw (MarsException) new MarsException(ex.toString()).initCause(ex);
		} finally {
			sql = null;
		}
	}

	/**
	 * 内置Bean处理
	 */
	private void saveOrUpdateInnerBean(MarsBean bean,boolean ignoreNull) throws IntrospectionException, MarsException{
		// Walks every JavaBean property of the runtime class, including ones inherited from
		// superclasses.
		BeanInfo entityInfo = Introspector.getBeanInfo(bean.getClass());
		// The implicit class property is of type Class, not a MarsBean, so the type check below
		// skips it.
		for(PropertyDescriptor prop : entityInfo.getPropertyDescriptors()){
			try {
				// 判断是否是内置bean类型
				if(MarsBean.class.isAssignableFrom(prop.getPropertyType())
						&& !(Boolean) bean.getClass().getMethod("has" + BaseString.upperFirstChar(prop.getName(), false)).invoke(bean)){
					MarsBean innerBean = (MarsBean) prop.getReadMethod().invoke(bean);
					if (innerBean != null && innerBean.modified()) {
						// The child criteria is built with the one-argument constructor, so it
						// uses the pool's default driver info rather than this object's.
						SqlCriteria<?> sqlCriteria = new SqlCriteria<>(innerBean.getClass());
						// saveOrUpdate calls back into save, which runs this method again, so
						// nested beans are handled depth first down the whole bean graph.
						sqlCriteria.saveOrUpdate(innerBean, ignoreNull);
					}
				}
			} catch (MarsException ex) {
				// Database errors from the nested save stop the parent operation.
				throw ex;
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 追加新的语句
	 * @param bean javaBean
	 */
	public void update(MarsBean bean) throws MarsException {
		// Delegates with ignoreNull true, so null properties are left out of the SET list.
		update(bean, true);
	}

	/**
	 * 保存或者更新javaBean对象
	 * @param bean javaBean
	 */
	public void saveOrUpdate(MarsBean bean) throws MarsException {
		// Delegates with ignoreNull true for the update fallback.
		saveOrUpdate(bean,true);
	}
	/**
	 * 保存或者更新javaBean对象
	 * @param bean javaBean
	 */
	public void saveOrUpdate(MarsBean bean,boolean ignoreNull) throws MarsException {
		try {
			// Tries an insert first, with forced logging turned off.
			save(bean,false);
		} catch (DumplicateKeyException ex) {
			// A duplicate key means the row already exists, so the same bean is written as an
			// update instead.
			update(bean,ignoreNull);
		} catch (NotNullException ex) {
			// A not-null error also falls back to update; any other MarsException propagates to
			// the caller.
			update(bean,ignoreNull);
		}
	}

	/**
	 * 删除当前javaBean记录
	 * @param bean javaBean
	 */
	public synchronized void delete(MarsBean bean) throws MarsException {
		try{
			// Builds DELETE ... WHERE pk = bean pk unless a DeleteExpression is already pending,
			// in which case that expression and its conditions are used. The statement is run in
			// its string form.
			if (dao.doExec(driverInfo,prepareDeleteSql(bean).toString()) > 0) {
				// Triggers fire only when at least one row was removed.
				CriteriaEvent criteriaEvent=new CriteriaEvent(CritetiaEventCategory.DELETE,bean,sql);
				notifyDelete(criteriaEvent);
			}
		} finally {
			// Unlike save and update, exceptions are not wrapped here; only the reset of sql is
			// guaranteed.
			sql = null;
		}

	}

	/**
	 * 第一条记录
	 */
	public T getFirstBean() throws MarsException {
		// Limits the query to one row and returns null rather than throwing on an empty result.
		List<T> beans = getTopBeans(1);
		if (beans.size() == 0) {
			return null;
		}
		return beans.get(0);
	}

	/**
	 * 获取唯一的javabean
	 */
	public T getUniqueBean() throws NoSuchObjectException, TooManyObjectException, MarsException {
		// Two rows are enough to tell apart none, exactly one and more than one without loading
		// every match.
		List<T> beans = getTopBeans(2);
		if (beans.size() > 1) {
			throw new TooManyObjectException();
		}
		else if (beans.size() == 0) {
			throw new NoSuchObjectException();
		}
		return beans.get(0);
	}

	/**
	 * 获取javabean的list格式数据
	 */
	@SuppressWarnings("unchecked")
	public synchronized List<T> getListBeans() throws MarsException {
		// 设置初始SQL:查询全部
		findAll();
		try {
			List<T> data=null;
			// View criteria skip the cache entirely and always query the database.
			if(!isViewCriteria()){
				// The same select may have been cached by getPagingBeans as a PaginationObject, so
				// both shapes are accepted and the list is taken from either one.
				Object cacheObject = EhcacheSupport.getCachedData(driverInfo,(SelectExpression) sql);
				if(cacheObject instanceof List){
					data=(List<T>)cacheObject;
				}else if(cacheObject instanceof PaginationObject){
					data=((PaginationObject<T>)cacheObject).getData();
				}
				// Anything else, including no cached entry, counts as a miss; the result is then
				// loaded and stored under this select.
				if(data==null){
					data=getListBeansFromDataBase();
					EhcacheSupport.toCacheSQLData(driverInfo,(SelectExpression) sql, data);
				}
			}else{
				data=getListBeansFromDataBase();
			}
			return data;
		} catch (MarsException ex) {
			throw ex;
		} catch (Exception e) {
			throw (MarsException) new MarsException(e.toString()).initCause(e);
		} finally {
			// Clears the pending select, including conditions added by the find methods, whether
			// or not the query succeeded.
			sql=null;
		}
	}

	/**
	 * 从数据库获取数据
	 * @return List<T>
	 * @throws MarsException
	 */
	private List<T> getListBeansFromDataBase() throws MarsException{
		// Expects sql to hold a pending SelectExpression; its joins tell the parser how joined
		// columns map onto nested beans.
		MarsBeanParser<T> parser = new MarsBeanParser<T>();
		CommonVO result=dao.doSearch(driverInfo,(SearchExpression)sql);
		// Rows are parsed against the base table name, with JoinsAnalysier resolving columns that
		// belong to joined tables.
		return parser.convertToBeanList(result.getRows(),tableName, new JoinsAnalysier(tableName, ((SelectExpression)sql).getJoins()));
	}

	/**
	 * 获取javabean的分页数据
	 * @param pageSize 页大小
	 * @param pageIndex 当前页索引
	 */
	@SuppressWarnings("unchecked")
	public synchronized PaginationObject<T> getPagingBeans(int pageSize, int pageIndex) throws MarsException {
		// Keeps any conditions and ordering already chained onto the pending select.
		findAll();
		try {
			PaginationObject<T> pagingObj = null;
			// Without an explicit order, SQL Server paging is given the table's primary key column
			// to sort on.
			if (sql instanceof MssqlSelectExpression) {
				// 设置默认排序字段
				if (((MssqlSelectExpression)sql).getOrder() == null) {
					((MssqlSelectExpression)sql).setPkColumn(DbSysInfo.getTablePrimaryKey(driverInfo,tableName));
				}
			}
			((SelectExpression)sql).setLimitSize(pageSize);
			((SelectExpression)sql).setLimitPage(pageIndex);
			// 视图支持:查看当前表是否有主键查询机制,有就支持,没有就不支持
			if(!isViewCriteria()){
				// A cached List for the same select fails the PaginationObject cast; that error,
				// like any other cache error, is swallowed and treated as a miss.
				try {
					// 有可能获取失败
					pagingObj = (PaginationObject<T>) EhcacheSupport.getCachedData(driverInfo,(SelectExpression) sql);
				} catch (Exception e) {
				}
				// On a miss the page is queried, and evaluatePagingObject caches it.
				if(pagingObj==null){
					pagingObj=evaluatePagingObject(pageSize, pageIndex);
				}
			}else{
				// The view path also goes through evaluatePagingObject, so its result is written
				// to the cache even though it is never read back from it here.
				pagingObj=evaluatePagingObject(pageSize, pageIndex);
			}
			return pagingObj;
		} finally {
			sql=null;
		}


	}

	/**
	 * 评估分页对象（实际数据库操作）
	 * @param pageSize 页大小
	 * @param pageIndex 当前页索引
	 * @return PaginationObject
	 * @throws MarsException
	 */
	private PaginationObject<T> evaluatePagingObject(int pageSize, int pageIndex) throws MarsException{
		PaginationObject<T> pagingObj = new PaginationObject<T>();
		// The page rows come from the limited select, while the total on the next steps comes from
		// a separate row-count query built from the same expression.
		CommonVO vo=dao.doSearch(driverInfo,(SearchExpression) sql);
		MarsBeanParser<T> parser = new MarsBeanParser<T>();
		// 获取表行数
		int rowCount=DbSysInfo.getTableRowCount(driverInfo,(SelectExpression) sql);
		pagingObj.setTotalCount(rowCount);
		if(rowCount==0){
			// 0页
			pagingObj.setTotalPageCount(0);
		}else{
			// Rounds the page count up: rowCount 21 with pageSize 10 gives 20 / 10 + 1 = 3, and
			// rowCount 20 gives 19 / 10 + 1 = 2. A pageSize of 0 with rows present throws
			// ArithmeticException.
			pagingObj.setTotalPageCount((rowCount - 1) / pageSize + 1);
		}
		pagingObj.setData(parser.convertToBeanList(vo.getRows(),tableName, new JoinsAnalysier(tableName, ((SelectExpression)sql).getJoins())));
		pagingObj.setPageIndex(pageIndex);
		pagingObj.setPageSize(pageSize);
		// The whole page object is cached under the select, which now includes the limit size and
		// page index.
		EhcacheSupport.toCacheSQLData(driverInfo, (SelectExpression) sql, pagingObj);
		return pagingObj;
	}

	/**
	 * 提取topLimit个对象
	 * @param topLimit 提取个数
	 */
	public List<T> getTopBeans(int topLimit) throws MarsException {
		// The limit is set on the pending select, and getListBeans' own findAll call keeps that
		// same expression, so the limit survives.
		findAll();
		((SelectExpression)sql).setLimitSize(topLimit);
		return getListBeans();
	}

	/**
	 * 查找所有javabean对象
	 */
	public SqlCriteria<T> findAll() {
		// Starts a new select only when the pending expression is not a select; otherwise it keeps
		// the one already built, conditions included.
		prepareSelectSql();
		return this;
	}

	/**
	 * 查找所有javabean对象<br>
	 * Same as findAll().getListBeans()
	 */
	public List<T> listAll() throws MarsException {
		// Runs the pending select, so conditions chained earlier on this object still apply.
		return findAll().getListBeans();
	}

	/**
	 * propertyName字段相等于value
	 */
	public SqlCriteria<T> findByPropertyEq(String propertyName, Object value) {
		// Each find method adds one condition to the pending select; the conditions pile up across
		// calls until a list or page method runs the query.
		prepareSelectSql().appendCondition(new ConditionUnit(
				new OperationEQ(propertyName, value)));
		return this;
	}
	
	/**
	 * ((tableJoinName).propertyName字段相等于value
	 * @param tableJoinName 与之相连接的表别名
	 */
	public SqlCriteria<T> findByPropertyEq(String propertyName,String tableJoinName, Object value) {
		// The extra argument qualifies the column with a join alias, so conditions can target a
		// table added by joinTable.
		prepareSelectSql().appendCondition(new ConditionUnit(
				new OperationEQ(propertyName, value,tableJoinName)));
		return this;
	}

	/**
	 * propertyName字段不等于value
	 */
	public SqlCriteria<T> findByPropertyNe(String propertyName, String value) {
		// Unlike the Eq variant, the compared value here is typed as a String.
		prepareSelectSql().appendCondition(new ConditionUnit(
				new OperationNE(propertyName, value)));
		return this;
	}
	
	/**
	 * ((tableJoinName).propertyName字段不等于value
	 * @param tableJoinName 与之相连接的表别名
	 */
	public SqlCriteria<T> findByPropertyNe(String propertyName,String tableJoinName, String value) {
		prepareSelectSql().appendCondition(new ConditionUnit(
				new OperationNE(propertyName, value,tableJoinName)));
		return this;
	}

	/**
	 * propertyName字段包含有value
	 */
	public SqlCriteria<T> findByPropertyLike(String propertyName, String value) {
		// LIKE matches the value anywhere in the column; the StartWith and EndWith variants anchor
		// it at one end.
		prepareSelectSql().appendCondition(
				new ConditionUnit(new OperationLIKE(propertyName, value,
						LikeType.LIKE)));
		return this;
	}
	
	/**
	 * ((tableJoinName).propertyName字段包含有value
	 * @param tableJoinName 与之相连接的表别名
	 */
	public SqlCriteria<T> findByPropertyLike(String propertyName,String tableJoinName, String value) {
		prepareSelectSql().appendCondition(
				new ConditionUnit(new OperationLIKE(propertyName, value,
						LikeType.LIKE,tableJoinName)));
		return this;
	}
	
	/**
	 * propertyName字段开始于value
	 */
	public SqlCriteria<T> findByPropertyStartWith(String propertyName, String value) {
		// STARTWITH anchors the value at the start of the column.
		prepareSelectSql().appendCondition(
				new ConditionUnit(new OperationLIKE(propertyName, value,
						LikeType.STARTWITH)));
		return this;
	}
	
	/**
	 * ((tableJoinName).propertyName字段开始于value
	 * @param tableJoinName 与之相连接的表别名
	 */
	public SqlCriteria<T> findByPropertyStartWith(String propertyName,String tableJoinName, String value) {
		prepareSelectSql().appendCondition(
				new ConditionUnit(new OperationLIKE(propertyName, value,
						LikeType.STARTWITH,tableJoinName)));
		return this;
	}
	
	/**
	 * propertyName字段结束于value
	 */
	public SqlCriteria<T> findByPropertyEndWith(String propertyName, String value) {
		// ENDWITH anchors the value at the end of the column.
		prepareSelectSql().appendCondition(
				new ConditionUnit(new OperationLIKE(propertyName, value,
						LikeType.ENDWITH)));
		return this;
	}
	
	/**
	 * ((tableJoinName).propertyName字段结束于value
	 * @param tableJoinName 与之相连接的表别名
	 */
	public SqlCriteria<T> findByPropertyEndWith(String propertyName,String tableJoinName, String value) {
		prepareSelectSql().appendCondition(
				new ConditionUnit(new OperationLIKE(propertyName, value,
						LikeType.ENDWITH,tableJoinName)));
		return this;
	}

	/**
	 * ((tableJoinName).propertyName字段大于value
	 * @param tableJoinName 与之相连接的表别名
	 */
	public SqlCriteria<T> findByPropertyGt(String propertyName,String tableJoinName, Object value) {
		// Same comparison as the two-argument form, qualified by the join alias.
		prepareSelectSql().appendCondition(
				new ConditionUnit(new OperationGT(propertyName, value,tableJoinName)));
		return this;
	}
	/**
	 * propertyName字段大于value
	 */
	public SqlCriteria<T> findByPropertyGt(String propertyName, Object value){
		// Greater-than condition on the base table.
		prepareSelectSql().appendCondition(
				new ConditionUnit(new OperationGT(propertyName, value)));
		return this;
	}

	/**
	 * propertyName字段大于等于value
	 */
	public SqlCriteria<T> findByPropertyGe(String propertyName, Object value) {
		// Greater-or-equal condition on the base table.
		prepareSelectSql().appendCondition(
				new ConditionUnit(new OperationGE(propertyName, value)));
		return this;
	}
	
	/**
	 * ((tableJoinName).propertyName字段大于等于value
	 * @param tableJoinName 与之相连接的表别名
	 */
	public SqlCriteria<T> findByPropertyGe(String propertyName,String tableJoinName, Object value) {
		prepareSelectSql().appendCondition(
				new ConditionUnit(new OperationGE(propertyName, value,tableJoinName)));
		return this;
	}

	/**
	 * propertyName字段小于value
	 */
	public SqlCriteria<T> findByPropertyLt(String propertyName, Object value) {
		// Less-than condition on the base table.
		prepareSelectSql().appendCondition(
				new ConditionUnit(new OperationLT(propertyName, value)));
		return this;
	}
	
	/**
	 * ((tableJoinName).propertyName字段小于value
	 * @param tableJoinName 与之相连接的表别名
	 */
	public SqlCriteria<T> findByPropertyLt(String propertyName,String tableJoinName, Object value) {
		prepareSelectSql().appendCondition(
				new ConditionUnit(new OperationLT(propertyName, value,tableJoinName)));
		return this;
	}

	/**
	 * propertyName字段小于等于value
	 */
	public SqlCriteria<T> findByPropertyLe(String propertyName, Object value) {
		// Less-or-equal condition on the base table.
		prepareSelectSql().appendCondition(
				new ConditionUnit(new OperationLE(propertyName, value)));
		return this;
	}
	
	/**
	 * ((tableJoinName).propertyName字段小于等于value
	 * @param tableJoinName 与之相连接的表别名
	 */
	public SqlCriteria<T> findByPropertyLe(String propertyName,String tableJoinName, Object value) {
		
		prepareSelectSql().appendCondition(
				new ConditionUnit(new OperationLE(propertyName, value,tableJoinName)));
		return this;
	}

	/**
	 * propertyName字段等于空
	 */
	public SqlCriteria<T> findByPropertyNull(String propertyName) {
		// One-argument form yields an IS NULL test.
		prepareSelectSql().appendCondition(
				new ConditionUnit(new OperationNULL(propertyName)));
		return this;
	}
	
	/**
	 * propertyName字段等于空
	 * @param tableJoinName 与之相连接的表别名
	 */
	public SqlCriteria<T> findByPropertyNull(String propertyName,String tableJoinName) {
		prepareSelectSql().appendCondition(
				new ConditionUnit(new OperationNULL(propertyName,tableJoinName)));
		return this;
	}

	/**
	 * propertyName字段不等于空
	 */
	public SqlCriteria<T> findByPropertyNotNull(String propertyName) {
		// Passing false as the first argument turns the test into IS NOT NULL.
		prepareSelectSql().appendCondition(
				new ConditionUnit(new OperationNULL(false,propertyName)));
		return this;
	}

	/**
	 * propertyName字段不等于空
	 * @param tableJoinName 与之相连接的表别名
	 */
	public SqlCriteria<T> findByPropertyNotNull(String propertyName,String tableJoinName) {
		// Join-alias form of IS NOT NULL.
		prepareSelectSql().appendCondition(
				new ConditionUnit(new OperationNULL(false,propertyName,tableJoinName)));
		return this;
	}

	/**
	 * propertyName字段属于collection
	 */
	public SqlCriteria<T> findByPropertyIn(String propertyName,
			Object[] collection) {
		// Routes to the shared helper with in=true.
		return findByPropertyInOrNot(propertyName, collection, true);
	}

	/**
	 * propertyName字段不属于collection
	 */
	public SqlCriteria<T> findByPropertyNotIn(String propertyName,
			Object[] collection) {
		// Routes to the shared helper with in=false, producing NOT IN.
		return findByPropertyInOrNot(propertyName, collection, false);
	}

	/**
	 * IN or NOT IN
	 */
	private SqlCriteria<T> findByPropertyInOrNot(String propertyName,
			Object[] collection, boolean in) {
		// The array is wrapped in a LogicalCollection, and the column is qualified with the base
		// table name.
		prepareSelectSql().appendCondition(
				new ConditionUnit(new OperationIN(in, propertyName,
						new LogicalCollection(collection), tableName)));
		return this;
	}

	/**
	 * 根据propertyName排序
	 * 
	 * @param orderType
	 *            [OrderType.ASC|OrderType.DESC]
	 * @param propertyName
	 */
	public SqlCriteria<T> orderBy(OrderType orderType, String propertyName) {
		// Order units are appended, so several orderBy calls sort by each column in the order they
		// were called.
		prepareSelectSql().appendOrder(
				new OrderUnit(orderType, propertyName));
		return this;
	}
	
	/**
	 * 根据(orderTable).propertyName排序
	 * @param orderType
	 *            [OrderType.ASC|OrderType.DESC]
	 * @param propertyName
	 * @param orderTable
	 */
	public SqlCriteria<T> orderBy(OrderType orderType,String propertyName,String orderTable) {
		// The third argument names the table or alias whose column is sorted.
		prepareSelectSql().appendOrder(
				new OrderUnit(orderType, propertyName,orderTable));
		return this;
	}

	/**
	 * 自定义SQL语句
	 */
	public SqlCriteria<T> findBySql(String querySql) {
		// The SQL fragment is added as a condition as written, without any column mapping.
		prepareSelectSql()
				.appendCondition(new ConditionUnit(new SqlOperation(querySql)));
		return this;
	}

	/**
	 * 关联表实现一体化查询，注意：关联需转变为{@code JavaBean}
	 * 
	 * @param fromTable
	 *            主表
	 * @param joinTableName
	 *            关联表
	 * @param fromCol
	 *            主表关联字段
	 * @param jointableCol
	 *            关联表关联字段
	 */
	public SqlCriteria<T> joinTable(String fromTable, String joinTableName,
			String fromCol, String jointableCol) {
		// Defaults to an inner join.
		return joinTable(JoinType.INNER, fromTable, joinTableName, fromCol,
				jointableCol);
	}

	/**
	 * 关联表实现一体化查询，注意：关联需转变为{@code JavaBean}
	 * @param join 连接方式：[JoinType.INNER|JoinType.LEFT|JoinType.RIGHT]:[join|left join|right join]
	 * @param fromTable 主表
	 * @param joinTableName 关联表
	 * @param fromCol 主表关联字段
	 * @param jointableCol 关联表关联字段
	 */
	public SqlCriteria<T> joinTable(JoinType join,
			String fromTable, String joinTableName, String fromCol,
			String jointableCol) {
		// Uses the joined table's own name as its alias.
		return joinTable(join, fromTable, joinTableName, joinTableName, fromCol,
				jointableCol);
	}

	/**
	 * 关联表别名实现一体化查询，注意：关联需转变为{@code JavaBean}，关联表为原表时，推荐使用别名
	 * @param join 连接方式：[JoinType.INNER|JoinType.LEFT|JoinType.RIGHT]:[join|left join|right join]
	 * @param fromTable 主表
	 * @param joinTableName 关联表
	 * @param joinTableAlias 为关联表建立的别名
	 * @param fromCol 主表关联字段
	 * @param jointableCol 关联表关联字段
	 */
	public SqlCriteria<T> joinTable(JoinType join,
			String fromTable, String joinTableName, String joinTableAlias,String fromCol,
			String jointableCol) {
		try {
			// Makes sure a select is pending before the join is attached to it.
			prepareSelectSql();
			// 先连接: 关联表没有对应的JavaBean类时仍然连接, 只是不查询其字段
			((SelectExpression)sql).join(new JoinExpression(join,
					new FieldUnit(joinTableName, joinTableAlias),
					new ConditionUnit(AndOr.ENPTY, new OperationEQ(fromCol,
							fromTable, jointableCol, joinTableAlias))));
			// The bean class for the joined table is looked up in the model.pojo package; on any
			// exception the stack trace is printed and the join is kept without extra select
			// fields.
			Class<?> joinTable = Class.forName("model.pojo." + NameFormatter.formatClassName(joinTableName));
			((SelectExpression)sql).appendSelectFields(getAllColumns(joinTable), joinTableAlias);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return this;
	}

	/**
	 * 追加修改值（针对update）
	 * 
	 * @param propertyName
	 *            待修改字段名
	 * @param value
	 *            改变值
	 */
	public SqlCriteria<T> appendUpdateColumn(String propertyName, Object value) {
		// Adds one column = value pair to the SET list of the pending update; doExec then runs it.
		prepareUpdateSql().appendSetOpr(new OperationEQ(propertyName, value));
		return this;
	}

	/**
	 * propertyName字段等于value（针对update）
	 */
	public SqlCriteria<T> updateByPropertyEq(String propertyName, Object value) {
		// updateBy methods add WHERE conditions to the same pending update that appendUpdateColumn
		// fills.
		prepareUpdateSql().appendCondition(
				new ConditionUnit(new OperationEQ(propertyName, value)));
		return this;
	}

	/**
	 * propertyName字段不等于value（针对update）
	 */
	public SqlCriteria<T> updateByPropertyNe(String propertyName, Object value) {
		// Not-equal condition on the pending update.
		prepareUpdateSql().appendCondition(
				new ConditionUnit(new OperationNE(propertyName, value)));
		return this;
	}

	/**
	 * propertyName字段大于value（针对update）
	 */
	public SqlCriteria<T> updateByPropertyGt(String propertyName, Object value) {
		// Greater-than condition on the pending update.
		prepareUpdateSql().appendCondition(
				new ConditionUnit(new OperationGT(propertyName, value)));
		return this;
	}

	/**
	 * propertyName字段大于等于value（针对update）
	 */
	public SqlCriteria<T> updateByPropertyGe(String propertyName, Object value) {
		// Greater-or-equal condition on the pending update.
		prepareUpdateSql().appendCondition(
				new ConditionUnit(new OperationGE(propertyName, value)));
		return this;
	}

	/**
	 * propertyName字段小于value（针对update）
	 */
	public SqlCriteria<T> updateByPropertyLt(String propertyName, Object value) {
		// Less-than condition on the pending update.
		prepareUpdateSql().appendCondition(
				new ConditionUnit(new OperationLT(propertyName, value)));
		return this;
	}

	/**
	 * propertyName字段小于等于value（针对update）
	 */
	public SqlCriteria<T> updateByPropertyLe(String propertyName, Object value) {
		// Less-or-equal condition on the pending update.
		prepareUpdateSql().appendCondition(
				new ConditionUnit(new OperationLE(propertyName, value)));
		return this;
	}

	/**
	 * 执行积聚的更新、删除等非查询语句
	 */
	public synchronized Integer doExec() throws MarsException {
		// Only statements that are not selects are run; for a pending select or no expression it
		// returns 0 and leaves sql as it is.
		if(sql instanceof NotSearchExpression){
			// Restores this database's delimiters right before execution.
			useBuckets();
			int result=dao.doExec(driverInfo,(NotSearchExpression)sql);
			if(result>0){
				// These events carry no bean, only the expression. Any other kind of executed
				// statement fires no trigger.
				if(sql instanceof UpdateExpression){
					CriteriaEvent criteriaEvent=new CriteriaEvent(CritetiaEventCategory.UPDATE,sql);
					notifyUpdate(criteriaEvent);	
				}else if(sql instanceof DeleteExpression){
					CriteriaEvent criteriaEvent=new CriteriaEvent(CritetiaEventCategory.DELETE,sql);
					notifyDelete(criteriaEvent);
				}
			}
			// Cleared only after a successful run; if doExec throws, the expression stays pending.
			sql=null;
			return result;
		}
		return 0;
	}

	/**
	 * propertyName字段模糊查询value（针对update）
	 */
	public SqlCriteria<T> updateByPropertyLike(String propertyName,
			String value) {
		// Pattern-match condition on the pending update.
		prepareUpdateSql().appendCondition(
				new ConditionUnit(new OperationLIKE(propertyName, value,
						LikeType.LIKE)));
		return this;
	}

	/**
	 * propertyName字段不属于collection（针对update）
	 */
	public SqlCriteria<T> updateByPropertyNotIn(String propertyName,
			Object[] collection) {
		// Routes to the shared helper with in=false.
		return updateByPropertyInOrNot(propertyName, collection, false);
	}

	/**
	 * propertyName字段属于collection（针对update）
	 */
	public SqlCriteria<T> updateByPropertyIn(String propertyName,
			Object[] collection) {
		// Routes to the shared helper with in=true.
		return updateByPropertyInOrNot(propertyName, collection, true);
	}

	/**
	 * Same IN and NOT IN construction as the select helper, but attached to the pending update.
	 */
	private SqlCriteria<T> updateByPropertyInOrNot(String propertyName,
			Object[] collection, boolean in) {
		prepareUpdateSql().appendCondition(
				new ConditionUnit(new OperationIN(in, propertyName,
						new LogicalCollection(collection), tableName)));
		return this;
	}

	/**
	 * 自定义查询语句（针对update）
	 */
	public SqlCriteria<T> updateBySql(String querySql) {
		// Raw SQL fragment added as a WHERE condition of the update.
		prepareUpdateSql().appendCondition(
				new ConditionUnit(new SqlOperation(querySql)));
		return this;
	}

	/**
	 * propertyName字段等于value（针对delete）
	 */
	public SqlCriteria<T> deleteByPropertyEq(String propertyName, Object value) {
		// deleteBy methods add conditions to a pending delete that has no primary-key condition,
		// because prepareDeleteSql is called without a bean.
		prepareDeleteSql().appendCondition(
				new ConditionUnit(new OperationEQ(propertyName, value)));
		return this;
	}
	/**
	 * propertyName字段不等于value（针对delete）
	 */
	public SqlCriteria<T> deleteByPropertyNe(String propertyName, Object value) {
		// Not-equal condition on the pending delete.
		prepareDeleteSql().appendCondition(
				new ConditionUnit(new OperationNE(propertyName, value)));
		return this;
	}
	/**
	 * propertyName字段大于等于value（针对delete）
	 */
	public SqlCriteria<T> deleteByPropertyGe(String propertyName, Object value) {
		// Greater-or-equal condition on the pending delete.
		prepareDeleteSql().appendCondition(
				new ConditionUnit(new OperationGE(propertyName, value)));
		return this;
	}
	/**
	 * propertyName字段大于value（针对delete）
	 */
	public SqlCriteria<T> deleteByPropertyGt(String propertyName, Object value) {
		// Greater-than condition on the pending delete.
		prepareDeleteSql().appendCondition(
				new ConditionUnit(new OperationGT(propertyName, value)));
		return this;
	}
	/**
	 * propertyName字段小于等于value（针对delete）
	 */
	public SqlCriteria<T> deleteByPropertyLe(String propertyName, Object value) {
		// Less-or-equal condition on the pending delete.
		prepareDeleteSql().appendCondition(
				new ConditionUnit(new OperationLE(propertyName, value)));
		return this;
	}
	/**
	 * propertyName字段小于value（针对delete）
	 */
	public SqlCriteria<T> deleteByPropertyLt(String propertyName, Object value) {
		// Less-than condition on the pending delete.
		prepareDeleteSql().appendCondition(
				new ConditionUnit(new OperationLT(propertyName, value)));
		return this;
	}
	/**
	 * propertyName字段模糊查询value（针对delete）
	 */
	public SqlCriteria<T> deleteByPropertyLike(String propertyName,String value) {
		// Pattern-match condition on the pending delete.
		prepareDeleteSql().appendCondition(
				new ConditionUnit(new OperationLIKE(propertyName, value, LikeType.LIKE)));
		return this;
	}
	
	/**
	 * 全部删除(请小心慎重使用)
	 */
	public SqlCriteria<T> deleteAll() {
		// Leaves a delete with no condition pending, so the next doExec removes every row of the
		// table.
		prepareDeleteSql();
		return this;
	}

	/**
	 * 自定义语句（针对delete）
	 */
	public SqlCriteria<T> deleteBySql(String querySql) {
		// Raw SQL fragment added as a condition of the pending delete.
		prepareDeleteSql().appendCondition(
				new ConditionUnit(new SqlOperation(querySql)));
		return this;
	}
	
	/**
	 * 获取可执行的SQL表达式
	 * @return {@linkplain ExecutableExpression}
	 */
	public ExecutableExpression getSqlExpression(){
		// Returns the live pending expression rather than a copy; it is null after any terminal
		// operation.
		return this.sql;
	}

	/**
	 * 准备查询表达式，上次操作不是查询时新建
	 * 
	 */
	private SelectExpression prepareSelectSql() {
		// Resets the delimiters before any column or table unit is created.
		useBuckets();
		// Only a non-select pending expression is replaced, so this is where chained conditions
		// are kept or dropped.
		if (sql == null || !(sql instanceof SelectExpression)) {
			try {
				// Selects every column of the bound bean class from the table, aliased to its own
				// name, and lets the factory pick the expression type for the driver.
				sql = ExpressionFactory.getSelectExpression(driverInfo, getAllColumns(type),
						new FieldUnit(tableName, tableName));
			} catch (IntrospectionException e) {
				e.printStackTrace();
			}
		}
		return (SelectExpression) sql;
	}

	private InsertExpression prepareInsertSql(MarsBean bean)
			throws IllegalArgumentException, IllegalAccessException,
			InvocationTargetException, IntrospectionException {
		useBuckets();
		// A blank key is filled before the insert is built, so the statement includes it and the
		// bean keeps the generated value afterwards.
		if (BasicUtils.isTrimBlank(bean.findPkValue())) {
			bean.evaluatePkValue(UUIDGenerator.getNextValue());
		}
		// 如果上一句不是insert，则不是连续操作
		if (sql == null || !(sql instanceof InsertExpression)) {

			// Uses the bean's runtime class for the column list, not the criteria's type
			// parameter.
			sql = new InsertExpression(new FieldUnit(tableName),
					getAllColumns(bean.getClass()), bean);
		}
		return (InsertExpression) sql;
	}

	private UpdateExpression prepareUpdateSql(MarsBean bean,
			boolean ignoreNull) throws IllegalArgumentException,
			IllegalAccessException, InvocationTargetException {
		useBuckets();
		if (sql == null || !(sql instanceof UpdateExpression)) {
			// SET values come from the bean, honoring ignoreNull, and the WHERE clause matches its
			// primary key column to its key value.
			sql = new UpdateExpression(new FieldUnit(tableName),
					new SetExpression(bean, ignoreNull))
					.appendCondition(new ConditionUnit(new OperationEQ(bean
							.findPkColumn(), bean.findPkValue())));
		}
		return (UpdateExpression) sql;
	}

	private UpdateExpression prepareUpdateSql() {
		useBuckets();
		if (sql == null || !(sql instanceof UpdateExpression)) {
			// Starts with an empty SET list, which appendUpdateColumn fills and the updateBy
			// methods constrain.
			sql = new UpdateExpression(new FieldUnit(tableName),
					new SetExpression());
		}
		return (UpdateExpression) sql;
	}

	private DeleteExpression prepareDeleteSql(MarsBean bean) {
		useBuckets();
		// A pending delete is reused as is, so a bean passed in while one exists adds no key
		// condition.
		if (sql == null || !(sql instanceof DeleteExpression)) {
			sql = new DeleteExpression(new FieldUnit(tableName));
			// A null bean yields a delete with no condition, the starting point for deleteAll and
			// the deleteBy methods.
			if (bean != null) {
				((DeleteExpression)sql).appendCondition(
						new ConditionUnit(new OperationEQ(bean
								.findPkColumn(), bean.findPkValue())));
			}
		}
		return(DeleteExpression) sql;
	}

	private DeleteExpression prepareDeleteSql() {
		// The no-bean form used by every deleteBy method and by deleteAll.
		return prepareDeleteSql(null);
	}

	/**
	 * 使用本对象数据库的标识符定界符. 定界符是UnitExpression的静态字段, 为其他数据库类型建立的
	 * 条件对象会改变它, 所以每次生成或执行语句之前都重新设置.
	 */
	private void useBuckets() {
		// The left and right delimiters are taken from the same database type so they always match
		// each other.
		UnitExpression.pre = driverInfo.getDatabaseType().getLeftBucket();
		UnitExpression.app = driverInfo.getDatabaseType().getRightBucket();
	}

	private FieldUnit[] getAllColumns(Class<?> classModal)
			throws IntrospectionException {
		// Column units for any bean class, resolved by ExpressionFactory with this criteria's
		// driver info; joinTable uses this for joined classes too.
		return ExpressionFactory.getAllColumns(
				driverInfo, classModal, "");
	}

	/**
	 * 是否是视图查询，查看当前子类中是否有{link:{@code findByPkId}}方法
	 * @return boolean
	 */
	public boolean isViewCriteria(){
		try {
			// getMethod finds only public methods, inherited ones included, so a subclass without
			// a public findByPkId(String) counts as a view.
			Method findByPkIdMethod = this.getClass().getMethod("findByPkId", String.class);
			if(findByPkIdMethod==null){
				return true;
			}
			return  false;
		} catch (NoSuchMethodException e) {
			// A missing method means view mode: list and page reads skip the cache lookup.
			return true;
		} catch (Exception e) {
			// Any other reflection failure, such as a SecurityException, is treated as a normal
			// table.
			return  false;
		}
	}

	/** insertTrigger */
	@Override
	public void addInsertTrigger(I_CriteriaTrigger trigger) {
		// The list is created on first use; adding the same trigger twice makes it run twice per
		// event.
		if(insertTriggers==null){
			insertTriggers=new ArrayList<I_CriteriaTrigger>();
		}
		insertTriggers.add(trigger);
	}
	@Override
	public void removeInsertTrigger(I_CriteriaTrigger trigger) {
		if(insertTriggers!=null){
			// ArrayList.remove drops only the first matching entry.
			insertTriggers.remove(trigger);
		}
	}
	/** updateTrigger */
	@Override
	public void addUpdateTrigger(I_CriteriaTrigger updateCriteria) {
		// Created lazily like the insert list; duplicates are allowed.
		if(updateTriggers==null){
			updateTriggers=new ArrayList<I_CriteriaTrigger>();
		}
		updateTriggers.add(updateCriteria);
	}
	@Override
	public void removeUpdateTrigger(I_CriteriaTrigger trigger) {
		// Removing an unregistered trigger is a no-op.
		if(updateTriggers!=null){
			updateTriggers.remove(trigger);
		}
	}
	/** deleteTrigger */
	@Override
	public void addDeleteTrigger(I_CriteriaTrigger trigger) {
		// Created lazily like the other two lists.
		if(deleteTriggers==null){
			deleteTriggers=new ArrayList<I_CriteriaTrigger>();
		}
		deleteTriggers.add(trigger);
	}
	@Override
	public void removeDeleteTrigger(I_CriteriaTrigger trigger) {
		if(deleteTriggers!=null){
			deleteTriggers.remove(trigger);
		}
	}
	/** delegate */
	@Override
	public void notifyInsert(CriteriaEvent event) {
		// Triggers run in registration order on the calling thread; an exception from one stops
		// the rest and reaches the caller.
		if(insertTriggers!=null){
			for (I_CriteriaTrigger trigger : insertTriggers) {
				trigger.onExec(event);
			}
		}
	}
	@Override
	public void notifyUpdate(CriteriaEvent event) {
		// Same order and failure behavior as notifyInsert.
		if(updateTriggers!=null){
			for (I_CriteriaTrigger trigger : updateTriggers) {
				trigger.onExec(event);
			}
		}
	}
	@Override
	public void notifyDelete(CriteriaEvent event) {
		// Same order and failure behavior as notifyInsert.
		if(deleteTriggers!=null){
			for (I_CriteriaTrigger trigger : deleteTriggers) {
				trigger.onExec(event);
			}
		}
	}

	/**
	 * Returns the live list, so changes made through it affect later notifications; the
	 * constructor creates all three lists, so none is null after construction.
	 */
	public ArrayList<I_CriteriaTrigger> getInsertTriggers() {
		return insertTriggers;
	}

	public ArrayList<I_CriteriaTrigger> getUpdateTriggers() {
		return updateTriggers;
	}

	public ArrayList<I_CriteriaTrigger> getDeleteTriggers() {
		return deleteTriggers;
	}

}
