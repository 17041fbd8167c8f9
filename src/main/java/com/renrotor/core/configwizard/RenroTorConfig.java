/*
 * Reads single settings from the class-path properties file, with a fallback default.
 */
package com.renrotor.core.configwizard;

import com.renrotor.core.exceptions.config.PropertiesNotFoundException;
import com.renrotor.core.minitools.file.PropertiesOperator;
import com.renrotor.dataaccess.basic.DriverInfo;

/**
 * 读取renrotor.properties中的配置, 与DriverInfo读取的是同一个文件.
 */
public class RenroTorConfig {

    /**
     * @param key 配置键
     * @param defaultValue 键不存在时的默认值
     * @return 配置值
     * @throws PropertiesNotFoundException 类路径中没有renrotor.properties
     */
    public static String getConfig(final String key, final String defaultValue)
            throws PropertiesNotFoundException {
        // The file is opened and parsed again on every call; nothing is cached.
        final String value = PropertiesOperator.getClassRootProperties(
                DriverInfo.DRIVER_INFO_FILE + ".properties", key);
        // Only a missing key falls back to the default; a key present with an empty value returns
        // "".
        return value == null ? defaultValue : value;
    }
}
