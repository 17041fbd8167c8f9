/*
 * Converts between underscore-separated database names and camel-case Java names. formatClassName
 * splits on underscores and capitalises each part, and formatMethodName lowers the first letter of
 * that result. reverse puts an underscore before each later capital and lowercases everything.
 * checkName turns a null or blank name into IllegalNameException at every entry point.
 */
package com.renrotor.core.common.data;

import com.renrotor.core.exceptions.object.string.IllegalNameException;
import com.renrotor.core.minitools.object.BaseString;
import com.renrotor.core.minitools.object.BasicUtils;

/**
 * 表名、字段名与类名、属性名之间的转换.
 */
public final class NameFormatter {

    /**
     * 表名转换为类名, 例如"t_user"转换为"TUser".
     *
     * @param name 表名
     * @return 类名
     * @throws IllegalNameException 名称为空
     */
    public static String formatClassName(final String name) throws IllegalNameException {
        checkName(name);
        final StringBuilder result = new StringBuilder();
        // Empty parts come back unchanged from upperFirstChar, so "page__id" gives "PageId". The
        // rest of each part keeps its case, so "USER_ID" gives "USERID".
        for (final String part : name.split("_")) {
            result.append(BaseString.upperFirstChar(part, false));
        }
        return result.toString();
    }

    /**
     * 字段名转换为属性名, 例如"page_id"转换为"pageId".
     *
     * @param name 字段名
     * @return 属性名
     * @throws IllegalNameException 名称为空
     */
    public static String formatMethodName(final String name) throws IllegalNameException {
        final String className = formatClassName(name);
        return className.substring(0, 1).toLowerCase() + className.substring(1);
    }

    /**
     * 属性名或类名转换为表名、字段名, 例如"tDept"转换为"t_dept", "DeptId"转换为"dept_id".
     *
     * @param name 属性名或类名
     * @return 表名或字段名
     * @throws IllegalNameException 名称为空
     */
    public static String reverse(final String name) throws IllegalNameException {
        checkName(name);
        final StringBuilder result = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            final char c = name.charAt(i);
            // Every capital after the first letter starts a new word, so "TUser" gives "t_user",
            // which formatClassName turns back into "TUser".
            if (i > 0 && Character.isUpperCase(c)) {
                result.append('_');
            }
            result.append(Character.toLowerCase(c));
        }
        return result.toString();
    }

    private static void checkName(final String name) throws IllegalNameException {
        if (BasicUtils.isTrimBlank(name)) {
            throw new IllegalNameException(" 名称不能为空。");
        }
    }

    private NameFormatter() {
    }
}
