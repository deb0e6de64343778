/*
 * Drives the ProposalOpetation page over HTTP as a signed-in test user and checks what each event
 * leaves in the database. It inserts an item and a proposal, then runs the events new, update,
 * setProposalAmount and delete in that order, because update and delete need the row id that new
 * returns. The finally block removes the rows and the user even when an assertion fails.
 */
package org.apache.jsp.Wed.Customer.ManageEvent;

import static com.bravedex.WebTest.request;
import static org.junit.Assert.assertEquals;

import com.bravedex.TestDb;
import com.bravedex.TestUser;

import org.junit.Test;

public class ProposalOpetationTest {

	/**
	 * Trims first so a trailing newline leaves no empty last element, and splits on both CRLF and
	 * LF.
	 */
	private static String lastLine(String body) {
		String[] lines = body.trim().split("\r?\n");
		return lines[lines.length - 1];
	}

	@Test
	public void itemsAreAddedChangedAndDeletedAndTheTotalsStored() throws Exception {
		TestUser user = new TestUser();
		long item = TestDb.insert("insert into items (item_name, amount) values ('test item', 50) returning item_id");
		long proposal = TestDb.insert("insert into proposal (status) values (1) returning proposal_id");
		try {
			user.cookie = request("/Eos/Wed/Include/Generic/AccessSystem.jsp", null, null).cookie;
			user.signIn("secret");
			String page = "/Eos/Wed/Customer/ManageEvent/ProposalOpetation.jsp?proposal_id=" + proposal + "&item_id=" + item;

			// The new event answers with '|' followed by the new row id, and its stored total is
			// 50 × 3 − 10 = 140.
			String added = lastLine(request(page + "&event=new&amount=50&quantity=3&discount=10&remark=first", user.cookie, null).body());
			assertEquals('|', added.charAt(0));
			long id = Long.parseLong(added.substring(1));
			assertEquals(140.0, TestDb.value("select total_amount from proposal_items where id=? and proposal_id=?", id, proposal));

			assertEquals("1", lastLine(request(page + "&event=update&ItemProposalId=" + id + "&amount=60&quantity=2&discount=0&remark=second", user.cookie, null).body()));
			// With the changed values the total becomes 60 × 2 − 0 = 120.
			assertEquals(120.0, TestDb.value("select total_amount from proposal_items where id=? and remark='second'", id));

			request(page + "&event=setProposalAmount&dTotalProposalAmount=120&dTotalTax=20.4&dTotalDiscount=10", user.cookie, null);
			// the page adds the discount back to the total it stores
			assertEquals(10.0, TestDb.value("select discount from proposal where proposal_id=?", proposal));
			assertEquals(20.4, TestDb.value("select tax_amount from proposal where proposal_id=?", proposal));
			assertEquals(130.0, TestDb.value("select total_amount from proposal where proposal_id=?", proposal));
			// a discount with a fraction
			request(page + "&event=setProposalAmount&dTotalProposalAmount=120&dTotalTax=20.4&dTotalDiscount=12.5", user.cookie, null);
			// Here 120 + 12.5 = 132.5, and both values are checked as one text value from a single
			// query.
			assertEquals("12.5 132.5", TestDb.value("select discount || ' ' || total_amount from proposal where proposal_id=?", proposal));

			assertEquals("1", lastLine(request(page + "&event=delete&ItemProposalId=" + id, user.cookie, null).body()));
			assertEquals(0L, TestDb.value("select count(*) from proposal_items where proposal_id=?", proposal));
		} finally {
			TestDb.exec("delete from proposal_items where proposal_id=?", proposal);
			TestDb.exec("delete from proposal where proposal_id=?", proposal);
			TestDb.exec("delete from items where item_id=?", item);
			user.delete();
		}
	}
}
