/*
 * Exercises the jasper servlet's documents and reports over HTTP, on rows made once for the class
 * and deleted after it. The values tag and invoiceNum come from the current epoch second, so
 * repeated runs create distinct names and invoice numbers. documents checks the receipt, proposal
 * and contract, mails the proposal through GreenMail, and checks the contract's
 * original-then-duplicate marking. reports checks each report under report_num 3 and 4, that a
 * filled report leaves no database session behind, and that doc_type 2 turns reports into RTF
 * while documents stay PDF. The company name in eos_config is replaced for the class and written
 * back afterwards.
 */
package com.bravedex.Infras.interfaces.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.mail.Multipart;
import javax.mail.internet.MimeMessage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;

import com.bravedex.TestDb;
import com.bravedex.WebTest;
import com.bravedex.Infras.interfaces.ExtConfigRow;
import com.icegreen.greenmail.junit.GreenMailRule;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

/**
 * The documents and reports of the jasper servlet, on a customer with one event, its proposal,
 * contract, payment, menu, meeting and place, all made here and deleted afterwards.
 */
public class JasperTest {

	/**
	 * Read once when the class loads, so every derived value and stored time below agrees.
	 */
	static final long now = System.currentTimeMillis() / 1000;
	/**
	 * The last five digits of now: a now ending in 12345 gives T12345.
	 */
	static final String tag = "T" + (now % 100000);
	/**
	 * Puts the last eight digits of now above 800000000: a now ending in 12345678 gives 812345678.
	 */
	static final long invoiceNum = 800000000L + now % 100000000L;
	/**
	 * Ids of the rows made in rows(), shared by both tests and by cleanUp.
	 */
	static long city, purpose, user, cust, event, group, item, proposal, meetingPurpose, place;
	static String company;
	/**
	 * Non-Latin text stored as an item remark, which the HTML view must carry through intact.
	 */
	static final String hebrew = "\u05d7\u05d3\u05e9";

	@Rule
	public final GreenMailRule smtp = new GreenMailRule(ServerSetupTest.SMTP);

	static long id(String sql, Object... params) throws Exception {
		// Appends returning * and takes the result as a long id, so each insert passed here must
		// yield its key this way.
		return ((Number) TestDb.value(sql + " returning *", params)).longValue();
	}

	@BeforeClass
	public static void rows() throws Exception {
		city = id("insert into city(city_name) values (?)", "City" + tag);
		purpose = id("insert into purpose_event(purpose_event_name) values ('Wedding')");
		user = id("insert into system_users(system_user_name) values (?)", "user" + tag);
		cust = id("insert into customer(first_name,last_name,partner_name,cell_number_1,street,street_num,registration_date,city,email)"
				+ " values (?,'Levi','Avi','050-1234567','Main St','7',?,?,'dana@example.org')", "Dana" + tag, now, city);
		// The event is dated thirty days after now, inside the reports' range, with status 3 and
		// closed now.
		event = id("insert into events(event_number,date,status,place,closed_date,system_user_id,cust_id,event_purpose)"
				+ " values (?,?,3,?,?,?,?,?)", "EV" + tag, now + 86400 * 30, "Hall" + tag, now, user, cust, purpose);
		group = id("insert into items_group(item_group_name) values ('Food')");
		item = id("insert into items(item_name,amount,item_group_id) values (?,100,?)", "Dinner" + tag, group);
		// Proposal 77: total 1000, discount 100, tax 153, so the documents show 900 after discount
		// and 1053 as 1000 − 100 + 153.
		proposal = id("insert into proposal(proposal_num,total_amount,discount,tax_amount,event_id) values (77,1000,100,153,?)", event);
		TestDb.exec("insert into proposal_items(proposal_id,item_id,quantity,amount,total_amount,remark) values (?,?,10,100,1000,?)", proposal, item, hebrew);
		TestDb.exec("insert into invoices(invoice_number,proposal_id,event_id) values (?,?,?)", invoiceNum, proposal, event);
		// A 500 payment due now under receipt number 9001, which the receipt request names.
		TestDb.exec("insert into payments(proposal_id,event_id,amount,due_date,receipt_number) values (?,?,500,?,9001)", proposal, event, now);
		TestDb.exec("insert into event_menu(event_menu_group_id,event_id,event_menu_item_name) values (?,?,?)", group, event, "Salad" + tag);
		meetingPurpose = id("insert into meeting_purpose(meeting_purpose_name) values (?)", "Tasting" + tag);
		TestDb.exec("insert into event_schedule(schedule_date,start_time,system_user_id,event_id,schedule_purpose) values (?,'10:00',?,?,?)",
				now, user, event, meetingPurpose);
		// the place is not place 1, which the places report is asked for too
		TestDb.value("select setval('place_place_id_seq', last_value) from place_place_id_seq");
		place = id("insert into place(place_name) values (?)", "Garden" + tag);
		TestDb.exec("insert into place_customer(price_from,selectedplace,date_updated,cust_id,place_id,event_id) values (100,1,?,?,?,?)",
				now, cust, place, event);
		// Kept for cleanUp, which writes it back after the class.
		company = (String) TestDb.value("select company_name from eos_config where id=1");
		TestDb.exec("update eos_config set company_name='Hall Five Ltd' where id=1");
	}

