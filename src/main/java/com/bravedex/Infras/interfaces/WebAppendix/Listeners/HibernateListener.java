/*
 * Servlet context listener whose startup and shutdown callbacks both have empty bodies, so
 * deploying it has no effect.
 */
package com.bravedex.Infras.interfaces.WebAppendix.Listeners;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

public class HibernateListener implements ServletContextListener {

  public void contextInitialized(ServletContextEvent event) {
  }

  public void contextDestroyed(ServletContextEvent event) {
  }
}
