package com.renrotor.dataaccess.sqladapter.enums;

/**
 * 
 * JoinType.java Join type for united view
 */
public enum JoinType {
    /**
     * Each keyword carries its own surrounding spaces so it can be concatenated directly between
     * table expressions.
     */
    LEFT(" left join "), RIGHT(" right join "), INNER(" inner join "), CROSS(" cross join ");

    private String joinSql;

    private JoinType(String joinSql) {
        this.joinSql = joinSql;
    }

    /**
     * Get sql string
     * 
     * @return sql
     */
    public String getSqlStr() {
        return joinSql;
    }
}
