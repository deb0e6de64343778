package com.bravedex.Infras.config;

import com.bravedex.Infras.logger.OMSLogger;
import com.bravedex.Infras.ut.RunTimeEnv;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import org.apache.log4j.Level;

public class ResourceBundleReader implements ConfConstants {
	/**
	 * Static flags shared by every caller; they are set by getUsedBundleName and read by
	 * getBundleLabels.
	 */
	static boolean isNewConfFileName = false;
	static boolean isInMemory = false;

	private static Locale[] supportedLocales = new Locale[] { Locale.ENGLISH, };

	
	
	/**
	 * Returns the configuration bundle name to use. When no name is given, the
	 * name is taken from the <conf_file_name> key of the default conf bundle
	 * (falling back to the default name when that key is empty) and remembered
	 * in ConfHolder.
	 * 
	 * @param bundleName
	 *            the bundle name to use, or null for the configured one */

	public static String getUsedBundleName(String bundleName) {

		String UsedBundleName = null;
		// The name is resolved once; after it is stored in ConfHolder, later calls reuse it
		// without reading the bundle again.
		if (bundleName == null) {
			if(!ConfHolder.getInstance().containsKey(CONF_FILE_NAME_KEY)){
				String conf_file_name= ((ResourceBundle.getBundle(
							DEFAULT_CONF_NAME, supportedLocales[0])).getString(
								CONF_FILE_NAME_KEY)).trim();
				// An empty name falls back to the default name and leaves isNewConfFileName false,
				// so no external location is searched.
				if (conf_file_name.length()>=1){
					isNewConfFileName = true;
					ConfHolder.getInstance().setProperty(CONF_FILE_NAME_KEY,conf_file_name);
				}else{
					isNewConfFileName = false;
					ConfHolder.getInstance().setProperty(CONF_FILE_NAME_KEY,DEFAULT_CONF_NAME);
				}		
			}
			UsedBundleName =ConfHolder.getInstance().getConfFileName();

		} else {
			UsedBundleName = bundleName;
		}

		return UsedBundleName;

	}

	/**
	 * 
	 * This method loads the configuration bundle, either from the classpath or,
	 * when a conf location is defined, from the properties file in that
	 * location, and copies all its content into ConfHolder.
	 * 
	 * @param bundleName
	 *            the prefix name of the configuration file name which will be
	 *            used plus the configuration file path to execute a full
	 *            suitable configuration file which will be used by the system.
	 * 
	 * @return the configuration files the will loaded all its content into RAM.
	 *  
	 */
	public static ResourceBundle getBundleLabels(String bundleName) {
		String UsedBundleName = null;
		String confLocation = null;
		ResourceBundle labels = null;
		String confLocationPath = "";
		boolean isConfLocationDefind = false;
		try {
			UsedBundleName = getUsedBundleName(bundleName);
			// An external location is looked up only when the bundle supplied its own file name.
			if (isNewConfFileName) {
				confLocationPath = getPathLocation(UsedBundleName);
			}
			if ((confLocationPath.length()>0)&&(confLocationPath.length()>0)) {
				String confFileName = ConfHolder.getInstance().getProperty(CONF_FILE_NAME_KEY);

				// For example, a location "/etc/oms" and name "app" give "/etc/oms/app.properties"
				// on a system whose separator is "/".
				confLocation = confLocationPath + File.separator + confFileName + CONF_FILE_SUFFIX;
				isConfLocationDefind = true;
			}

			// Without a location, the bundle is loaded from the classpath in English.
			if (!isConfLocationDefind) {
				labels = ResourceBundle.getBundle(UsedBundleName, supportedLocales[0]);
			} else {
				labels = new PropertyResourceBundle(new FileInputStream(confLocation));
			}
		} catch (MissingResourceException mre) {
			isConfLocationDefind = false;
			throw mre;
		} catch (IOException ioe) {
			isConfLocationDefind = false;
			throw new MissingResourceException(ioe.toString(), UsedBundleName, "");
		} catch (Throwable e) {
			isConfLocationDefind = false;
		}

		// Every value is trimmed and copied into ConfHolder, replacing any earlier value stored
		// under the same key.
		Enumeration<String> enumKeys = labels.getKeys();
		while (enumKeys.hasMoreElements()) {
			String key = enumKeys.nextElement();
			String value = labels.getString(key).trim();
			ConfHolder.getInstance().put(key, value);
		}
		return labels;
	}
	
