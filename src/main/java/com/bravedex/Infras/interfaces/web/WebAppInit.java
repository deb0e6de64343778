/*
 * Startup hook that runs PropertiesReader.SearchKeyInFiles with an empty key.
 */
package com.bravedex.Infras.interfaces.web;

public class WebAppInit {
	
	public static void Init()
	{
		PropertiesReader.SearchKeyInFiles("");
	}

}
