/*
 * Pins the date, number, string, split, rounding, random and list-file helpers of Util and Env to
 * exact results, checking Env on the same inputs as Util. Times are built with Util.SetTime in
 * local time, so the expected text holds in any zone. The file test counts entries in the Linux
 * /proc/self/fd listing to show that repeated reads leave no descriptors open.
 */
package com.bravedex.Infras.interfaces.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Arrays;

import javax.servlet.ServletContext;

import org.junit.Test;

public class UtilTest {

	@Test
	public void formatsDatesAsThePagesShowThem() {
		long seconds = Util.SetTime(2024, 3, 5, 14, 30, 0);
		// formatD gives the same day for a yyyyMMdd number, epoch seconds and milliseconds.
		assertEquals("05/03/2024", Util.formatD("D", 20240305L));
		assertEquals("05/03/2024", Util.formatD("D", seconds));
		assertEquals("05/03/2024", Util.formatD("D", seconds * 1000));
		// The formatTS text ends with a space, and the expected value keeps it.
		assertEquals("05/03/2024 14:30:00 ", Util.formatTS("", seconds));
		// formatTSH uses the 12-hour clock, so 14:30 prints as 02:30 PM.
		assertEquals("05/03/2024 02:30:00 PM", Util.formatTSH("", Long.toString(seconds)));
		assertEquals(Long.toString(seconds), Util.formatT("dd/MM/yyyy HH:mm", "05/03/2024 14:30"));
		assertEquals(20240305L, Util.setDate(2024, 3, 5));
		// the default pattern reads back what formatTS prints, the noon hour too
		long noon = Util.SetTime(2024, 3, 5, 12, 30, 0);
		assertEquals(Long.toString(noon), Util.formatT("", Util.formatTS("", noon)));
		assertEquals(Long.toString(noon), Env.formatT("", Env.formatTS("", noon)));
	}

	@Test
	public void noDateAndUnreadableText() {
		assertEquals("", Util.formatTS("", 0));
		assertEquals("", Util.formatTS("", "0"));
		assertEquals("", Util.formatTS("", ""));
		assertEquals("not a date", Util.formatT("dd/MM/yyyy HH:mm", "not a date"));
		// Text that is not a number gives 0 instead of throwing.
		assertEquals(0, Util.formatL("L", "12a"));
		assertEquals(0, Env.formatN("N", "5000 KB"));
		// A Boolean true counts as 1.
		assertEquals(1, Env.formatN("N", (Object) Boolean.TRUE));
		assertEquals("", Util.formatS("S", (Object) null));
	}

	@Test
	public void splitsOnALiteralDelimiter() {
		assertEquals("b", Util.Split("a|b|c", "|", 1));
		assertEquals("20", Env.Split("10.20.30", ".", 1));
		// trailing empty fields and indexes past the end give ""
		assertEquals("", Util.Split("a|b||", "|", 2));
		assertEquals("", Util.Split("a|b", "|", 5));
		assertEquals("", Util.Split(null, "|", 0));
	}

	@Test
	public void roundsHalfUpAtTheGivenPlaces() {
		// Halves round upward: 1.25 gives 1.3 but -1.25 gives -1.2, and places -1 rounds 117.5 to
		// the tens as 120.
		assertEquals(1.3, Util.Round(1.25, 1), 0);
		assertEquals(1.24, Env.Round(1.236, 2), 0);
		assertEquals(-1.2, Util.Round(-1.25, 1), 0);
		assertEquals(120.0, Util.Round(117.5, -1), 0);
		assertEquals("1234.5", Util.formatS("S", 1234.5));
		// A float 0.1 prints as 0.1, not as the longer digits of its double value.
		assertEquals("0.1", Util.formatS("S", 0.1f));
		assertEquals("0.1", Env.formatS("S", 0.1f));
	}

	@Test
	public void randomStaysBelowTheBound() {
		for (int i = 0; i < 20; i++) {
			long n = Env.random(10L);
			// The bound is exclusive: 10 allows 0 to 9.
			assertTrue(n >= 0 && n < 10);
		}
	}

	@Test
	public void readEnumClosesTheFile() throws Exception {
		File dir = Files.createTempDirectory("enum").toFile();
		File list = new File(dir, "list.txt");
		dir.deleteOnExit();
		list.deleteOnExit();
		Files.write(list.toPath(), "\"a\"\nb@c\nd\n".getBytes("US-ASCII"));
		ServletContext application = (ServletContext) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { ServletContext.class }, (proxy, method, args) -> dir.getPath() + "/");
		// 100 reads must add fewer than 10 descriptors, so a reader left open on each call would
		// fail the later check.
		int open = new File("/proc/self/fd").list().length;
		for (int i = 0; i < 50; i++) {
			// Quoted lines lose their quotes and lines with @ are skipped, leaving a and d.
			assertEquals(Arrays.asList("a", "d"), Util.ReadEnum(application, "list.txt"));
			assertEquals(Arrays.asList("a", "d"), Env.ReadEnum(application, "list.txt"));
		}
		assertTrue(new File("/proc/self/fd").list().length < open + 10);
	}
}
