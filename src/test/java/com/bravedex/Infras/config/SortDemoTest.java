/*
 * Runs test's main with System.out captured and checks the printed text.
 */
package com.bravedex.Infras.config;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/** The sort demo com.bravedex.Infras.config.test, run as its main. */
public class SortDemoTest {

	@Test
	public void printsTheArrayBeforeAndAfterTheSort() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			test.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// Only the start is checked: the eight values as given, then the same values sorted
		// descending. Anything printed after them is allowed.
		assertTrue(printed.toString().startsWith("12  9  4  99  120  1  3  10  Values after the sort:\n120  99  12  10  9  4  3  1  "));
	}
}
