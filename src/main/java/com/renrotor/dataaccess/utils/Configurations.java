/*
 * Reads typed settings from classpath .properties files. Each file's Properties comes from an
 * ItemCache keyed by file name, whose builder loads the file. Every getter returns the caller's
 * fallback when that Properties or the key is absent, and otherwise converts the raw string. A
 * file that fails to load still yields an empty Properties, so all its keys fall back.
 */
package com.renrotor.dataaccess.utils;

import com.renrotor.core.minitools.cache.ItemCache;

import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Logger;

public final class Configurations   {
	static private final Logger logger = Logger.getLogger(Configurations.class);
	
	/**
	 * Keys are names without the extension, e.g. "db" reads db.properties; the builder below turns
	 * such a name into its Properties.
	 */
	static private final ItemCache<String,Properties> properties = new ItemCache<String, Properties>(new ItemCache.ValueBuilder<String, Properties>() {

		public Properties build(String propertyFileName) {
			logger.debug(" Building property...");
	    	Properties prop = new Properties();
	        // ".properties" is appended to the name. A missing file gives a null stream, so
	        // load throws and the catch returns empty Properties; every getter then returns
	        // its fallback. The stream is closed after loading.
	        try (InputStream in = Configurations.class.getClassLoader().getResourceAsStream(propertyFileName + ".properties")) {
	            prop.load(in);    
	        } catch( Exception e ) {
	            logger.warn("WARNING: Could not load " + propertyFileName + ".properties file in class path. All properties will be fallbackValue. ", e); 
	        }
	        logger.debug(" Property built: " + prop);
			return prop;
		}
		 
	});    
	
	static public boolean getBooleanProperty(String propertyFileName,String key, boolean fallbackValue) {
		// The fallback covers only a missing key; a present key whose text cannot be converted is
		// not caught, so the typed getters below can throw.
		if(properties.get(propertyFileName) == null || properties.get(propertyFileName).getProperty(key) == null)
			return fallbackValue;
		// parseBoolean never throws: after trimming, only "true" in any letter case gives true, so
		// "yes" gives false rather than the fallback.
		return Boolean.parseBoolean( properties.get(propertyFileName).getProperty(key).trim() );
	}

	static public double getDoubleProperty(String propertyFileName,String key, double fallbackValue) {
		if(properties.get(propertyFileName) == null || properties.get(propertyFileName).getProperty(key) == null)
			return fallbackValue;
		// parseDouble ignores surrounding whitespace; text such as "1.5x" throws
		// NumberFormatException.
		return Double.parseDouble( properties.get(propertyFileName).getProperty(key) );
	}

	static public int getIntProperty(String propertyFileName,String key, int fallbackValue) {
		if(properties.get(propertyFileName) == null || properties.get(propertyFileName).getProperty(key) == null)
			return fallbackValue;
		// The value is not trimmed; Properties.load drops leading whitespace, but a trailing space
		// as in "5 " makes parseInt throw NumberFormatException instead of returning the fallback.
		return Integer.parseInt( properties.get(propertyFileName).getProperty(key) );
	}

	static public long getLongProperty(String propertyFileName,String key, long fallbackValue) {
		if(properties.get(propertyFileName) == null || properties.get(propertyFileName).getProperty(key) == null)
			return fallbackValue;
		return Long.parseLong( properties.get(propertyFileName).getProperty(key) );
	}

	static public short getShortProperty(String propertyFileName,String key, short fallbackValue) {
		if(properties.get(propertyFileName) == null || properties.get(propertyFileName).getProperty(key) == null)
			return fallbackValue;
		// Values outside -32768..32767, e.g. 40000, throw NumberFormatException rather than
		// wrapping.
		return Short.parseShort( properties.get(propertyFileName).getProperty(key) );
	}
	
	static public String getStringProperty(String propertyFileName,String key, String fallbackValue) {
		if(properties.get(propertyFileName) == null || properties.get(propertyFileName).getProperty(key) == null)
			return fallbackValue;
		// A key written with nothing after "=" returns that blank text, not the fallback, since
		// only a null lookup falls back.
		return properties.get(propertyFileName).getProperty(key);
	}
}