	@AfterClass
	public static void cleanUp() throws Exception {
		// Rows go in the reverse of the order rows() made them, so children leave before the rows
		// they point to.
		TestDb.exec("update eos_config set company_name=? where id=1", company);
		TestDb.exec("delete from place_customer where event_id=?", event);
		TestDb.exec("delete from place where place_id=?", place);
		TestDb.exec("delete from event_schedule where event_id=?", event);
		TestDb.exec("delete from meeting_purpose where id=?", meetingPurpose);
		TestDb.exec("delete from event_menu where event_id=?", event);
		TestDb.exec("delete from payments where proposal_id=?", proposal);
		TestDb.exec("delete from invoices where proposal_id=?", proposal);
		TestDb.exec("delete from proposal_items where proposal_id=?", proposal);
		TestDb.exec("delete from proposal where proposal_id=?", proposal);
		TestDb.exec("delete from items where item_id=?", item);
		TestDb.exec("delete from items_group where item_group_id=?", group);
		TestDb.exec("delete from events where event_id=?", event);
		TestDb.exec("delete from customer where cust_id=?", cust);
		TestDb.exec("delete from system_users where id=?", user);
		TestDb.exec("delete from purpose_event where purpose_id=?", purpose);
		TestDb.exec("delete from city where city_id=?", city);
	}

	/** The designs and the logo come from the web application's own folder, with no TomcatPath. */
	static WebTest.Answer jasper(String params) throws Exception {
		// Fails with the parameters as the message on any status but 200, so callers need not
		// check it.
		WebTest.Answer a = WebTest.request("/Eos/Wed/jasper?" + params, null, null);
		assertEquals(params, 200, a.status);
		return a;
	}

	static String pdf(String params) throws Exception {
		WebTest.Answer a = jasper(params);
		assertTrue(params, a.body().startsWith("%PDF"));
		// Only the first page's text is extracted, so every expected string must land on page one.
		return new PdfTextExtractor(new PdfReader(a.bytes)).getTextFromPage(1);
	}

	static void has(String text, String... parts) {
		for (String part : parts) {
			// The message names the missing part and the whole text it was looked for in.
			assertTrue(part + " in " + text, text.contains(part));
		}
	}

	@Test
	public void documents() throws Exception {
		String customer = "Dana" + tag + " Levi Avi";
		// report_num 0 with receipt_num selects the receipt, whose 1053 total is 1000 − 100 + 153
		// and whose 500.0 is the payment.
		has(pdf("cust_id=" + cust + "&report_num=0&proposal_id=" + proposal + "&receipt_num=9001&contract_num=" + invoiceNum),
				"Receipt", "Hall Five Ltd", customer, "City" + tag, "total_amount: 1053", "500.0");
		String proposalDoc = "cust_id=" + cust + "&report_num=1&proposal_id=" + proposal + "&proposal_num=77";
		// 900 is the 1000 total less the 100 discount.
		has(pdf(proposalDoc), "Proposal", "Hall Five Ltd", customer, "contract_amount_after_discount: 900", "Dinner" + tag, "1000.0");

		// send_mail=1 mails the proposal to the customer with the stored mail settings
		ExtConfigRow row = new ExtConfigRow();
		smtp.setUser("office@localhost", "office@localhost", "secret");
		row.set("office@localhost", "127.0.0.1", "3025", "Eos Office", "secret", null, null, null);
		try {
			// With send_mail=1 the response body is empty; the document leaves as the attachment
			// instead.
			assertEquals(0, jasper(proposalDoc + "&send_mail=1").bytes.length);
			MimeMessage mail = smtp.getReceivedMessages()[0];
			assertEquals("dana@example.org", mail.getAllRecipients()[0].toString());
			assertEquals("Your proposal from Hall Five Ltd", mail.getSubject());
			Multipart parts = (Multipart) mail.getContent();
			assertEquals("Hello, please find attached the proposal for your event from Hall Five Ltd.",
					GreenMailUtil.getBody(parts.getBodyPart(0)).trim());
			assertEquals("proposal.pdf", parts.getBodyPart(1).getFileName());
			// written in a folder of the request's own, not in the shared working folder
			assertFalse(new File("proposal.pdf").exists());
		} finally {
			row.restore();
		}

		// the contract's first print marks the invoice printed; the next ones are duplicates
		String contract = "cust_id=" + cust + "&report_num=2&proposal_id=" + proposal + "&invoice_num=" + invoiceNum;
		has(pdf(contract), "Contract", "ORIGINAL", "Hall Five Ltd", customer, "contract_tax: 153", "Dinner" + tag);
		// invoice_printed becomes 1 on the first print, which is marked ORIGINAL.
		assertEquals(1, TestDb.value("select invoice_printed from invoices where invoice_number=?", invoiceNum));
		// The second print of the same invoice shows DUPLICATE with duplicate 1.
		has(pdf(contract), "DUPLICATE", "duplicate: 1");
		WebTest.Answer html = jasper(contract + "&view_html=1");
		assertEquals("text/html;charset=UTF-8", html.contentType);
		// The HTML view also says DUPLICATE but prints duplicate -1, and the non-Latin remark
		// survives the UTF-8 page.
		has(html.body(), "<html", "DUPLICATE", "duplicate: -1", "Hall Five Ltd", "Dinner" + tag, hebrew);
	}