	/**
	 * 
	 * This method return a string which represent a value related to the given
	 * key from a given configuration file.
	 * 
	 * @see getBundleLabels(String) for more explaining.
	 * @param bundleName
	 *            the prefix name of the configuration file name which will be
	 *            used plus the configuration file path to execute a full
	 *            suitable configuration file which will be used by the system.
	 * @param key
	 *            a given key which exist in configuration file.
	 * @param defaultValue
	 *            the value returned when the configured value is empty.
	 * @return a valued which related to the key which taken from the
	 *         configuration file.
	 */
	public static String getBundle(String bundleName, String key, String defaultValue) {

		String returnedValue = null;
		String finalReturnVal = null;
		// bundleName must not be null here; an empty name means the default conf bundle.
		if (bundleName.equals("")) {
			bundleName = DEFAULT_CONF_NAME;
		}

		// Because the name passed in is not null, it comes back unchanged.
		String UsedBundleName =getUsedBundleName(bundleName);
		returnedValue = getBundleLabels(UsedBundleName).getString(key).trim();
		// A value that is empty after trimming yields defaultValue, and a null default becomes "".
		if (returnedValue.length()>0 && returnedValue != null) {
			finalReturnVal = returnedValue;
		}else {
			if (defaultValue == null) {
				defaultValue = "";
			}
			finalReturnVal = defaultValue;
		}
		return finalReturnVal;

	}
	/**
	 * This method returns the configuration file location, taken from the JVM
	 * system property, the OS global variable or the conf bundle, in that order,
	 * and remembers it in ConfHolder.
	 * 
	 * @param UsedBundleName
	 *            the bundle name in use.
	 * @return the configuration file location, or an empty string.
	 */
	public static String getPathLocation(String UsedBundleName) {

		String path = "";
		// The location is worked out only once; later calls return the value stored in ConfHolder.
		if(!ConfHolder.getInstance().isConfFileFullPath()){
			try {
				// If the system property is missing, the null is caught and path stays "".
				path = (System.getProperty(ConfConstants.CONF_FILE_LOCATION_KEY)).trim();
			}catch(SecurityException se){
			}catch(NullPointerException ne){
			}catch (IllegalArgumentException ia){
			}
			try{
				if ((path).length() == 0) {
					String global_var_name = ((ResourceBundle.getBundle(DEFAULT_CONF_NAME, supportedLocales[0])).getString(GLOBAL_VAR_NAME)).trim();
					// The variable name must have at least two characters before the OS
					// environment is read.
					if (global_var_name.length()>1){
						path = RunTimeEnv.GetEnvValueByName(global_var_name);
					}
					if (path.length() == 0) {
						path = (ResourceBundle.getBundle(DEFAULT_CONF_NAME,
								supportedLocales[0])).getString(FULL_PATH_CONF_LOCATION).trim();
						// Debug Output
						if (path.length() > 0) {
							OMSLogger.WriteLog(
									"ResourceBundleReader->getPathLocation:The conf location was defind from configuration file key:"
											+FULL_PATH_CONF_LOCATION+",value:"
											+ path, Level.DEBUG);
						}
					}else{
						// Debug Output
						OMSLogger.WriteLog(
								"ResourceBundleReader->getPathLocation:The conf location was defind from OS Global variable:"+GLOBAL_VAR_NAME+",value:"
										+ path, Level.DEBUG);
						}

				}else{
					// Debug Output
					OMSLogger .WriteLog(
							"ResourceBundleReader->getPathLocation:The conf location was defind from JVM System Property:"+CONF_FILE_LOCATION_KEY+",value:"
									
									+ path, Level.DEBUG);
					
				}
	
				// The path is stored even when it is empty, so later calls return it without
				// searching again.
				ConfHolder.getInstance().setProperty(FINAL_PATH_CONF_LOCATION,path);
			}catch(Throwable w){
	
			}
		}else{
			path = (String)ConfHolder.getInstance().get(FINAL_PATH_CONF_LOCATION);
		}
		return path;
	}
	
	/**
	 * 
	 * Returns all the entries of the configuration bundle whose key contains
	 * the given text.
	 * 
	 * @param bundleName
	 *            the prefix name of the configuration file name which will be
	 *            used plus the configuration file path to execute a full
	 *            suitable configuration file which will be used by the system.
	 * @param key
	 *            the text to look for in the configuration keys.
	 * @return a set of key values from the configuration file.
	 */
	public static Properties getBundleByNameRange(String bundleName, String key) {

		Properties returnedValue = new Properties();
		Enumeration enume = null;
		ResourceBundle labels = null;
		try {

			getUsedBundleName(bundleName);
			labels = getBundleLabels(bundleName);
			enume = labels.getKeys();
			while (enume.hasMoreElements()) {
				String szKey = (String) enume.nextElement();
				// This is a substring match, so the key "db" selects both "db_url" and "mydb".
				if (szKey.indexOf(key) != -1) {
					returnedValue.put(szKey, labels.getString(szKey).trim());
				}
			}

		} catch (MissingResourceException mre) {

		}
		return returnedValue;
	}

}
