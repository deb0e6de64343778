package com.bravedex.Infras.interfaces.web;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The messages of Wed/Include/msg (found through catalina.base and -DisEclipse=1). */
public class PropertiesReaderTest {

	@Test
	public void fillsEachPlaceholderInTurn() {
		// getKeyVal and Util.getMsg read the same messages.
		assertEquals("Your proposal from Events Hall", PropertiesReader.getKeyVal("MAIL_SUBJECT", "Events Hall"));
		assertEquals("Hello, please find attached the proposal for your event from Hall Ann.", Util.getMsg("MAIL_BODY_CONTENT", "Hall Ann"));
		assertEquals("Events Office", PropertiesReader.getKeyVal("EVENT_EOS_NAME"));
	}

	@Test
	public void fillsLiterallyAndWithNothingForNull() {
		// "$" and "\" are not group references, and an extra argument has no place to go
		assertEquals("Your proposal from A$1 \\b", PropertiesReader.getKeyVal("MAIL_SUBJECT", "A$1 \\b", "more"));
		// A null argument fills the placeholder with nothing.
		assertEquals("Your proposal from ", PropertiesReader.getKeyVal("MAIL_SUBJECT", (String) null));
	}
}
