/*
 * Checks sendMail.SendMail against GreenMail SMTP, with the mail settings stored through
 * ExtConfigRow pointing at it. The before hook registers two accounts and stores the office
 * account's address, host, port, display name and password. The after hook restores the previous
 * settings. The tests cover a send with the stored settings and an attachment, an explicit sender
 * and password that replace the stored ones with an unreadable path left out, and a wrong stored
 * password that must raise an authentication failure.
 */
package com.bravedex.Infras.interfaces.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bravedex.Infras.interfaces.ExtConfigRow;
import com.icegreen.greenmail.junit.GreenMailRule;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

import java.io.File;
import java.nio.file.Files;

import javax.mail.AuthenticationFailedException;
import javax.mail.Multipart;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

public class SendMailTest {

	@Rule
	public final GreenMailRule smtp = new GreenMailRule(ServerSetupTest.SMTP);

	private ExtConfigRow row;

	@Before
	public void storeSettings() throws Exception {
		// Each login and password here must match what the sender presents; the last test depends
		// on a mismatch being refused.
		smtp.setUser("office@localhost", "office@localhost", "secret");
		smtp.setUser("boss@localhost", "boss@localhost", "boss-pw");
		row = new ExtConfigRow();
		row.set("office@localhost", "127.0.0.1", "3025", "Eos Office", "secret", null, null, null);
	}

	@After
	public void restoreSettings() throws Exception {
		row.restore();
	}

	@Test
	public void sendsWithTheStoredSettingsAndAnAttachment() throws Exception {
		File pdf = File.createTempFile("proposal", ".pdf");
		pdf.deleteOnExit();
		Files.write(pdf.toPath(), "%PDF-1.4 proposal".getBytes("US-ASCII"));

		// Empty sender and password select the stored account, whose display name becomes the
		// personal part of From.
		sendMail.SendMail("ann@example.org", pdf, "Your proposal", "Shalom Ann", "", "");

		MimeMessage[] got = smtp.getReceivedMessages();
		assertEquals(1, got.length);
		assertEquals("Your proposal", got[0].getSubject());
		InternetAddress from = (InternetAddress) got[0].getFrom()[0];
		assertEquals("office@localhost", from.getAddress());
		assertEquals("Eos Office", from.getPersonal());
		Multipart parts = (Multipart) got[0].getContent();
		assertEquals(2, parts.getCount());
		assertEquals("Shalom Ann", GreenMailUtil.getBody(parts.getBodyPart(0)).trim());
		assertEquals(pdf.getName(), parts.getBodyPart(1).getFileName());
		assertEquals("%PDF-1.4 proposal", new String(GreenMailUtil.getBodyAsBytes(parts.getBodyPart(1)), "US-ASCII"));
	}

	@Test
	public void aGivenSenderOverridesTheStoredOneAndAMissingFileIsLeftOut() throws Exception {
		// With an explicit sender, the personal part is the address itself, and the missing file
		// leaves a single text part.
		sendMail.SendMail("ann@example.org", new File("/no/such/file.pdf"), "Meeting", "Tomorrow at ten", "boss@localhost", "boss-pw");

		MimeMessage got = smtp.getReceivedMessages()[0];
		InternetAddress from = (InternetAddress) got.getFrom()[0];
		assertEquals("boss@localhost", from.getAddress());
		assertEquals("boss@localhost", from.getPersonal());
		Multipart parts = (Multipart) got.getContent();
		assertEquals(1, parts.getCount());
		assertTrue(GreenMailUtil.getBody(parts.getBodyPart(0)).contains("Tomorrow at ten"));
	}

	@Test(expected = AuthenticationFailedException.class)
	public void aWrongStoredPasswordIsRefused() throws Exception {
		// The row is overwritten inside the test; the after hook still restores the settings saved
		// before it.
		row.set("office@localhost", "127.0.0.1", "3025", "Eos Office", "wrong", null, null, null);
		sendMail.SendMail("ann@example.org", null, "Hi", "x", "", "");
	}
}
