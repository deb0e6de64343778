/*
 * Produces JasperReports output as RTF, HTML or PDF, sent to servlet responses or written to
 * files, and can mail a generated PDF to a customer. doPost reads report_num and hands the request
 * to one ReportInfo method for values 0 to 4; any other value writes nothing. The static methods
 * each take a filled JasperPrint and export it. PdfReport is the branching point: the extended
 * configuration's doc_type can turn it into an RTF download, and the send_mail parameter diverts
 * the PDF into a temporary file that sendMail attaches to an email.
 */
package com.bravedex.Infras.interfaces.report;

import com.bravedex.Infras.interfaces.mail.sendMail;
import com.bravedex.Infras.interfaces.web.Util;
import com.bravedex.Infras.logger.OMSLogger;
import com.bravedex.hibernate.Customer;
import com.bravedex.hibernate.EosConfig;
import com.bravedex.hibernate.EosExtConfig;
import com.bravedex.hibernate.structure.CustomerManager;
import com.bravedex.hibernate.structure.EosConfigManager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.mail.MessagingException;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.export.FontKey;
import net.sf.jasperreports.engine.export.JRHtmlExporter;
import net.sf.jasperreports.engine.export.JRHtmlExporterParameter;
import net.sf.jasperreports.engine.export.JRPdfExporter;
import net.sf.jasperreports.engine.export.JRPdfExporterParameter;
import net.sf.jasperreports.engine.export.JRRtfExporter;
import net.sf.jasperreports.engine.export.PdfFont;

public class jasper extends HttpServlet {

	@SuppressWarnings("unused")
	private Writer writer = null;

	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {

		doPost(request, response);

	}

	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {


		@SuppressWarnings("unused")
			long proposal = Util.formatL("L", Util.getParam(request, "proposal_id"));
		long report_num = Util.formatL("L", Util.getParam(request, "report_num"));

		// A new ReportInfo is made per request. The checks below are separate ifs but test
		// distinct values, so at most one method runs.
		ReportInfo rpi = new ReportInfo();



		// case 0 = receipt report

		if (report_num == 0){
			rpi.PrintReceipt(response, request);
		}

		// case 1 = proposal report 
		if (report_num == 1){
			rpi.printProposal(response, request);
		}

		// case 2 = booking contract report 
		if (report_num == 2){
			rpi.PrintContract(response, request);
		}

		// case 3 = execute report 
		if (report_num == 3){
			rpi.ExecuteReport(response, request);
		}

		// case 4 = external reports 
		if (report_num == 4){
			rpi.ExternalReports(response, request);
		}


	}


	public static File WordFileReport(JasperPrint jasperPrint) {

		// The file name embeds the setDate value, so whether names stay distinct depends on that
		// value changing between calls.
		String now = Util.formatS("S", Util.setDate());
		String FilePath = "C:/events/tomcat-7.0.8/temp/proposal_"+now+".rtf";

		OMSLogger.WriteLog("file proposal_"+now+".rtf created");
		try{

			JRRtfExporter exporter = new JRRtfExporter();

			exporter.setParameter(JRExporterParameter.JASPER_PRINT, jasperPrint);
			exporter.setParameter(JRHtmlExporterParameter.IS_USING_IMAGES_TO_ALIGN, Boolean.FALSE);
			exporter.setParameter(JRExporterParameter.CHARACTER_ENCODING, "UTF-8");
			exporter.setParameter(JRExporterParameter.OUTPUT_FILE_NAME, FilePath);

			exporter.exportReport();


		} catch (Exception EX){
			// Export errors are only logged. The File for FilePath is still returned, so callers
			// get a path whether or not the export wrote it.
			OMSLogger.WriteLog("error creating file:" + EX.toString());
		}

		OMSLogger.WriteLog("final word file created in" + FilePath);
		File WordFile = new File(FilePath);
		return WordFile;
	}

