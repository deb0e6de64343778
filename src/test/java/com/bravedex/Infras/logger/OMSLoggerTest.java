/*
 * Writes one INFO message through OMSLogger.WriteLog, then checks the log4j setup that results.
 * The Eos logger must be an OMSLogger, and the root logger's console appender "stdout" must use
 * the expected pattern. Eos must log INFO but not DEBUG, and the org.hibernate logger must be held
 * at WARN.
 */
package com.bravedex.Infras.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.junit.Test;

public class OMSLoggerTest {

	@Test
	public void logsThroughTheLog4jKeysOfConf() {
		// The write runs before any check, so every assertion reads log4j as it stands once a
		// message has been logged.
		OMSLogger.WriteLog("logger test", Level.INFO);

		Logger eos = Logger.getLogger("Eos");
		assertTrue(eos instanceof OMSLogger);
		ConsoleAppender stdout = (ConsoleAppender) Logger.getRootLogger().getAppender("stdout");
		assertEquals("%d %-5p [%c] %m%n", ((PatternLayout) stdout.getLayout()).getConversionPattern());
		assertTrue(eos.isEnabledFor(Level.INFO));
		assertFalse(eos.isEnabledFor(Level.DEBUG));
		assertEquals(Level.WARN, Logger.getLogger("org.hibernate").getLevel());
	}
}
