/*
 * Takes a JSON snapshot of row 1 when built. set then overwrites its mail and SMS columns, and
 * restore writes the snapshot back, so an instance must be made before set is called and restore
 * called after.
 */
package com.bravedex.Infras.interfaces;

import com.bravedex.TestDb;

/**
 * Keeps row 1 of eos_ext_config (the stored mail and SMS settings) and puts it back after a test.
 */
public class ExtConfigRow {

	private final String saved;

	public ExtConfigRow() throws Exception {
		saved = (String) TestDb.value("SELECT row_to_json(e)::text FROM eos_ext_config e WHERE id = 1");
	}

	public void set(String mailFrom, String mailHost, String port, String user, String password, String smsApi, String smsUser, String smsPassword) throws Exception {
		// The eight values bind to the placeholders in order.
		TestDb.exec("UPDATE eos_ext_config SET mail_from = ?, mail_host = ?, mail_host_port = ?, mail_user_name = ?, mail_user_password = ?,"
				+ " sms_api = ?, sms_user_name = ?, sms_user_password = ? WHERE id = 1", mailFrom, mailHost, port, user, password, smsApi, smsUser, smsPassword);
	}

	public void restore() throws Exception {
		// json_populate_record turns the saved JSON back into a row of the table's type. restore
		// also rewrites doc_type, which set never changes.
		TestDb.exec("UPDATE eos_ext_config e SET (mail_user_name, mail_user_password, mail_host, mail_from, mail_host_port, sms_api, sms_user_name, sms_user_password, doc_type)"
				+ " = (SELECT mail_user_name, mail_user_password, mail_host, mail_from, mail_host_port, sms_api, sms_user_name, sms_user_password, doc_type"
				+ " FROM json_populate_record(NULL::eos_ext_config, ?::json)) WHERE id = 1", saved);
	}
}
