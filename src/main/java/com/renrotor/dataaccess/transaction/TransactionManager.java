package com.renrotor.dataaccess.transaction;

import com.renrotor.core.exceptions.messaging.MarsException;
import com.renrotor.dataaccess.basic.CommonDAO;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * TransactionManager.java
 * Collects sql statements and runs them as one batch
 */
public class TransactionManager {
    private CommonDAO dao = new CommonDAO();
    private List<String> sqls = new ArrayList<String>();

    public void addSql(String sql) {
        sqls.add(sql);
    }

    /**
     * Sends every collected statement in one batch. The list is never cleared here, so a second
     * commit resends earlier statements.
     */
    public void commit() throws MarsException {
        dao.doExecBatch(sqls);
    }
}
