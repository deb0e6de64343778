/*
 * Tests that the settings manager writes and reads back the company and extension configuration
 * rows, and that the page header and title line are built from them. Before each test, row 1 of
 * both tables is saved whole as JSON text. Afterwards the listed columns are written back from
 * that JSON, so the tests can overwrite settings freely.
 */
package com.bravedex.hibernate.structure;

import static org.junit.Assert.*;

import com.bravedex.TestDb;
import com.bravedex.Infras.interfaces.web.Env;
import com.bravedex.Infras.interfaces.web.Util;
import com.bravedex.hibernate.EosConfig;
import com.bravedex.hibernate.EosExtConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The company settings (row 1 of eos_config and eos_ext_config), restored afterwards. */
public class SettingsTest {

	// every setting but the trial stamp, which the start-up owns
	private static final String CONFIG = "tax,company_name,company_address,comapny_busniess_number,comany_tik_nikoi_number,"
			+ "company_manager,company_phone_number,company_fax_number,company_web_site,company_email,company_logo_path,"
			+ "tax_start_date,tax_end_date,round_agorot,price_include_tax,contract_header_text,contract_footer_text,"
			+ "receipt_header_text,receipt_footer_text,proposal_head_text,proposal_footer_text,menu_head_text,menu_footer_text";
	/**
	 * The mail, SMS and document-type columns of eos_ext_config that restore writes back.
	 */
	private static final String EXT = "mail_user_name,mail_user_password,mail_host,mail_from,mail_host_port,sms_api,"
			+ "sms_user_name,sms_user_password,doc_type";

	/**
	 * Built from the nanosecond clock and used as the company name and mail user name, so a
	 * read-back cannot match a value left over from before.
	 */
	private final String u = "set" + System.nanoTime();
	private Object config, ext;

	@Before
	public void save() throws Exception {
		// row_to_json keeps every column of the row as text. restore rebuilds typed values from it
		// with json_populate_record.
		config = TestDb.value("select row_to_json(c)::text from eos_config c where id=1");
		ext = TestDb.value("select row_to_json(c)::text from eos_ext_config c where id=1");
	}

	@After
	public void restore() throws Exception {
		// PostgreSQL multi-column assignment: the record rebuilt from the saved JSON supplies the
		// same columns, in the same order, as the set list.
		TestDb.exec("update eos_config set (" + CONFIG + ") = (select " + CONFIG
				+ " from json_populate_record(null::eos_config, ?::json)) where id=1", config);
		TestDb.exec("update eos_ext_config set (" + EXT + ") = (select " + EXT
				+ " from json_populate_record(null::eos_ext_config, ?::json)) where id=1", ext);
	}

	@Test
	public void companyDetailsTaxAndDocumentTexts() throws Exception {
		// The trial stamp is read first so the checks below can show that none of the update calls
		// changes it.
		Object trial = TestDb.value("select tax_exp_date from eos_config where id=1");
		EosConfigManager em = new EosConfigManager();
		em.updateEosConfig(17, u, "Main 1, Haifa", "515000001", 123456789L, "Dana", "04-8000000", "04-8000001",
				"www.hall.example", "office@hall.example", "Images/logo.png", 100, 200, 1, 1);
		assertEquals(17, em.getTax(), 0);
		EosConfig c = em.getEosConfig();
		assertEquals(u, c.getCompany_name());
		assertEquals(123456789L, c.getComany_tik_nikoi_number());
		assertEquals(200, c.getTax_end_date());
		// what the call does not set stays as stored
		assertEquals(trial, c.getTax_exp_date());

		// The message texts and the company mail are set by separate calls. The checks after them
		// show that the name and tax from the first call stay in place.
		em.updateEosConfigMessage("ch", "cf", "rh", "rf", "ph", "pf", "mh", "mf");
		EosConfigManager.updateMail("mail@hall.example");
		c = em.getEosConfig();
		assertEquals("ch", c.getContract_header_text());
		assertEquals("rf", c.getReceipt_footer_text());
		assertEquals("ph", c.getProposal_head_text());
		assertEquals("mf", c.getMenu_footer_text());
		assertEquals("mail@hall.example", c.getCompany_email());
		assertEquals(u, c.getCompany_name());
		assertEquals(17, c.getTax(), 0);
		// setTax changes only the tax, as the unchanged name and trial stamp show.
		em.setTax(18);
		c = em.getEosConfig();
		assertEquals(18, c.getTax(), 0);
		assertEquals(u, c.getCompany_name());
		assertEquals(trial, c.getTax_exp_date());

		// the page header and the title line read these settings
		String header = "<table width=\"100%\" cellpadding=\"3\" cellspacing=\"2\"><tr valign=\"top\"><td>" + u
				+ "<br/>Main 1, Haifa<br/>04-8000000</td><td align=\"left\"><img src=/Eos/Wed/Images/logo.png"
				+ " style=\"width:110px;height: 110px\" /></td></tr></table>";
		// Util and Env must build the same header from the stored name, address, phone and logo
		// path, with the logo path placed after /Eos/Wed/.
		assertEquals(header, Util.Print_header_info());
		assertEquals(header, Env.Print_header_info());
		String details = "Events Office&nbsp;Version&nbsp;1.0&nbsp;-" + u;
		assertEquals(details, Util.getEosDetails());
		assertEquals(details, Env.getEosDetails());
	}

	@Test
	public void mailAndSmsSettings() {
		// The arguments go in as mail from, host, port, user name, password, SMS address, SMS
		// user, SMS password and document type, as the checks below pair them.
		EosConfigManager.updateEosExtConfig("office@hall.example", "smtp.hall.example", "2525", u, "pw", "https://sms.example/api",
				"smsuser", "smspw", 2);
		EosExtConfig x = new EosConfigManager().getEosExtConfig();
		assertEquals("office@hall.example", x.getMail_from());
		assertEquals("smtp.hall.example", x.getMail_host());
		assertEquals("2525", x.getMail_host_port());
		assertEquals(u, x.getMail_user_name());
		assertEquals("https://sms.example/api", x.getSms_Api());
		assertEquals("smsuser", x.getSms_user_name());
		assertEquals("smspw", x.getSms_user_password());
		assertEquals(2, x.getDoc_type());
	}
}
