/*
 * Posts an SMS to an HTTP API whose URL and credentials come from the stored external
 * configuration, and reports success only when the server answers with HTTP 200.
 */
package com.bravedex.Infras.interfaces.sms;

import com.bravedex.hibernate.EosExtConfig;
import com.bravedex.hibernate.structure.EosConfigManager;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.PostMethod;

public class sendSms {
	public sendSms()
	{
		
	}
	public boolean sendSms(String sms_text,String cell_number)
	{
		EosExtConfig TheEosExtConfig = new EosConfigManager().getEosExtConfig();
		String url = TheEosExtConfig.getSms_Api();
		// This start value is never compared, because a thrown request returns false before the
		// status check.
		int response = 9999;

		HttpClient client = new HttpClient();
		PostMethod post = new PostMethod(url);

		// set the credentials
		post.setParameter("username", TheEosExtConfig.getSms_user_name());
		post.setParameter("password", TheEosExtConfig.getSms_user_password());

		// populate options
		post.setParameter("message", sms_text);
		post.setParameter("msisdn", cell_number);
		post.setParameter("want_report", "0");
		post.setParameter("msa_id", "12345a");
		post.setParameter("allow_concat_text_sms", "1");
		post.setParameter("concat_text_sms_max_parts", "3");

		try {
			response = client.executeMethod(post);
			post.releaseConnection();
		} 
		catch(Exception e) {
			e.printStackTrace();
			return false;
		} 

		// Any status other than 200, such as 201 or 302, counts as failure.
		if (response == HttpStatus.SC_OK){
			return true;
		}
		else {
			return false;
		}
	}
}
