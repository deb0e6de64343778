package com.bravedex.Infras.ut;

import static org.junit.Assert.assertEquals;

import com.bravedex.Infras.interfaces.web.Util;

import org.junit.Test;

public class PrintfFormatTest {

	@Test
	public void padsIntegersWithZerosAsCDoes() {
		assertEquals("000000042", new PrintfFormat("%.9d").sprintf(42L));
		assertEquals("-007", new PrintfFormat("%.3d").sprintf(-7));
		// a fraction is cut off by an integer conversion
		assertEquals("000000000001234", new PrintfFormat("%.15d").sprintf(1234.75));
		assertEquals("1234567890", new PrintfFormat("%.3d").sprintf(1234567890L));
	}

	@Test
	public void writesDecimals() {
		assertEquals("2.500000000000", new PrintfFormat("%.12f").sprintf(2.5));
		assertEquals("x=3.14%", new PrintfFormat("x=%.2f%%").sprintf(3.14159));
		// Util trims the twelve decimals back
		assertEquals("2.5", Util.formatS("S", 2.5));
		assertEquals("3", Util.formatS("S", 3.0));
	}
}
