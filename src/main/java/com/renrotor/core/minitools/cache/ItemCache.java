package com.renrotor.core.minitools.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * 按键缓存的值, 每个键的值只构建一次.
 *
 * @param <K> 键类型
 * @param <V> 值类型
 */
public class ItemCache<K, V> {

    /**
     * 值的构建器.
     */
    public interface ValueBuilder<K, V> {

        V build(K key);
    }

    private final Map<K, V> items = new HashMap<K, V>();

    private final ValueBuilder<K, V> builder;

    /**
     * @param builder 首次取某键时构建其值
     */
    public ItemCache(final ValueBuilder<K, V> builder) {
        this.builder = builder;
    }

    /**
     * 取得键对应的值, 不存在时构建并保存. 构建抛出异常时不保存.
     *
     * @param key 键
     * @return 值
     */
    public synchronized V get(final K key) {
        if (!this.items.containsKey(key)) {
            this.items.put(key, this.builder.build(key));
        }
        return this.items.get(key);
    }
}
