/*
 * Keeps the program's configuration in one shared Properties object, reached through getInstance,
 * plus a separate table of named Properties groups. Loaders copy entries in with set or
 * setProperty, and readers look them up by the keys in ConfConstants. The resolved conf location
 * is stored under the final-path key, and isConfFileFullPath reports whether that key is present.
 */
package com.bravedex.Infras.config;

import com.bravedex.Infras.logger.OMSLogger;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import org.apache.log4j.Level;

public class ConfHolder extends Properties implements ConfConstants {
	private static ConfHolder instance = null;

	private static Hashtable GroupHolder = new Hashtable();

	private ConfHolder() {
	}

	public static ConfHolder getInstance() {
		if (instance == null) {
			instance = new ConfHolder();
		}
		return instance;
	}

	/**
	 * Copies every key of prop into the shared instance, so getInstance must have run first;
	 * existing keys are overwritten and the result is always true.
	 */
	public static boolean set(Properties prop) {
		Enumeration enume = prop.propertyNames();
		while (enume.hasMoreElements()) {
			String key = (String) enume.nextElement();
			String value = prop.getProperty(key);
			instance.setProperty(key, value);
		}

		// Debug Output
		OMSLogger.WriteLog("ConfHolder->set:Setting Configuration parameters in memory:" + instance.toString(),
				Level.DEBUG);
		return true;
	}

	@Override
	public String getProperty(String key, String defaultValue) {
		return super.getProperty(key, defaultValue);
	}

	@Override
	public String getProperty(String key) {
		return super.getProperty(key);
	}

	@Override
	public Object setProperty(String key, String value) {
		return super.setProperty(key, value);
	}

	public Enumeration<?> propertyNames() {
		return super.propertyNames();
	}

	/**
	 * Checks only whether the final-path key is present; its stored value may still be empty.
	 */
	public boolean isConfFileFullPath(){
		
		if (containsKey(ConfConstants.FINAL_PATH_CONF_LOCATION)){
			return true;
		}
		return false;
	}
	
	/**
	 * @return Returns the confFileName.
	 */
	public String getConfFileName() {
		return getProperty(ConfConstants.CONF_FILE_NAME_KEY); //"conf_file_name"
	}

	public String getConfFileFullPath() {
		return getProperty(ConfConstants.FINAL_PATH_CONF_LOCATION); //"final_path_conf_location"
	}

        /**
         * Looks up CaptionKey in the group stored under Langkey by putToGroup; that group must
         * already exist.
         */
        public String getValueByNameFromGroup(String Langkey,String CaptionKey)
        {
            Properties p;
             p = (Properties)GroupHolder.get(Langkey);
             return(p.getProperty(CaptionKey));
        }

    public Object putToGroup(Object key, Object value) {
        return GroupHolder.put(key, value);
    }
}
