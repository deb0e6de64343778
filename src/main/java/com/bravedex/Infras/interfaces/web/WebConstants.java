/*
 * Shared string constants naming the main properties file, its suffix and web directories.
 */
package com.bravedex.Infras.interfaces.web;

public interface WebConstants {
	
	public static final String MAIN_PROP_FILE = "global";
	public static final String CONF_FILE_SUFFIX = ".properties";
	public static final String WEBAPPS = "webapps";
	public static final String WebDir = "ROOT";

}