	public static File WordFileReportTemp(JasperPrint jasperPrint) {

		File outFile = null;

		try {
			// The temp file is removed when the JVM exits. If creating it throws, outFile stays
			// null and null is returned at the end.
			outFile = File.createTempFile("proposal", ".rtf");
			outFile.deleteOnExit();
			BufferedWriter out = new BufferedWriter(new FileWriter(outFile));
			out.write(JasperExportManager.exportReportToXml(jasperPrint));
			out.flush();
			out.close();

		} catch (IOException e) { 
		} catch (Exception e) {
			e.printStackTrace();
		}

		try{

			JRRtfExporter exporter = new JRRtfExporter();

			exporter.setParameter(JRExporterParameter.JASPER_PRINT, jasperPrint);
			exporter.setParameter(JRHtmlExporterParameter.IS_USING_IMAGES_TO_ALIGN, Boolean.FALSE);
			exporter.setParameter(JRExporterParameter.CHARACTER_ENCODING, "UTF-8");
			// RTF output is written to the same temp file after the XML text above, so on success
			// the returned file holds the RTF.
			exporter.setParameter(JRExporterParameter.OUTPUT_FILE, outFile);
			exporter.exportReport();


		} catch (Exception EX){
		}

		return outFile;
	}

	public static void WordReport(HttpServletResponse response, HttpServletRequest request,
			JasperPrint jasperPrint,String Report) {

		ServletOutputStream out = null;
		int send_mail = Util.formatN("N", Util.getParam(request, "send_mail"));
		File ProposalFile = new File("");

		try {
			out = response.getOutputStream();
			// The content type and attachment header make the browser save the stream as the
			// Report name plus .rtf. Any export error is swallowed, leaving the response as far as
			// it got.
			response.setContentType("application/msword");
			response.setHeader( "Content-Disposition","attachment; filename=\""+ Report +".rtf\"");

			JRRtfExporter exporter = new JRRtfExporter();

			exporter.setParameter(JRExporterParameter.JASPER_PRINT, jasperPrint);
			exporter.setParameter(JRHtmlExporterParameter.IS_USING_IMAGES_TO_ALIGN, Boolean.FALSE);
			exporter.setParameter(JRExporterParameter.CHARACTER_ENCODING, "UTF-8");
			exporter.setParameter(JRExporterParameter.OUTPUT_STREAM, out);
			exporter.exportReport();




		} catch (Exception ex) {
		}
	}


	public static void HtmlReport(HttpServletResponse response, HttpServletRequest request,JasperPrint jasperPrint) {


		try {

			JRHtmlExporter exporter = new JRHtmlExporter();

			exporter.setParameter(net.sf.jasperreports.engine.JRExporterParameter.JASPER_PRINT, jasperPrint);
			exporter.setParameter(JRHtmlExporterParameter.IS_USING_IMAGES_TO_ALIGN, Boolean.FALSE);
			exporter.setParameter(net.sf.jasperreports.engine.JRExporterParameter.CHARACTER_ENCODING, "UTF-8");
			exporter.setParameter(net.sf.jasperreports.engine.JRExporterParameter.OUTPUT_WRITER, response.getWriter());
			// The same map object is stored in the session and given to the exporter, so images
			// the exporter adds during exportReport can be read through the session attribute.
			Map imagesMap = new HashMap();


			// images are kept in the session and served through the image URI
			request.getSession().setAttribute("IMAGES_MAP", imagesMap);
			exporter.setParameter(JRHtmlExporterParameter.IMAGES_MAP, imagesMap);

			// Image references in the generated HTML are built from this prefix followed by the
			// image name.
			exporter.setParameter(JRHtmlExporterParameter.IMAGES_URI, "image?image=");

			exporter.exportReport();
		} catch (Exception ex) {
			String connectMsg = "Could not create the report " + ex.getMessage() + " " + ex.getLocalizedMessage();
			System.out.println(connectMsg);
		}

	}


