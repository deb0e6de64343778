/*
 * Checks the trial bookkeeping that a web-context start does on the eos_config row with id 1. The
 * before hook saves that row's tax_exp_date and sets a value that the first start is expected to
 * replace with the current epoch second. The after hook writes the saved value back and clears
 * Auth's trial flag, because that static flag outlives each test.
 */
package com.bravedex.Infras.interfaces.WebAppendix.Listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bravedex.TestDb;
import com.bravedex.Infras.interfaces.web.Util;
import com.bravedex.Infras.security.Auth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class WebServerContextListenerTest {

	/**
	 * The tax_exp_date read before each test, written back afterwards so other tests see the row
	 * unchanged.
	 */
	private long saved;

	@Before
	public void notStarted() throws Exception {
		saved = ((Number) TestDb.value("select tax_exp_date from eos_config where id=1")).longValue();
		TestDb.exec("update eos_config set tax_exp_date=99999 where id=1");
	}

	@After
	public void restore() throws Exception {
		TestDb.exec("update eos_config set tax_exp_date=? where id=1", saved);
		Auth.setTrail_pass_ind(false);
	}

	@Test
	public void firstStartStampsTheTrialAndTheNextLeavesIt() throws Exception {
		long before = System.currentTimeMillis() / 1000;
		new WebServerContextListener().contextInitialized(null);
		long stamped = ((Number) TestDb.value("select tax_exp_date from eos_config where id=1")).longValue();
		// Both bounds are whole seconds, so the stamp must fall between the second before the call
		// and the second after it, inclusive.
		assertTrue(stamped >= before && stamped <= System.currentTimeMillis() / 1000);
		assertFalse(Auth.isTrail_pass_ind());

		new WebServerContextListener().contextInitialized(null);
		assertEquals(stamped, ((Number) TestDb.value("select tax_exp_date from eos_config where id=1")).longValue());
		assertFalse(Auth.isTrail_pass_ind());
		// the message files are loaded at the start
		assertEquals("Events Office", Util.getMsg("EVENT_EOS_NAME"));
		assertEquals("Your proposal from Acme", Util.getMsg("MAIL_SUBJECT", "Acme"));
	}

	@Test
	public void aTrialStartedMoreThanThirtyDaysAgoHasExpired() throws Exception {
		// 31 days of 86400 seconds before now, one day past the thirty the test name gives.
		TestDb.exec("update eos_config set tax_exp_date=? where id=1", System.currentTimeMillis() / 1000 - 31L * 86400);
		new WebServerContextListener().contextInitialized(null);
		assertTrue(Auth.isTrail_pass_ind());
	}
}
