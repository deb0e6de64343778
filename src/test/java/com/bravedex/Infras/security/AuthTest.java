/*
 * Drives sign-in over HTTP against the embedded server. A request without a session is redirected
 * to the access page, a wrong password shows the form again, and the right password redirects back
 * to the saved page. The second test raises the trial flag and expects pages to redirect to the
 * trial-ended page. Each test gets a fresh TestUser.
 */
package com.bravedex.Infras.security;

import static com.bravedex.WebTest.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bravedex.TestUser;
import com.bravedex.WebTest.Answer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class AuthTest {

	static final String PAGE = "/Eos/Wed/Customer/ManageEvent/ProposalOpetation.jsp";
	private TestUser user;

	@Before
	public void user() throws Exception {
		user = new TestUser();
	}

	@After
	public void delete() throws Exception {
		// The flag is set through a static call and outlives this test, so it is cleared before
		// the user is removed.
		Auth.setTrail_pass_ind(false);
		user.delete();
	}

	static String path(String location) {
		return location.replaceFirst("^https?://[^/]+", "");
	}

	@Test
	public void signInReturnsToTheSavedPageAndAWrongPasswordDoesNotSignIn() throws Exception {
		// the page asked for last, with its own parameters only, is the one returned to
		String cookie = request(PAGE + "?event=none&proposal_id=4", null, null).cookie;
		Answer a = request(PAGE + "?event=none&proposal_id=5", cookie, null);
		assertEquals(302, a.status);
		assertEquals("/Eos/Wed/Include/Generic/AccessSystem.jsp", path(a.location));
		user.cookie = a.cookie;

		Answer wrong = user.signIn("wrong");
		assertEquals(200, wrong.status);
		assertTrue(wrong.body().contains("Wrong user name or password") && wrong.body().contains("<form"));
		// After the failed attempt the session is still not signed in, so the protected page keeps
		// redirecting.
		assertEquals(302, request(PAGE, user.cookie, null).status);

		Answer signedIn = user.signIn("secret");
		assertEquals(302, signedIn.status);
		assertEquals(PAGE + "?event=none&proposal_id=5", path(signedIn.location));
		// The new session cookie saved by signIn now opens the page directly.
		assertEquals(200, request(PAGE + "?event=none", user.cookie, null).status);
	}

	@Test
	public void everyPageGoesToTheTrialEndedPageOnceTheTrialHasPassed() throws Exception {
		user.cookie = request(PAGE, null, null).cookie;
		assertEquals(302, user.signIn("secret").status);
		// as Lsn.Init sets it at start-up on a stored start more than 30 days ago
		Auth.setTrail_pass_ind(true);
		Answer a = request(PAGE + "?event=none", user.cookie, null);
		assertEquals(302, a.status);
		assertEquals("/Eos/Wed/Include/Generic/TrailExpierd.jsp", path(a.location));
		assertTrue(request(path(a.location), user.cookie, null).body().contains("trial has ended"));
	}
}
