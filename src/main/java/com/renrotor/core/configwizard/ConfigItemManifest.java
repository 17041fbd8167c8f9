/*
 * Collects the property keys of the data-access cache settings, all under the
 * "com.renrotor.database.cache." prefix, for lookup through RenroTorConfig.getConfig. The class
 * only names keys and holds no defaults or parsing for their values.
 */
package com.renrotor.core.configwizard;

/**
 * renrotor.properties中数据访问缓存配置的键.
 */
public final class ConfigItemManifest {

    /**
     * Keys are all lowercase and must match the properties file exactly, since Properties lookups
     * are case-sensitive.
     */
    public static final String COM_RENROTOR_DATABASE_CACHE_MAXELEMENTSINMEMORY = "com.renrotor.database.cache.maxelementsinmemory";

    public static final String COM_RENROTOR_DATABASE_CACHE_MEMORYSTOREEVICTIONPOLICY = "com.renrotor.database.cache.memorystoreevictionpolicy";

    public static final String COM_RENROTOR_DATABASE_CACHE_OVERFLOWTODISK = "com.renrotor.database.cache.overflowtodisk";

    public static final String COM_RENROTOR_DATABASE_CACHE_ETERNAL = "com.renrotor.database.cache.eternal";

    public static final String COM_RENROTOR_DATABASE_CACHE_TIMETOLIVESECONDS = "com.renrotor.database.cache.timetoliveseconds";

    public static final String COM_RENROTOR_DATABASE_CACHE_TIMETOIDLESECONDS = "com.renrotor.database.cache.timetoidleseconds";

    public static final String COM_RENROTOR_DATABASE_CACHE_DISKPERSISTENT = "com.renrotor.database.cache.diskpersistent";

    public static final String COM_RENROTOR_DATABASE_CACHE_DISKEXPIRYTHREADINTERVALSECONDS = "com.renrotor.database.cache.diskexpirythreadintervalseconds";

    private ConfigItemManifest() {
    }
}
