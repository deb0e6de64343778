package com.bravedex.Infras.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bravedex.TestDb;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.junit.Test;

/**
 * Backs up events, drops and recreates it empty, and restores it, through DbOperation and the
 * stand-ins for its PostgreSQL programs (stubs/ is on PATH in surefire's environment).
 */
public class DbOperationTest {

	/** Each table of events with its number of rows, and row 1 of the settings. */
	private static String contents() throws Exception {
		// query_to_xml runs a count per table, because a table name cannot be a bound parameter.
		// coalesce gives "" when the schema has no tables.
		return TestDb.value("SELECT coalesce(string_agg(table_name || '=' || (xpath('/row/c/text()', query_to_xml('SELECT count(*) AS c FROM ' || quote_ident(table_name), false, true, '')))[1]::text, ',' ORDER BY table_name), '')"
				+ " FROM information_schema.tables WHERE table_schema = 'public' AND table_type = 'BASE TABLE'")
				+ " " + TestDb.value("SELECT row_to_json(c)::text FROM eos_config c WHERE id = 1");
	}

	@Test
	public void backsUpAndRestoresIntoAnEmptyDatabase() throws Exception {
		File folder = Files.createTempDirectory("eosbackup").toFile();
		// pg_dump cannot write into a folder that is not there: the backup is reported failed
		DbOperation.SzoutputPath = new File(folder, "missing").getPath();
		assertFalse(DbOperation.backupSchema());
		DbOperation.SzoutputPath = folder.getPath();
		// deleteOnExit deletes in reverse order of registration. The dump, registered after the
		// folder, goes first, leaving the folder empty for its own deletion.
		folder.deleteOnExit();
		File dump = new File(folder, "EosDbBackup.dump");
		dump.deleteOnExit();
		// the database is shared: back up again while another test run writes to it during the dump
		String before = null;
		// Stops once a dump finishes with the contents unchanged since it began, trying at most 5
		// times. before then matches what the dump holds.
		for (int i = 0; i < 5 && (before == null || !before.equals(contents())); i++) {
			before = contents();
			assertTrue(DbOperation.backupSchema());
		}
		// pg_dump's custom format, which pg_restore reads
		assertEquals("PGDMP", new String(Files.readAllBytes(dump.toPath()), 0, 5, "US-ASCII"));

		// Connects to the postgres database, since a database cannot be dropped by a session
		// connected to it.
		try (Connection c = DriverManager.getConnection("jdbc:postgresql://localhost:5432/postgres", "postgres", "password"); Statement st = c.createStatement()) {
			// FORCE ends other sessions on events, which would otherwise block the drop.
			st.execute("DROP DATABASE events WITH (FORCE)");
			st.execute("CREATE DATABASE events");
		}
		assertEquals("", TestDb.value("SELECT coalesce(string_agg(table_name, ','), '') FROM information_schema.tables WHERE table_schema = 'public'"));

		DbOperation.restoreSchema();

		String after = contents();
		// the settings row came back from the backup
		assertTrue(after, after.contains("eos_config=1,"));
		assertEquals(before, after);
	}
}
