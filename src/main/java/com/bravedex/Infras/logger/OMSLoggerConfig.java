/*
 * Lazily created holder for the Properties that Config.ReadFromBundle returns for the
 * DEFAULT_CONF_NAME bundle and the "log4j." argument. OMSLogger passes these to
 * PropertyConfigurator. prop is static, so setProperty changes what any later configuration uses.
 */
package com.bravedex.Infras.logger;

import com.bravedex.Infras.config.ConfConstants;
import com.bravedex.Infras.config.Config;

import java.util.Properties;

public class OMSLoggerConfig
{
	private static OMSLoggerConfig instance = null;
	private static Properties prop = null;
	 
	private OMSLoggerConfig()
	{
		prop = Config.ReadFromBundle(ConfConstants.DEFAULT_CONF_NAME, "log4j.");
	}

	public static OMSLoggerConfig getInstance()
	{
		if(instance == null) 
		{
			instance = new  OMSLoggerConfig();
		}
		return instance;
	}
	public static String getProperty(String key)
	{
		return getInstance().getProperties().getProperty(key);
	}
	
	public Properties getProperties()
	{
		return prop;
	}
	public Object setProperty(String key,String val)
	{
		// Properties.setProperty returns the key's previous value, or null when the key was new.
		return prop.setProperty(key,val);
	}
}
