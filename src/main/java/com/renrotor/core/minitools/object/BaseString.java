package com.renrotor.core.minitools.object;

/**
 * 字符串工具.
 */
public final class BaseString {

    /**
     * 首字母大写.
     *
     * @param text 字符串
     * @param lowerRest 其余字符是否转为小写
     * @return 首字母大写后的字符串
     */
    public static String upperFirstChar(final String text, final boolean lowerRest) {
        if (text == null || text.length() == 0) {
            return text;
        }
        final String rest = text.substring(1);
        return text.substring(0, 1).toUpperCase() + (lowerRest ? rest.toLowerCase() : rest);
    }

    /**
     * 取得对象去掉首尾空白的文本, null时为"".
     *
     * @param value 对象
     * @return 文本
     */
    public static String cleanUp(final Object value) {
        return value == null ? "" : value.toString().trim();
    }

    private BaseString() {
    }
}
