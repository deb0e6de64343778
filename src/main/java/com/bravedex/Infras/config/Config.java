package com.bravedex.Infras.config;

import java.util.Properties;

/**
 * The configuration calls of the program, read through ResourceBundleReader.
 */
public class Config extends ResourceBundleReader {

	/**
	 * The value of a key of the bundle, or defaultValue when the value is empty.
	 */
	public static String ReadFromBundle(String bundleName, String key, String defaultValue) {
		// An empty bundleName reads the default conf bundle, as ConfigTest relies on.
		return getBundle(bundleName, key, defaultValue);
	}

	/**
	 * Every entry of the bundle whose key contains keyPart, e.g. "log4j.".
	 */
	public static Properties ReadFromBundle(String bundleName, String keyPart) {
		// A bundle that is not there gives an empty Properties.
		return getBundleByNameRange(bundleName, keyPart);
	}
}
