/*
 * Runs sendSms against a gateway launched for each test as its own Java process, with account eos
 * and password sms-pw and a temp inbox where each accepted message is written. The before hook
 * reads the gateway's first output line to learn its address. The after hook restores the SMS
 * settings, stops the process, and empties and removes the inbox. One test expects true and a
 * single file holding the number, a newline and the text; the other expects false for a wrong
 * password and for a stopped gateway.
 */
package com.bravedex.Infras.interfaces.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bravedex.Infras.interfaces.ExtConfigRow;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** sendSms against the gateway stand-in stubs/SmsGateway.java, started here on a free port. */
public class sendSmsTest {

	private Process gateway;
	private String api;
	private Path inbox;
	private ExtConfigRow row;

	@Before
	public void startGateway() throws Exception {
		inbox = Files.createTempDirectory("sms");
		// Port 0 lets the gateway take a free port, and merging stderr leaves a single stream to
		// read.
		gateway = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/SmsGateway.java", "0", "eos", "sms-pw", inbox.toString())
				.redirectErrorStream(true).start();
		// Blocks until the gateway prints its first line, then strips the prefix, leaving the
		// address stored as the SMS API setting.
		api = new BufferedReader(new InputStreamReader(gateway.getInputStream())).readLine().replace("SMS gateway on ", "");
		row = new ExtConfigRow();
	}

	@After
	public void stop() throws Exception {
		row.restore();
		gateway.destroy();
		for (File kept : inbox.toFile().listFiles()) {
			kept.delete();
		}
		inbox.toFile().delete();
	}

	@Test
	public void sendsTheTextWithTheStoredAccount() throws Exception {
		row.set(null, null, null, null, null, api, "eos", "sms-pw");

		assertTrue(new sendSms().sendSms("Your event is on Sunday", "0521234567"));

		File[] kept = inbox.toFile().listFiles();
		assertEquals(1, kept.length);
		assertEquals("0521234567\nYour event is on Sunday", new String(Files.readAllBytes(kept[0].toPath()), "UTF-8"));
	}

	@Test
	public void aRefusedAccountOrNoGatewayIsNotSent() throws Exception {
		row.set(null, null, null, null, null, api, "eos", "wrong");
		assertFalse(new sendSms().sendSms("Hi", "0521234567"));
		assertEquals(0, inbox.toFile().list().length);

		gateway.destroy();
		// waitFor makes sure the process has ended before the next send is tried against its
		// address.
		gateway.waitFor();
		row.set(null, null, null, null, null, api, "eos", "sms-pw");
		assertFalse(new sendSms().sendSms("Hi", "0521234567"));
	}
}
