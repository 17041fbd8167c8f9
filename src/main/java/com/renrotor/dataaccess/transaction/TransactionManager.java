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
     * Sends every collected statement in one batch. A committed batch is cleared, so a second
     * commit sends only what was added since; a failed one is kept.
     */
    public void commit() throws MarsException {
        dao.doExecBatch(sqls);
        sqls.clear();
    }
}
