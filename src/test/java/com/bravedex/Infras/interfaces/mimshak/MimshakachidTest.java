/*
 * Drives the Mimshakachid servlet, which writes the invoices created between two dd/MM/yyyy dates
 * into a fixed-width BKMVDATA.TXT. A request with no end_date is redirected to the error page. The
 * main test inserts a city, customer, event and proposal with three invoices, two in 1990 and one
 * after it, asks for 1990 and reads the file back. It expects an A100 header, one C100 line per
 * matching invoice and a Z900 trailer, numbered in sequence. The last test blocks the export's top
 * folder with a plain file and expects a 500.
 */
package com.bravedex.Infras.interfaces.mimshak;

import static com.bravedex.WebTest.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bravedex.TestDb;
import com.bravedex.Infras.interfaces.web.Util;
import com.bravedex.WebTest.Answer;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class MimshakachidTest {

	static final String GENERIC = "/Eos/Wed/Include/Generic/";

	private static long seconds(int year, int month, int day) {
		// Local midnight in epoch seconds: 1 March 1990 is stored as the start of that day, so the
		// C100 line shows 199003010000 after the invoice number.
		return LocalDate.of(year, month, day).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
	}

	/**
	 * The Windows path is a relative name on Linux, in the working directory, and the day's
	 * dd/MM/yyyy in it makes folders.
	 */
	private static File bkmvdata() throws Exception {
		// Joins the business number from eos_config, the current year and today's date as
		// Util.formatD prints it, so the test finds the file for the day it runs.
		return new File("c:\\OPENFRMT\\" + TestDb.value("select comapny_busniess_number from eos_config where id=1") + "."
				+ new SimpleDateFormat("yyyy").format(new Date()) + "\\" + Util.formatD("D", Util.SetTime()) + "\\BKMVDATA.TXT");
	}

	@Test
	public void withoutDatesItSendsToTheErrorPage() throws Exception {
		Answer a = request(GENERIC + "Mimshakachid?start_date=01/01/1990", null, null);
		assertEquals(302, a.status);
		// The redirect is relative, so only its ending is compared.
		assertTrue(a.location, a.location.endsWith("error.jsp?error=no dates"));
		// the relative redirect, as a browser follows it
		assertTrue(request(GENERIC + "error.jsp?error=no%20dates", null, null).body().contains("Error: no dates"));
	}

	@Test
	public void writesAnA100LineOneC100LinePerInvoiceBetweenTheDatesAndAZ900Line() throws Exception {
		long city = TestDb.insert("insert into city (city_name) values ('Testville') returning city_id");
		// Each insert returns its generated id, which the next row uses and the finally block
		// deletes in reverse order.
		long customer = TestDb.insert("insert into customer (first_name, last_name, street, street_num, cell_number_1, zip_code, city) values ('Test', 'Customer', 'Herzl', '12', '0501234567', '12345', ?) returning cust_id", city);
		long event = TestDb.insert("insert into events (cust_id, status) values (?, 3) returning event_id", customer);
		long proposal = TestDb.insert("insert into proposal (event_id, status, total_amount, discount) values (?, 3, 1000, 100) returning proposal_id", event);
		String invoice = "insert into invoices (invoice_number, invoice_created_date, event_id, proposal_id) values (?, ?, ?, ?)";
		TestDb.exec(invoice, 9101L, seconds(1990, 3, 1), event, proposal);
		TestDb.exec(invoice, 9102L, seconds(1990, 11, 30), event, proposal);
		// 2 January 1991 lies after end_date and must stay out of the file.
		TestDb.exec(invoice, 9103L, seconds(1991, 1, 2), event, proposal);
		File file = bkmvdata();
		// On Linux only the slashes in the date split this path, so the first name element is the
		// top folder the export creates, removed afterwards.
		File folder = file.toPath().getName(0).toFile();
		try {
			assertEquals(200, request(GENERIC + "Mimshakachid?start_date=01/01/1990&end_date=31/12/1990", null, null).status);
			List<String> lines = Files.readAllLines(file.toPath());
			String all = String.join("\n", lines);
			// Header, two invoices and trailer make four lines.
			assertEquals(all, 4, lines.size());
			assertTrue(all, lines.get(0).startsWith("A100000000001"));
			// The record number follows the record code in nine digits: 1 for A100, 2 and 3 for
			// the C100 lines, 4 for Z900.
			assertTrue(all, lines.get(1).startsWith("C100000000002") && lines.get(2).startsWith("C100000000003"));
			// in no fixed order, the invoice number in 20 digits
			assertTrue(all, all.contains("30500000000000000009101") && all.contains("30500000000000000009102") && !all.contains("30500000000000000009103"));
			// Text fields are padded on the right with '!' characters.
			assertTrue(all, lines.get(1).contains("Test Customer!!!") && lines.get(1).contains("Testville!!!"));
			// the invoice's date and time, the street's name and number
			assertTrue(all, all.contains("30500000000000000009101199003010000") && all.contains("30500000000000000009102199011300000"));
			assertTrue(all, lines.get(1).contains("Herzl!!!") && lines.get(1).contains("12!!!"));
			// the phone, and the amount, the discount and the amount after it at the end
			assertTrue(all, lines.get(1).contains("0501234567!!!!!") && lines.get(1).endsWith("000000000001000000000000000100000000000000900"));
			assertTrue(all, lines.get(3).startsWith("Z900000000004"));
		} finally {
			TestDb.exec("delete from invoices where proposal_id=?", proposal);
			TestDb.exec("delete from proposal where proposal_id=?", proposal);
			TestDb.exec("delete from events where event_id=?", event);
			TestDb.exec("delete from customer where cust_id=?", customer);
			TestDb.exec("delete from city where city_id=?", city);
			if (folder.exists()) {
				// Deepest paths come first in reverse order, so each folder is empty by the time
				// it is deleted.
				Files.walk(folder.toPath()).sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
			}
		}
	}

	@Test
	public void aFolderThatCannotBeMadeFailsTheRequest() throws Exception {
		// a file where the export's first folder goes
		File folder = bkmvdata().toPath().getName(0).toFile();
		// createNewFile also asserts that no leftover of that name exists; the plain file makes
		// the export's folder creation fail.
		assertTrue(folder.createNewFile());
		try {
			assertEquals(500, request(GENERIC + "Mimshakachid?start_date=01/01/1990&end_date=31/12/1990", null, null).status);
		} finally {
			folder.delete();
		}
	}
}