	@Test
	public void reports() throws Exception {
		// From two days before now to forty after, which covers the event thirty days ahead and
		// today's meeting and payment.
		String range = "&start_date=" + (now - 86400 * 2) + "&end_date=" + (now + 86400 * 40);
		// The report_num 3 parameters without a customer; all adds cust_id in front.
		String any = "report_num=3" + range + "&event_id=" + event + "&system_user_id=" + user + "&EventStatus=3&jreport_doc=";
		String all = "cust_id=" + cust + "&" + any;
		has(pdf(all + "event_info"), "EV" + tag, "Dana" + tag, "Hall" + tag);
		// the report's connection is closed once the report is filled
		assertEquals(0L, TestDb.value("select count(*) from pg_stat_activity where query like ?", "%ce.event_id = " + event));
		// without a customer: the user's meetings and closed events
		has(pdf(any + "meetings"), "Tasting" + tag, "user" + tag, "Dana" + tag);
		has(pdf(all + "CustomerEventList"), "Dana" + tag, "EV" + tag);
		has(pdf(all + "event_menu"), "Salad" + tag);
		// from one day to the same day takes that whole day
		String today = "" + java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
		has(pdf(all.replace(range, "&start_date=" + today + "&end_date=" + today) + "event_payments"), "EV" + tag, "500.0");
		has(pdf(all + "CustomerList"), "Dana" + tag, "City" + tag);
		// The two charts are checked only for their title and a counter label.
		has(pdf(all + "CustomerListChart"), "New customers", "counter");
		has(pdf(any + "CustomerEventListChart"), "Closed events", "counter");

		String ext = "cust_id=" + cust + "&report_num=4" + range + "&system_user_id=" + user + "&jreport_doc=";
		has(pdf(ext + "customerLeekal"), "Garden" + tag, "Dana" + tag, "system_user: user" + tag);
		has(pdf(ext + "placesLeekal&place_id=" + place), "Garden" + tag, "Dana" + tag, "Wedding");
		// Place 1 is another place, so the new garden must not appear in its report.
		assertFalse(pdf(ext + "placesLeekal&place_id=1").contains("Garden" + tag));
		has(pdf(ext + "placesLeekal&EventStatus=3&place_id=" + place), "Closed events by place", "Garden" + tag);
		has(pdf(ext + "place_chart"), "Events by place and status", "Hall" + tag);

		// with the settings' doc_type 2 the reports come as Word (RTF); the documents stay PDF
		Object docType = TestDb.value("select doc_type from eos_ext_config where id=1");
		// The saved doc_type is written back in finally even if an assertion fails.
		TestDb.exec("update eos_ext_config set doc_type=2 where id=1");
		try {
			for (String rtf : new String[] { all + "CustomerList", ext + "customerLeekal" }) {
				WebTest.Answer a = jasper(rtf);
				assertEquals("application/msword", a.contentType);
				has(a.body(), "{\\rtf1", "Dana" + tag);
			}
			// pdf() asserts the %PDF start, so a document under doc_type 2 still comes back as
			// PDF.
			pdf("cust_id=" + cust + "&report_num=1&proposal_id=" + proposal);
		} finally {
			TestDb.exec("update eos_ext_config set doc_type=? where id=1", docType);
		}
	}
}
