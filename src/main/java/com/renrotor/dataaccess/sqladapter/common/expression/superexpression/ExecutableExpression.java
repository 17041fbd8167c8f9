package com.renrotor.dataaccess.sqladapter.common.expression.superexpression;

/**
 * [EN]Excutable Expression，only including search and rebuilt
 * [CN]可执行表达式，包含查询、重新构造
 * 
 */
public class ExecutableExpression extends SqlExpression {}
