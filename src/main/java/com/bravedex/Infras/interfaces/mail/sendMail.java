package com.bravedex.Infras.interfaces.mail;

import com.bravedex.hibernate.EosExtConfig;
import com.bravedex.hibernate.structure.EosConfigManager;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

public class sendMail {

	/**
	 * Sends one message to a single recipient, with an optional file attached. An empty
	 * email_address or email_password keeps the configured value. A null for either throws
	 * NullPointerException before anything is sent.
	 */
	public static void SendMail(String to,File fileAttachment,String subject,String bodyContent,String email_address,String email_password) throws MessagingException, IOException  {

		// define the defults for mail smtp host starts from here

		// Getting the company configuration from database
		EosConfigManager eosmng = new EosConfigManager();
		EosExtConfig TheEosExtConfig = eosmng.getEosExtConfig();

		String SmtpUserName = TheEosExtConfig.getMail_user_name();
		String SmtpUserPassword = TheEosExtConfig.getMail_user_password();
		String SmtpHostAddress = TheEosExtConfig.getMail_host();
		String FromMailAddress = TheEosExtConfig.getMail_from();
		String port = TheEosExtConfig.getMail_host_port();

		// explicit sender credentials override the configured ones
		if (!email_address.equals("")) {
			SmtpUserName = email_address;
			FromMailAddress = email_address;
		}

		if (!email_password.equals("")){
			SmtpUserPassword = email_password;
		}

		// crating the mail handling object
		Properties props = new Properties();
		props.put("mail.smtp.host", SmtpHostAddress);
		props.put("mail.smtp.port", port);
		props.put("mail.debug", "true");

		props.put("mail.mime.charset", "utf-8");
		props.put("user.language", "iw");
		props.put("sun.jnu.encoding", "utf-8");
		props.put("file.encoding", "utf-8");

		// Only a host name containing "gmail" turns on SMTP auth and STARTTLS. Every other host
		// gets neither.
		if (SmtpHostAddress.contains("gmail")) { // gmail requires authentication over TLS
			props.put("mail.smtp.auth", "true");
			props.put("mail.smtp.starttls.enable", "true");
		}

		// create object that handling the smtp
		Session s = Session.getInstance(props, null);

		// this line for getting details message sending process
		s.setDebug(true);

		// create the sender and reciver details
		MimeMessage message = new MimeMessage(s);
		// The SMTP user name also serves as the sender's display name.
		InternetAddress from = new InternetAddress(FromMailAddress, SmtpUserName);
		InternetAddress to1 = new InternetAddress(to);
		message.setSentDate(new Date());
		message.setFrom(from);
		message.addRecipient(Message.RecipientType.TO, to1);


		message.setSubject(subject, "utf-8");

		//====================================bodyContent==========================

		// first create email content
		MimeBodyPart messageBodyPart = new MimeBodyPart();

		if (bodyContent != null && !bodyContent.equals("")) {
			messageBodyPart.setText(bodyContent, "utf-8");
		}else{
			// A null or empty body is set as plain text content as it is, rather than through
			// setText.
			messageBodyPart.setContent(bodyContent, "text/plain");
		}

		Multipart multipart = new MimeMultipart();
		multipart.addBodyPart(messageBodyPart);
		//=========================add file copy to mail=======================


		// create second body part for adding proposal file
		if (fileAttachment != null && (fileAttachment.exists() || fileAttachment.isFile())){
			// The attachment part is added only for a non-null file that exists. Otherwise the
			// message has just the body part.
			messageBodyPart = new MimeBodyPart();
			DataSource source = new FileDataSource(fileAttachment);
			messageBodyPart.setDataHandler(new DataHandler(source));
			messageBodyPart.attachFile(fileAttachment);
			multipart.addBodyPart(messageBodyPart);
		}

		//================send mail =========================

		// attaching all the details of body and attachment to messages
		message.setContent(multipart);
		message.setContent(multipart);
		//in following line we get object for send request
		Transport tr = s.getTransport("smtp");
		// The login name is FromMailAddress, not SmtpUserName. The two are equal only when
		// email_address was given.
		tr.connect(SmtpHostAddress, FromMailAddress, SmtpUserPassword);
		// saveChanges runs before sending so the MIME headers match the final multipart content.
		message.saveChanges();
		tr.sendMessage(message, message.getAllRecipients());
		tr.close();
	}

}
