package com.renrotor.core.exceptions.messaging;

import java.util.Arrays;

/**
 * 框架中所有异常的基类.
 */
public class MarsException extends Exception {

    private static final long serialVersionUID = -2412787392371716406L;

    /**
     * @param message 异常信息
     */
    public MarsException(final String message) {
        super(message);
    }

    /**
     * 以错误代码构造异常, 信息中带有代码和参数.
     *
     * @param code 错误代码
     * @param args 信息参数
     */
    public MarsException(final int code, final Object... args) {
        super(new StringBuilder("错误代码: ").append(code)
                .append(args.length == 0 ? "" : " " + Arrays.toString(args)).toString());
    }
}
