package com.bravedex.Infras.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Properties;

import org.junit.Test;

public class ConfigTest {

	@Test
	public void readsAKeyAndAKeyRange() {
		// conf has default_language, so the default xx is not used.
		assertEquals("en", Config.ReadFromBundle("conf", "default_language", "xx"));
		// an empty name is the default conf bundle
		assertEquals("1.0", Config.ReadFromBundle("", "eos.version", ""));

		// Matching keys come back with their full names, prefix included.
		Properties log4j = Config.ReadFromBundle("conf", "log4j.");
		assertEquals("INFO, stdout", log4j.getProperty("log4j.rootLogger"));
		assertFalse(log4j.containsKey("default_language"));
		// a bundle that is not there has no keys
		assertTrue(Config.ReadFromBundle("nosuch", "log4j.").isEmpty());
	}
}
