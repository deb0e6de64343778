package com.bravedex.Infras.ut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;

public class FileHandlerTest {

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	/** A response that keeps what is written to its output stream. */
	private HttpServletResponse response() {
		final ServletOutputStream stream = new ServletOutputStream() {
			public void write(int b) {
				out.write(b);
			}
		};
		// Every method but getOutputStream returns null; a method with a primitive return type,
		// called on this proxy, would throw NullPointerException.
		return (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { HttpServletResponse.class },
				(p, m, a) -> m.getName().equals("getOutputStream") ? stream : null);
	}

	/** How many of this process's file descriptors are open on the file. */
	private static int opened(Path file) throws IOException {
		int n = 0;
		// Reads the descriptor links under Linux's /proc; elsewhere listFiles returns null and the
		// loop throws.
		for (File fd : new File("/proc/self/fd").listFiles()) {
			n += fd.getCanonicalFile().toPath().equals(file.toRealPath()) ? 1 : 0;
		}
		return n;
	}

	@Test
	public void streamsAnInvoiceFromTheFolderAndRefusesOthers() throws Throwable {
		// the folder is the environment variable named by global_invoice_path (EOS_INVOICE_PATH, set
		// in surefire's environment) and a name is the invoice's path in it
		Path dir = Files.createDirectories(Paths.get(System.getenv("EOS_INVOICE_PATH")));
		// The non-ASCII attribute value checks that the text comes back unchanged as UTF-8.
		String xml = "<?xml version=\"1.0\"?>\n<?xml-stylesheet type=\"text/xsl\" href=\"GlobalInvoice.xsl\"?>\n<invoice customer=\"\u05db\u05d4\u05df\"/>\n";
		Files.write(dir.resolve("1.xml"), xml.getBytes(StandardCharsets.UTF_8));
		Files.write(dir.resolve("1.txt"), xml.getBytes(StandardCharsets.UTF_8));
		try {
			FileHandler.GetXMLFileAsInputStreamFromCRM(response(), "1.xml");
			// The CRM variant renames the stylesheet and ends with the platform line separator;
			// the plain one sends the file unchanged.
			assertEquals(xml.replace("GlobalInvoice.xsl", "ExternalGlobalInvoice.xsl") + System.lineSeparator(), out.toString("UTF-8"));
			out.reset();
			FileHandler.GetXMLFileAsInputStream(response(), "1.xml");
			assertEquals(xml, out.toString("UTF-8"));
			out.reset();
			// the file is closed once sent
			assertEquals(0, opened(dir.resolve("1.xml")));

			// a file that is not XML is not sent
			FileHandler.GetXMLFileAsInputStreamFromCRM(response(), "1.txt");
			FileHandler.GetXMLFileAsInputStream(response(), "1.txt");
			assertEquals(0, out.size());
			// A name that is absent, or that climbs out of the folder, must throw.
			for (String missing : new String[] { "2.xml", "../2.xml" }) {
				try {
					FileHandler.GetXMLFileAsInputStreamFromCRM(response(), missing);
					fail(missing);
				} catch (Exception expected) {
				}
			}
		} finally {
			Files.delete(dir.resolve("1.xml"));
			Files.delete(dir.resolve("1.txt"));
			// The folder goes last, as Files.delete fails on a folder that still holds files.
			Files.delete(dir);
		}
	}
}
