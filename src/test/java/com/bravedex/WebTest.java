package com.bravedex;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.apache.catalina.startup.Tomcat;

/**
 * The web application as the tests reach it: src/main/webapp served by an embedded Tomcat 7 as
 * the context /Eos, under catalina.base src/test/base, started once for all the tests; the tests'
 * own pages in src/test/base/pages are served as /Eos/TestPages.
 */
public class WebTest {

	private static Tomcat tomcat;
	private static int port;

	/**
	 * Synchronized and lazy: the first call starts Tomcat and later calls reuse it for the whole
	 * JVM; this class never stops it.
	 */
	public static synchronized String base() throws Exception {
		if (tomcat == null) {
			// The catalina.base system property must be set; without it new File(null) throws
			// NullPointerException.
			File catalinaBase = new File(System.getProperty("catalina.base"));
			tomcat = new Tomcat();
			tomcat.setBaseDir(catalinaBase.getAbsolutePath());
			// Port 0 takes any free port; the real one is read once the server has started.
			tomcat.setPort(0);
			tomcat.getHost().setAppBase(new File(catalinaBase, "webapps").getAbsolutePath());
			org.apache.catalina.core.StandardContext eos = (org.apache.catalina.core.StandardContext)
					tomcat.addWebapp("/Eos", new File("src/main/webapp").getAbsolutePath());
			// the tests' own pages (test data, not routes of the program) as /Eos/TestPages/...
			eos.setAliases("/TestPages=" + new File("src/test/base/pages").getAbsolutePath());
			tomcat.start();
			port = tomcat.getConnector().getLocalPort();
		}
		return "http://127.0.0.1:" + port;
	}

	/** An answer: the status, the Location header, the body, and the session cookie. */
	public static class Answer {
		public int status;
		public String location;
		public String contentType;
		public byte[] bytes;
		public String cookie;

		public String body() {
			return new String(bytes, StandardCharsets.UTF_8);
		}
	}

	/** A GET (post == null) or a form POST to a path under the server, in the session of cookie. */
	public static Answer request(String path, String cookie, String post) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(base() + path).openConnection();
		// Redirects are not followed, so tests see the 302 and its Location.
		c.setInstanceFollowRedirects(false);
		if (cookie != null) {
			c.setRequestProperty("Cookie", cookie);
		}
		if (post != null) {
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = c.getOutputStream()) {
				out.write(post.getBytes(StandardCharsets.UTF_8));
			}
		}
		Answer a = new Answer();
		a.status = c.getResponseCode();
		a.location = c.getHeaderField("Location");
		a.contentType = c.getContentType();
		String setCookie = c.getHeaderField("Set-Cookie");
		// Only one Set-Cookie header is read, cut to its name=value part; with none, the cookie
		// that was sent is kept.
		a.cookie = setCookie == null ? cookie : setCookie.split(";")[0];
		// getInputStream throws for status 400 and above, so those bodies come from
		// getErrorStream, which can be null.
		InputStream in = a.status < 400 ? c.getInputStream() : c.getErrorStream();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		if (in != null) {
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) {
				bytes.write(buf, 0, n);
			}
			in.close();
		}
		a.bytes = bytes.toByteArray();
		return a;
	}
}
