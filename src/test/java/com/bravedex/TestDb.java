package com.bravedex;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Direct SQL on the events database, for the tests to set up and check rows.
 */
public class TestDb {

	public static Connection connect() throws SQLException {
		return DriverManager.getConnection("jdbc:postgresql://localhost:5432/events", "postgres", "password");
	}

	public static int exec(String sql, Object... params) throws SQLException {
		try (Connection c = connect(); PreparedStatement ps = c.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++) {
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
				return rs.next() ? rs.getObject(1) : null;
			}
		}
	}
}