	public static void PdfReport(HttpServletResponse response, HttpServletRequest request,JasperPrint jasperPrint,boolean bMustBePdf) {

		// Getting the company configuration from database
		EosConfigManager emng = new EosConfigManager();
		EosExtConfig TheEosExtConfig = emng.getEosExtConfig();

		// if its configed in doc_type word instead we will create wors report and not pdf report
		if (TheEosExtConfig.getDoc_type() == 2 && bMustBePdf == false) {
			// The RTF download always uses the name filename.rtf. Passing bMustBePdf as true skips
			// this branch even when doc_type is 2.
			WordReport(response,request,jasperPrint,"filename");
		}else {

			ServletOutputStream out = null;
			int send_mail = Util.formatN("N", Util.getParam(request, "send_mail"));
			File ProposalFile = new File("");


			try {

				 out = response.getOutputStream();
				 JRPdfExporter jRPdfExporter = new JRPdfExporter();

				// Maps Arial, and bold Arialdb, to Windows TrueType files with Identity-H encoding
				// and embedding turned on, so the PDF carries the glyphs it uses.
				HashMap fontMap = new HashMap();
				FontKey key = new FontKey("Arial", false, false);
				PdfFont font = new PdfFont("C:\\WINDOWS\\Fonts\\ARIAL.TTF", "Identity-H", true);
				fontMap.put(key, font);

				key = new FontKey("Arialdb", true, false);
				font = new PdfFont("C:\\WINDOWS\\Fonts\\ARIALBD.TTF", "Identity-H", true);
				fontMap.put(key, font);

				JRPdfExporter exporter = new JRPdfExporter();

				jRPdfExporter.setParameter(JRPdfExporterParameter.CHARACTER_ENCODING, "UTF-8");
				jRPdfExporter.setParameter(JRPdfExporterParameter.FONT_MAP, fontMap);
				jRPdfExporter.setParameter(JRPdfExporterParameter.JASPER_PRINT, jasperPrint);

				if (send_mail == 1) {
					// a folder of this request's own, so the file mailed is this request's proposal
					ProposalFile = new File(Files.createTempDirectory("proposal").toFile(), "proposal.pdf");
					jRPdfExporter.setParameter(JRPdfExporterParameter.OUTPUT_FILE, ProposalFile);

				} else {
					// Without mailing, the PDF goes straight to the response stream.
					jRPdfExporter.setParameter(JRPdfExporterParameter.OUTPUT_STREAM, out);
				}
				
				jRPdfExporter.exportReport();
				out.flush();
				
				


				if (send_mail == 1){
					long cust_id = Util.formatL("L", Util.getParam(request, "cust_id"));
					// sendMail catches its own mail errors, so the cleanup below still runs when
					// sending fails.
					sendMail(ProposalFile,cust_id);
					// The file must be deleted before its folder, because File.delete removes a
					// directory only when it is empty.
					ProposalFile.delete();
					ProposalFile.getParentFile().delete();
				}


			} catch (Exception ex) {
				// Any failure in exporting or mailing is printed to standard output and is not
				// reported to the client.
				String connectMsg = "Could not create the report "
						+ ex.getMessage() + " " + ex.getLocalizedMessage();
				System.out.println(connectMsg);
			}

		}
	}



	/**
	 * Looks up the customer by id and mails the PDF to the stored email address, using subject and
	 * body messages that take the company name. The empty address and password make SendMail keep
	 * the SMTP user, password and sender from the extended configuration.
	 */
	public static void sendMail(File ProposalFile,long cust_id){

		EosConfigManager eosmng = new EosConfigManager();
		EosConfig TheEos = eosmng.getEosConfig();

		CustomerManager cusmng = new CustomerManager();
		Customer TheCustomer = (Customer) cusmng.getCustomer(cust_id);

		String cust_email = TheCustomer.getEmail();

		String Subject = Util.getMsg("MAIL_SUBJECT", TheEos.getCompany_name());


		try {
			sendMail.SendMail(cust_email, ProposalFile, Subject, Util.getMsg("MAIL_BODY_CONTENT", TheEos.getCompany_name()), "", "");
		} catch (MessagingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}


}
