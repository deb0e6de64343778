/*
 * Sends a small file through sendFax.submitFax while GreenMail's SMTP server listens on its test
 * port, then inspects the single message that arrives. The fax number must become the local part
 * of the recipient, and the subject and sender must match. The first body part must carry the
 * file's name and its exact bytes.
 */
package com.bravedex.Infras.interfaces.fax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.icegreen.greenmail.junit.GreenMailRule;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

import java.io.File;
import java.nio.file.Files;

import javax.mail.Multipart;
import javax.mail.internet.MimeMessage;

import org.junit.Rule;
import org.junit.Test;

public class sendFaxTest {

	@Rule
	public final GreenMailRule smtp = new GreenMailRule(ServerSetupTest.SMTP);

	@Test
	public void aFaxLeavesAsAMessageToTheGateway() throws Exception {
		File pdf = File.createTempFile("contract", ".pdf");
		pdf.deleteOnExit();
		// Nothing parses this file; only its name and its bytes are compared, so PDF-like header
		// text is enough.
		Files.write(pdf.toPath(), "%PDF-1.4 contract".getBytes("US-ASCII"));

		String id = new sendFax().submitFax(pdf, "035551234", "Ann", "office@localhost", "Eos Office");

		MimeMessage[] got = smtp.getReceivedMessages();
		assertEquals(1, got.length);
		assertEquals("035551234@fax.localhost", got[0].getAllRecipients()[0].toString());
		assertEquals("Fax to 035551234", got[0].getSubject());
		assertEquals("office@localhost", got[0].getFrom()[0].toString());
		Multipart parts = (Multipart) got[0].getContent();
		assertEquals(pdf.getName(), parts.getBodyPart(0).getFileName());
		assertEquals("%PDF-1.4 contract", new String(GreenMailUtil.getBodyAsBytes(parts.getBodyPart(0)), "US-ASCII"));
		// fax4j's e-mail SPI hands the job to the gateway by mail and gets no job ID back
		assertNull(id);
	}
}
