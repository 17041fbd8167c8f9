package com.renrotor.core.minitools.object;

/**
 * 常用的对象工具.
 */
public final class BasicUtils {

    /**
     * 判断字符串是否为空, 或者只有空白字符.
     *
     * @param text 字符串
     * @return 为null或者只有空白字符时返回true
     */
    public static boolean isTrimBlank(final String text) {
        return text == null || text.trim().length() == 0;
    }

    /**
     * 输出到标准输出.
     *
     * @param object 输出的对象
     */
    public static void out(final Object object) {
        System.out.println(object);
    }

    /**
     * 带标题输出到标准输出.
     *
     * @param object 输出的对象
     * @param title 标题
     */
    public static void out(final Object object, final String title) {
        System.out.println(title + ": " + object);
    }

    private BasicUtils() {
    }
}
