package com.bravedex;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;

/**
 * Direct SQL on the events database, for the tests to set up and check rows.
 */
public class TestDb {

	public static Connection connect() throws SQLException {
		// Each call opens its own connection in JDBC's default autocommit mode, so every statement
		// is committed at once and seen by the application.
		return DriverManager.getConnection("jdbc:postgresql://localhost:5432/events", "postgres", "password");
	}

	public static int exec(String sql, Object... params) throws SQLException {
		try (Connection c = connect(); PreparedStatement ps = c.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++) {
				// JDBC numbers parameters from 1.
				ps.setObject(i + 1, params[i]);
			}
			return ps.executeUpdate();
		}
	}

	/** The first column of the first row, or null. */
	public static Object value(String sql, Object... params) throws SQLException {
		try (Connection c = connect(); PreparedStatement ps = c.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++) {
				ps.setObject(i + 1, params[i]);
			}
			try (ResultSet rs = ps.executeQuery()) {
				// Only the first row is read; no row and a SQL NULL both give null.
				return rs.next() ? rs.getObject(1) : null;
			}
		}
	}

	/** Removes a customer with its events and everything hung on them. */
	public static void deleteCustomer(long custId) throws SQLException {
		String events = "(select event_id from events where cust_id=?)";
		String proposals = "(select proposal_id from proposal where event_id in " + events + ")";
		// Each table is emptied before the table its rows refer to: proposal children, then event
		// children, then events, then the customer.
		for (String sql : new String[] {
				"delete from proposal_items where proposal_id in " + proposals,
				"delete from people_in_event where proposal_id in " + proposals,
				"delete from invoices where event_id in " + events,
				"delete from payments where event_id in " + events,
				"delete from proposal where event_id in " + events,
				"delete from event_schedule where event_id in " + events,
				"delete from event_menu where event_id in " + events,
				"delete from event_extra_details where event_id in " + events,
				"delete from customer_extra_details where event_id in " + events,
				"delete from connection_persons where event_id in " + events,
				"delete from employe_in_event where event_id in " + events,
				"delete from activity where event_id in " + events + " or related_customer_id=?",
				"delete from place_customer where cust_id=?",
				"delete from events where cust_id=?",
				"delete from customer where cust_id=?" }) {
			// the customer's id for each ? in the statement
			Object[] params = new Object[sql.split("\\?", -1).length - 1];
			// split with -1 keeps a trailing empty part, so "cust_id=?" gives 2 parts and one
			// parameter, and the activity statement 3 parts and two.
			Arrays.fill(params, custId);
			exec(sql, params);
		}
	}

	/** A row inserted with the given SQL (INSERT ... RETURNING its key), and its key. */
	public static long insert(String sql, Object... params) throws SQLException {
		// A statement that returns no row gives null from value and a NullPointerException here.
		return ((Number) value(sql, params)).longValue();
	}
}
