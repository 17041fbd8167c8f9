/*
 * Produces a new random UUID on each call, as 36-character hyphenated text.
 */
package com.renrotor.core.minitools.object;

import java.util.UUID;

/**
 * UUID生成器.
 */
public final class UUIDGenerator {

    /**
     * @return 新的随机UUID文本
     */
    public static String getNextValue() {
        return UUID.randomUUID().toString();
    }

    private UUIDGenerator() {
    }
}
