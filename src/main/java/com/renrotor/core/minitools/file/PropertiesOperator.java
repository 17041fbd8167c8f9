/*
 * Reads one value from a properties file at the class-path root. The file is found through this
 * class's class loader, loaded into a fresh Properties object and queried for the key.
 */
package com.renrotor.core.minitools.file;

import com.renrotor.core.exceptions.config.PropertiesNotFoundException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 属性文件读取.
 */
public final class PropertiesOperator {

    /**
     * 读取类路径根目录下属性文件中的值.
     *
     * @param fileName 属性文件名, 例如"renrotor.properties"
     * @param key 键
     * @return 值; 键不存在时为null
     * @throws PropertiesNotFoundException 属性文件不存在或无法读取
     */
    public static String getClassRootProperties(final String fileName, final String key)
            throws PropertiesNotFoundException {
        // Class-loader resources are resolved from the root, so the file name takes no leading
        // slash.
        final InputStream in = PropertiesOperator.class.getClassLoader().getResourceAsStream(
                fileName);
        if (in == null) {
            throw new PropertiesNotFoundException(" 类路径中找不到属性文件: " + fileName);
        }
        final Properties properties = new Properties();
        try {
            properties.load(in);
            in.close();
        } catch (final IOException e) {
            throw new PropertiesNotFoundException(" 无法读取属性文件: " + fileName);
        }
        // An absent key yields null, and the caller supplies any default, as RenroTorConfig does.
        return properties.getProperty(key);
    }

    private PropertiesOperator() {
    }
}
