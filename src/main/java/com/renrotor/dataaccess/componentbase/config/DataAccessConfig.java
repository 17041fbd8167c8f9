/*
 * Supplies the data-access cache settings by reading configuration keys through the inherited
 * getConfig. Each getter passes its default as text and parses the result into the type it
 * returns. When the property source is not found, each getter returns the same default as a
 * literal, so the text default and the literal must be kept equal. Only
 * PropertiesNotFoundException is caught, so a stored value that fails numeric parsing throws out
 * of the getter.
 */
package com.renrotor.dataaccess.componentbase.config;

import com.renrotor.core.configwizard.ConfigItemManifest;
import com.renrotor.core.configwizard.RenroTorConfig;
import com.renrotor.core.exceptions.config.PropertiesNotFoundException;

import net.sf.ehcache.store.MemoryStoreEvictionPolicy;

/**
 * 数据访问的缓存配置.
 */
public class DataAccessConfig extends RenroTorConfig
{
    /**
     * 磁盘过期检查线程的运行间隔.
     * @return 间隔秒数
     */
    public static long getDiskExpiryThreadIntervalSeconds()
    {
        try
        {
            // Default 0 seconds; the configured text must parse as a long.
            return Long.parseLong(getConfig(
                ConfigItemManifest
                    .COM_RENROTOR_DATABASE_CACHE_DISKEXPIRYTHREADINTERVALSECONDS,
                "0"));
        }
        catch (PropertiesNotFoundException e)
        {
            return 0;
        }
    }
    
    /**
     * 内存中缓存的最大元素数.
     * @return 大小
     */
    public static int getMaxElementsInMemory()
    {
        try
        {
            return Integer.parseInt(getConfig(
                ConfigItemManifest
                    .COM_RENROTOR_DATABASE_CACHE_MAXELEMENTSINMEMORY,
                "10000"));
        }
        catch (PropertiesNotFoundException e)
        {
            return 10000;
        }
    }
    
    /**
     * 内存缓存的淘汰策略.
     * @return 淘汰策略
     */
    public static MemoryStoreEvictionPolicy getMemoryStoreEvictionPolicy()
    {
        try
        {
            // The text goes through MemoryStoreEvictionPolicy.fromString, so it has to name one of
            // the library's policies, such as LFU or LRU.
            return MemoryStoreEvictionPolicy
                .fromString(getConfig(
                    ConfigItemManifest
                    .COM_RENROTOR_DATABASE_CACHE_MEMORYSTOREEVICTIONPOLICY,
                    "LFU"));
        }
        catch (PropertiesNotFoundException e)
        {
            return MemoryStoreEvictionPolicy.LFU;
        }
    }
    
    /**
     * 内存满时是否写入磁盘.
     * @return 是否写入磁盘
     */
    public static boolean getOverflowToDisk()
    {
        try
        {
            // Boolean.parseBoolean yields true only for "true" in any letter case. Any other text,
            // such as "yes", turns overflow off.
            return Boolean.parseBoolean(getConfig(
                ConfigItemManifest.COM_RENROTOR_DATABASE_CACHE_OVERFLOWTODISK,
                "true"));
        }
        catch (PropertiesNotFoundException e)
        {
            return true;
        }
    }
    
    /**
     * 缓存是否永久有效.
     * @return 是否永久有效
     */
    public static boolean getEternal()
    {
        try
        {
            // In Ehcache an eternal cache ignores the time-to-live and time-to-idle values read
            // below.
            return Boolean.parseBoolean(getConfig(
                ConfigItemManifest.COM_RENROTOR_DATABASE_CACHE_ETERNAL,
                "false"));
        }
        catch (PropertiesNotFoundException e)
        {
            return false;
        }
    }
    
    /**
     * 缓存的存活时间.
     * @return 秒数
     */
    public static int getTimeToLiveSeconds()
    {
        try
        {
            // By default an entry expires 60 seconds after creation, or after 30 idle seconds from
            // the next getter, whichever comes first.
            return Integer.parseInt(getConfig(
                ConfigItemManifest.COM_RENROTOR_DATABASE_CACHE_TIMETOLIVESECONDS,
                "60"));
        }
        catch (PropertiesNotFoundException e)
        {
            return 60;
        }
    }
    
    /**
     * 缓存的空闲时间.
     * @return 秒数
     */
    public static int getTimeToIdleSeconds()
    {
        try
        {
            return Integer.parseInt(getConfig(
                ConfigItemManifest.COM_RENROTOR_DATABASE_CACHE_TIMETOIDLESECONDS,
                "30"));
        }
        catch (PropertiesNotFoundException e)
        {
            return 30;
        }
    }
    
    /**
     * 磁盘缓存是否在重启后保留.
     * @return 是否持久化
     */
    public static boolean getDiskPersistent()
    {
        try
        {
            // Parsed like the other flags: only "true" enables persistence, and any other text
            // gives false.
            return Boolean.parseBoolean(getConfig(
                ConfigItemManifest.COM_RENROTOR_DATABASE_CACHE_DISKPERSISTENT,
                "false"));
        }
        catch (PropertiesNotFoundException e)
        {
            return false;
        }
    }
}
