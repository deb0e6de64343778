package com.bravedex.Infras.config;

import java.util.Iterator;
import java.util.Properties;

public class PropConfig implements ConfConstants 
{
	// Collects the VBORB properties with the first six characters of the key removed
	private static Properties HandleVBORBProperties(Properties p)
	{

		Iterator iterator = p.keySet().iterator();

		Properties TempPorp = new Properties();
		String key = null;
		String value = null;
		String newKey = "";

		while (iterator.hasNext())
		{
			key = (String) iterator.next();
			value = (String) p.get(key);

			// The key contains the prefix anywhere, but the cut below always removes the first six
			// characters.
			if (key.indexOf(ORB_TYPE_VBORB_PREFIX) > -1)
			{
				// Keys shorter than six characters throw StringIndexOutOfBoundsException.
				newKey = key.substring(6, key.length());
				TempPorp.put(newKey, value);

			}

		}
		return TempPorp;
	}
}
