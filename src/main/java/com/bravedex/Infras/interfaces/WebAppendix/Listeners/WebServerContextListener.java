package com.bravedex.Infras.interfaces.WebAppendix.Listeners;

import com.bravedex.Infras.interfaces.web.PropertiesReader;
import com.bravedex.Infras.ut.Lsn;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * Initializes the application when the web application context is loaded.
 */
public class WebServerContextListener implements ServletContextListener {
	/**
	 * No implementation
	 */
	public void contextDestroyed(ServletContextEvent arg0) {
		// DO nothing
	}

	/**
	 * Runs the license initialization and the properties key search.
	 *  
	 */
	public void contextInitialized(ServletContextEvent arg0) {
		// The license initialization runs before the properties key search.
		Lsn.Init();
		PropertiesReader.SearchKeyInFiles("");
	}
}
