/*
 * Builds JasperReports documents for the web layer. Most handlers read request parameters through
 * Util, seed a parameter map, load a .jrxml design from the webapp's Wed/Reports/jasper folder,
 * compile it and fill it over a new JDBC connection. They then pass the resulting JasperPrint to
 * jasper's PdfReport, HtmlReport or WordReport. geGlobalInfo is the shared step that adds company
 * details from EosConfig to that same map, plus proposal totals and customer details when their
 * ids are positive. ExecuteReport and the two generate methods replace the design's query with SQL
 * built from request values, so they set the query before compileReport.
 */
package com.bravedex.Infras.interfaces.report;

import com.bravedex.Infras.config.ConfConstants;
import com.bravedex.Infras.config.Config;
import com.bravedex.Infras.interfaces.web.Util;
import com.bravedex.Infras.logger.OMSLogger;
import com.bravedex.hibernate.Customer;
import com.bravedex.hibernate.EosConfig;
import com.bravedex.hibernate.EosExtConfig;
import com.bravedex.hibernate.Invoices;
import com.bravedex.hibernate.Proposal;
import com.bravedex.hibernate.SystemUsers;
import com.bravedex.hibernate.structure.CustomerManager;
import com.bravedex.hibernate.structure.EosConfigManager;
import com.bravedex.hibernate.structure.InvoiceManager;
import com.bravedex.hibernate.structure.ProposalManager;
import com.bravedex.hibernate.structure.SystemUserManager;
import com.bravedex.hibernate.util.HibernateUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.design.JRDesignQuery;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.xml.JRXmlLoader;

public class ReportInfo {
	/**
	 * Opens a new PostgreSQL connection using the url, username and password read from the
	 * Hibernate properties. Auto-commit is turned off, and the caller owns the connection and
	 * closes it. If loading the driver or connecting fails, the error is only printed and the
	 * method returns null rather than throwing.
	 */
	public static Connection getConnection(){
		Connection conn = null;
		try {
			Class.forName("org.postgresql.Driver"); 
		} catch (ClassNotFoundException e) { 
			System.out.println("error with driver");
		}
		try {
			conn = 
				DriverManager.getConnection(HibernateUtil.getProperty("hibernate.connection.url"), HibernateUtil.getProperty("hibernate.connection.username"), HibernateUtil.getProperty("hibernate.connection.password"));
			conn.setAutoCommit(false);
		} catch (SQLException e) {
			System.out.println("error in connection");
		}
		return conn;
	}
	/**
	 * Adds shared report parameters to the map the caller passes in, and returns that same map, so
	 * keys the caller set earlier stay in it. Proposal totals are added only when proposal_id > 0,
	 * and customer fields only when cust_id > 0. With both ids at 0, only company fields, BaseDir
	 * and date are added.
	 */
	public static HashMap geGlobalInfo(long proposal_id,long cust_id,String TomcatPath,HashMap params) throws UnsupportedEncodingException{
		Customer TheCustomer = new Customer();
		CustomerManager cmng = new CustomerManager();
		// When cust_id is 0 or negative, the new Customer is never read, because the customer
		// block further down has the same guard.
		if(cust_id>0){
			TheCustomer = (Customer) cmng.getCustomer(cust_id);		
		}
		EosConfigManager emng = new EosConfigManager();
		EosConfig TheEos = emng.getEosConfig();
		// Only the logo file's parent directory (TomcatPath + "/Wed/Include/Images") goes into the
		// map as BaseDir. Designs use it as the base for image paths.
		File ImgFile = new File(TomcatPath+"/Wed/Include/Images/companyLogo.jpg");
		ProposalManager prmng = new ProposalManager();
		Proposal TheProposal = new Proposal();
		if(proposal_id>0){
			TheProposal = prmng.getProposal(proposal_id);
			// Example: total 1000, discount 100 and tax 153 give contract_amount_after_discount
			// 900 and total_amount 1053. Tax is added after the discount, not applied to the gross
			// amount.
			double amount_after_discount = TheProposal.getTotal_amount()-TheProposal.getDiscount();
			params.put("contract_amount", Util.formatS("S",TheProposal.getTotal_amount()));
			params.put("contract_discount",Util.formatS("S",TheProposal.getDiscount()));
			params.put("contract_amount_after_discount", Util.formatS("S",amount_after_discount));
			params.put("contract_tax",Util.formatS("S",TheProposal.getTax_amount()));
			double total_amount = TheProposal.getTax_amount()+amount_after_discount ;
			params.put("total_amount",  Util.formatS("S",total_amount));
		}
		params.put("BaseDir",ImgFile.getParentFile());		
		params.put("company_name",TheEos.getCompany_name());
		params.put("company_address",TheEos.getCompany_address());
		params.put("company_phone",TheEos.getCompany_phone_number());
		params.put("company_fax",TheEos.getCompany_fax_number());
		params.put("company_esek_number",TheEos.getComapny_busniess_number());
		params.put("company_web_site",TheEos.getCompany_web_site());
		params.put("contract_header",TheEos.getContract_header_text());
		params.put("contract_footer",TheEos.getContract_footer_text());
		params.put("proposal_header",TheEos.getProposal_head_text());
		params.put("proposal_footer",TheEos.getProposal_footer_text());
		params.put("menu_header",TheEos.getMenu_head_text());
		params.put("menu_footer",TheEos.getMenu_footer_text());
		// The date parameter is the date from Util.setDate at fill time, formatted with
		// Util.formatD. It is not a date stored on the proposal.
		params.put("date", Util.formatD("D", Util.setDate()));
		if(cust_id>0){
			params.put("customer_number",Util.formatS("S", TheCustomer.getId()));
			// The three name parts are joined with single spaces, so a customer with no partner
			// name gets a trailing space.
			params.put("customer_name",TheCustomer.getFirst_name()+" "+TheCustomer.getLast_name()+" "+TheCustomer.getPartner_name());
			params.put("customer_address",TheCustomer.getStreet_name()+" "+TheCustomer.getStreet_number());
			params.put("customer_city",TheCustomer.getCity().getCity_name());
			params.put("customer_phone",TheCustomer.getCell_number_1());
		}
		return params;
	}
	/**
	 * Reads the same filter parameters as ExecuteReport, but takes TomcatPath from a request
	 * parameter rather than from the servlet context.
	 */
	public void ChartReport(HttpServletResponse response,HttpServletRequest request){
		long cust_id = Util.formatL("L", Util.getParam(request, "cust_id"));
		long proposal_id = Util.formatL("L", Util.getParam(request, "proposal_id"));		
		long invoice_num = Util.formatL("L", Util.getParam(request, "invoice_num"));
		long event_id = Util.formatL("L", Util.getParam(request, "event_id"));
		String jreport_doc = Util.getParam(request, "jreport_doc");
		long start_date = Util.formatL("L", Util.getParam(request, "start_date"));
		long end_date = Util.formatL("L", Util.getParam(request, "end_date"));
		long system_user_id = Util.formatL("L", Util.getParam(request, "system_user_id"));
		long EventStatus = Util.formatL("L", Util.getParam(request, "EventStatus"));		
		String TomcatPath = Util.getParam(request, "TomcatPath");		
		long start_date_r =Util.GetDateReduceElement(start_date, 0, 0, 0, 0, 1, 0); 
		long end_date_r = Util.GetDateAddElement(end_date, 0, 0, 1);		
		String SzQuery="";
		// Only the customer_chart document builds a query here. With system_user_id 5, the filter
		// text is " and system_user_id =5".
		if(jreport_doc.equals("customer_chart")){
			SzQuery = "select * form Customer_info Where register_date between "+start_date_r+" and "+end_date_r;
			if(system_user_id>0){
				SzQuery+=" and system_user_id ="+system_user_id; 
			}
		}

	}
	/**
	 * Fills a design at a fixed local path with a single test parameter. geGlobalInfo is not
	 * called, so no company or customer fields are set.
	 */
	public static void printtest(HttpServletResponse response,HttpServletRequest request){
		HashMap params = new HashMap();
		params.put("test", "ssssssssssssssssssssssss");
		JasperPrint jasperPrint = null;
		JasperDesign jasperDesign = null;		
		JasperReport jasperReport = null;
		try (Connection conn = getConnection()) {
			jasperDesign = JRXmlLoader.load("d:/report2.jrxml");
			jasperReport = JasperCompileManager.compileReport(jasperDesign);
			jasperPrint = JasperFillManager.fillReport(jasperReport, params,conn);
			jasper.PdfReport(response, request, jasperPrint,false);
		} catch (JRException | SQLException e) {
			e.printStackTrace();
		}		
	}
	/**
	 * Renders the proposal design to PDF. The request's proposal_num is passed to the design under
	 * the parameter name contract_num.
	 */
	public void printProposal(HttpServletResponse response,HttpServletRequest request){
		response.setContentType("application/pdf");
		// When the eos.save_pdf setting reads as 1, a Content-Disposition attachment header with a
		// fixed file name is added. The content type must be set before anything is written to the
		// response.
		int save_doc_on_server = Util.formatN("N", Config.ReadFromBundle(ConfConstants.DEFAULT_CONF_NAME, "eos.save_pdf", ""));
		if(save_doc_on_server==1)			
			response.setHeader("Content-Disposition", "attachment; filename=\"proposal.pdf\"");
		int send_mail = Util.formatN("N", Util.getParam(request, "send_mail"));		
		long cust_id = Util.formatL("L", Util.getParam(request, "cust_id"));
		long proposal_id = Util.formatL("L", Util.getParam(request, "proposal_id"));
		long proposal_num = Util.formatL("L", Util.getParam(request, "proposal_num"));		
		// The webapp's real root path is the base for the design file and, through geGlobalInfo,
		// for the logo directory.
		String TomcatPath = request.getServletContext().getRealPath("/");
		HashMap params = new HashMap();
		params.put("contract_num", proposal_num);
		params.put("proposal_id", proposal_id);		
		JasperPrint jasperPrint = null;
		JasperDesign jasperDesign = null;
		JasperReport jasperReport = null;
		try (Connection conn = getConnection()) {
			jasperDesign = JRXmlLoader.load(TomcatPath+"/Wed/Reports/jasper/proposal/proposal.jrxml");
			jasperReport = JasperCompileManager.compileReport(jasperDesign);
			// geGlobalInfo runs inside the fill call and adds to the params map that already holds
			// contract_num and proposal_id.
			jasperPrint = JasperFillManager.fillReport(jasperReport, geGlobalInfo(proposal_id,cust_id,TomcatPath,params),conn);
			jasper.PdfReport(response, request, jasperPrint,true);
		} catch (JRException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException | SQLException e) {
			e.printStackTrace();
		}		
	}
	/**
	 * Renders the receipt design to PDF. The request's contract_num is passed to the design under
	 * the parameter name invoice_num, next to proposal_id and receipt_num.
	 */
	public void PrintReceipt(HttpServletResponse response,
			HttpServletRequest request) {
		response.setContentType("application/pdf");
		int save_doc_on_server = Util.formatN("N", Config.ReadFromBundle(ConfConstants.DEFAULT_CONF_NAME, "eos.save_pdf", ""));
		if(save_doc_on_server==1)			
			response.setHeader("Content-Disposition", "attachment; filename=\"receipt.pdf\"");
		long receipt_num = Util.formatL("L", Util.getParam(request, "receipt_num"));		
		long cust_id = Util.formatL("L", Util.getParam(request, "cust_id"));
		long proposal_id = Util.formatL("L", Util.getParam(request, "proposal_id"));
		long contract_num = Util.formatL("L", Util.getParam(request, "contract_num"));		
		String TomcatPath = request.getServletContext().getRealPath("/");
		HashMap params = new HashMap();
		params.put("invoice_num", contract_num);
		params.put("proposal_id", proposal_id);
		params.put("receipt_num", receipt_num);
		JasperPrint jasperPrint = null;
		JasperDesign jasperDesign = null;
		JasperReport jasperReport = null;
		try (Connection conn = getConnection()) {
			jasperDesign = JRXmlLoader.load(TomcatPath+"/Wed/Reports/jasper/receipt/receipt.jrxml");
			jasperReport = JasperCompileManager.compileReport(jasperDesign);
			jasperPrint = JasperFillManager.fillReport(jasperReport, geGlobalInfo(proposal_id,cust_id,TomcatPath,params),conn);
			jasper.PdfReport(response, request, jasperPrint,true);
		} catch (JRException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException | SQLException e) {
			e.printStackTrace();
		}		
		
	}
	/**
	 * Renders a contract either as HTML (view_html = 1) or as PDF. The content type is set before
	 * the invoice lookup and the fill, and the attachment header applies only to the PDF path.
	 */
	public void PrintContract(HttpServletResponse response,HttpServletRequest request) {
		int iView_html  = Util.formatN("N", Util.getParam(request, "view_html"));
		if(iView_html==1){
			response.setContentType("text/html; charset=UTF-8");	
		}else {
			response.setContentType("application/pdf");
			int save_doc_on_server = Util.formatN("N", Config.ReadFromBundle(ConfConstants.DEFAULT_CONF_NAME, "eos.save_pdf", ""));
			if(save_doc_on_server==1)			
			response.setHeader("Content-Disposition", "attachment; filename=\"contract.pdf\"");			
		}
		long cust_id = Util.formatL("L", Util.getParam(request, "cust_id"));
		long proposal_id = Util.formatL("L", Util.getParam(request, "proposal_id"));
		// The request's invoice_num is used both as the contract_num parameter and as the key for
		// the invoice lookup below.
		long contract_num = Util.formatL("L", Util.getParam(request, "invoice_num"));		
		String TomcatPath = request.getServletContext().getRealPath("/");
		HashMap params = new HashMap();
		params.put("contract_num", contract_num);
		params.put("proposal_id", proposal_id);
		InvoiceManager invmng =new InvoiceManager();
		Invoices TheInvoice = invmng.getInvoice(contract_num);
		// The first render of an invoice gets duplicate = 0, and invoice_printed is set to 1 and
		// saved before the report is filled. This happens on the HTML path too, so a first HTML
		// view uses up the original. Later renders get duplicate 1 for PDF, or -1 for HTML.
		if(TheInvoice.getInvoice_printed()==0){
			params.put("duplicate", 0);
			TheInvoice.setInvoice_printed(1);
			invmng.updateInvoiceDetails(TheInvoice);
		}
		else{
			if(iView_html==1)
				params.put("duplicate", -1);
			else
				params.put("duplicate", 1);
		}
			
		JasperPrint jasperPrint = null;
		JasperDesign jasperDesign = null;
		JasperReport jasperReport = null;
		try (Connection conn = getConnection()) {
			jasperDesign = JRXmlLoader.load(TomcatPath+"/Wed/Reports/jasper/contract/contract.jrxml");
			jasperReport = JasperCompileManager.compileReport(jasperDesign);
			jasperPrint = JasperFillManager.fillReport(jasperReport, geGlobalInfo(proposal_id,cust_id,TomcatPath,params),conn);
			// The HTML or PDF writer is chosen by the same view_html flag that set the content
			// type above.
			if(iView_html==1)
			jasper.HtmlReport(response, request, jasperPrint);
			else
			jasper.PdfReport(response, request, jasperPrint,true);
		} catch (JRException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException | SQLException e) {
			e.printStackTrace();
		}		
	}
	/**
	 * Generic report runner: jreport_doc names a design file under the reports folder. For the
	 * document names listed below, the design's own query is replaced with SQL built from the
	 * request filters. Any other name keeps the query stored in the design.
	 */
	public void ExecuteReport(HttpServletResponse response,HttpServletRequest request) { 		
		long cust_id = Util.formatL("L", Util.getParam(request, "cust_id"));
		long proposal_id = Util.formatL("L", Util.getParam(request, "proposal_id"));		
		long invoice_num = Util.formatL("L", Util.getParam(request, "invoice_num"));
		long event_id = Util.formatL("L", Util.getParam(request, "event_id"));
		String jreport_doc = Util.getParam(request, "jreport_doc");
		long start_date = Util.formatL("L", Util.getParam(request, "start_date"));
		long end_date = Util.formatL("L", Util.getParam(request, "end_date"));
		long system_user_id = Util.formatL("L", Util.getParam(request, "system_user_id"));
		long EventStatus = Util.formatL("L", Util.getParam(request, "EventStatus"));		
		String TomcatPath = request.getServletContext().getRealPath("/");
		boolean bfirst_arrival = Util.formatB("B", Util.getParam(request, "bfirst_arrival"));		

		// The range values written into the SQL are start and end after Util's date helpers adjust
		// them. The start_date and end_date parameters shown on the report are formatted from the
		// raw request values.
		long start_date_r =Util.GetDateReduceElement(start_date, 0, 0, 0, 0, 1, 0); 
		long end_date_r = Util.GetDateAddElement(end_date, 0, 0, 1);
		HashMap params = new HashMap();		
		params.put("proposal_id",proposal_id);
		params.put("invoice_num",invoice_num);
		// cust_id and event_id go into the map only when positive, so a design's parameter
		// defaults apply when they are absent.
		if(cust_id>0)
		params.put("cust_id",cust_id);
		if(system_user_id>0){
			// A positive system_user_id is turned into the user's name for display. The numeric id
			// is still used in the query filters below.
			SystemUserManager sysmng = new SystemUserManager();
			SystemUsers TheSystemUser = sysmng.getSystemUserById(system_user_id);
			params.put("system_user",TheSystemUser.getSystem_user_name());
		}
		if(event_id>0)
		params.put("event_id",event_id);
		
		params.put("start_date", Util.formatD("D", start_date));
		params.put("end_date",Util.formatD("D", end_date));
		// geGlobalInfo is not called until the fill further down, so these parameters and the
		// global ones end up in one map.
		params.put("bfirst_arrival",bfirst_arrival);
		
		JasperDesign jasperDesign = null;
		JasperReport jasperReport = null;
		try {
			// the design is one of the reports folder's; a name that leads out of it loads nothing
			Path reportFolder = Paths.get(TomcatPath, "Wed/Reports/jasper").normalize();
			if(!reportFolder.resolve(jreport_doc+".jrxml").normalize().startsWith(reportFolder))
				throw new JRException("No report design "+jreport_doc+" in "+reportFolder);
			jasperDesign = JRXmlLoader.load(TomcatPath+"/Wed/Reports/jasper/"+jreport_doc+".jrxml");
			JRDesignQuery quey = new JRDesignQuery();
			String SzQuery="";
			boolean bAnd=false;
			// Each branch builds its SQL text, puts it in a new JRDesignQuery and sets it on the
			// design. This has to happen before compileReport, which compiles whatever query the
			// design holds at that moment.
			if(jreport_doc.equals("event_info")){
				SzQuery ="select * from customer_event_view ce where ce.event_id = "+event_id; 			
				quey.setText(SzQuery);
				jasperDesign.setQuery(quey);
			}else if(jreport_doc.equals("meetings")){
				// Meetings use strict inequalities on Schedule_date. Optional filters are added
				// only for positive user or customer ids.
				SzQuery ="select * from meeting_customer_view Where Schedule_date>"+start_date_r+" and Schedule_date<"+end_date_r; 			
				if(system_user_id>0)
					SzQuery+=" and system_user_id ="+system_user_id ; 	
				if(cust_id>0)				
					SzQuery+=" and cust_id ="+cust_id ; 					
				quey.setText(SzQuery);
				jasperDesign.setQuery(quey);
			}else if(jreport_doc.equals("CustomerEventList")){
				long close_action = Util.formatL("L", Util.getParam(request, "meeting_purpose_event"));
				// The starting "cust_id>0" condition lets every optional filter after it begin
				// with " and". Example: EventStatus 3, user 7 and bfirst_arrival false give " and
				// status= 3 and closed_date>… and closed_date<… and system_user_id=7 and
				// Is_first_Arrival=false".
				SzQuery ="select * from customer_event_view Where cust_id>0";
				if(EventStatus>0){
					SzQuery+=" and status= "+EventStatus;
				}
				// The closed_date window applies only when EventStatus is 3. Other statuses are
				// not limited by date.
				if(EventStatus==3){
					SzQuery+=" and closed_date>"+start_date_r+" and closed_date<"+end_date_r; 			
				}
				if(system_user_id>0)
				SzQuery+=" and system_user_id="+system_user_id;
				// The first-arrival flag always adds a condition, true or false, so this list
				// never mixes both kinds.
				if(bfirst_arrival)
				SzQuery+=" and Is_first_Arrival=true";
				else 
				SzQuery+=" and Is_first_Arrival=false";
				if(cust_id>0)
				SzQuery+=" and cust_id ="+cust_id;
				quey.setText(SzQuery);	
				jasperDesign.setQuery(quey);
			}else if(jreport_doc.equals("event_menu")){
				SzQuery="select ev.*,ig.Item_group_name from event_menu ev, items_group ig where ev.event_menu_group_id = ig.Item_group_id and event_id ="+event_id;
				quey.setText(SzQuery);	
				jasperDesign.setQuery(quey);
			}else if(jreport_doc.equals("event_payments")){
				// Payments are joined to events by event_id and limited to due dates strictly
				// inside the adjusted range. The customer and event filters are optional.
				SzQuery="select cev.*,p.amount,p.proposal_id,p.payment_type,p.pay_status,p.due_date, p.advance_payment,p.cheque_number,p.bank_number,p.bank_branch,p.receipt_number,p.Invoice_id from customer_event_view cev , Payments p where p.event_id = cev.event_id and p.due_date>"+start_date_r+" and p.due_date<"+end_date_r;
				if(cust_id>0)
					SzQuery+=" and cev.cust_id = "+cust_id;
				if(event_id>0)
					SzQuery+=" and cev.event_id = "+event_id;
				quey.setText(SzQuery);	
				jasperDesign.setQuery(quey);
			}else if(jreport_doc.equals("CustomerList")){
				// Registration dates are compared as numbers against the adjusted range.
				// to_timestamp turns them into a date column named reg_date for display.
				SzQuery="select c.*,cy.city_name as city_name1, date(to_timestamp(c.registration_date)) AS reg_date from customer c , city cy where c.city=cy.city_id and c.registration_date between "+start_date_r+" and "+end_date_r;
				quey.setText(SzQuery);	
				jasperDesign.setQuery(quey);
			}else if(jreport_doc.equals("CustomerListChart")){
				// Counts customers per distinct registration_date value in the range, one row per
				// value, for charting.
				SzQuery="select count(c.*) as counter,c.registration_date from customer c Where c.registration_date between "+start_date_r+" and "+end_date_r+" GROUP BY c.registration_date";
				quey.setText(SzQuery);	
				jasperDesign.setQuery(quey);
			}else if(jreport_doc.equals("CustomerEventListChart")){
				// Counts events per closed_date. The optional filters go before GROUP BY, because
				// SQL requires WHERE conditions ahead of grouping.
				SzQuery="select count(*) as counter,closed_date from customer_event_view Where closed_date>"+start_date_r+" and closed_date<"+end_date_r; 			
				if(system_user_id>0)
					SzQuery+=" and system_user_id="+system_user_id; 	
				if(cust_id>0)				
					SzQuery+=" and cust_id ="+cust_id ; 
				SzQuery+=" GROUP BY closed_date";
				quey.setText(SzQuery);
				jasperDesign.setQuery(quey);
			}
			jasperReport = JasperCompileManager.compileReport(jasperDesign);
			JasperPrint jasperPrint = null;
			// The connection opened here is closed when the fill ends, before the print is
			// written. The filled report does not need the connection afterwards.
			try (Connection conn = getConnection()) {
				jasperPrint = JasperFillManager.fillReport(jasperReport, geGlobalInfo(proposal_id,cust_id,TomcatPath,params),conn);
			} catch (UnsupportedEncodingException | SQLException e) {
				e.printStackTrace();
			}
			jasper.PdfReport(response, request, jasperPrint,false);
		} catch (JRException e) {
			e.printStackTrace();
		}		
	}
	/**
	 * Produces the place and customer reports through the two static generators, then picks the
	 * output format from the extended config. A doc_type of 2 gives a Word file named from a
	 * message key, and any other value gives PDF.
	 */
	public void ExternalReports(HttpServletResponse response,HttpServletRequest request) { 		
		JasperPrint JasperPrint = null;
		long cust_id = Util.formatL("L", Util.getParam(request, "cust_id"));
		String jreport_doc = Util.getParam(request, "jreport_doc");
		String TomcatPath = request.getServletContext().getRealPath("/");
		long EventStatus_id = Util.formatL("L", Util.getParam(request, "EventStatus"));
		long start_date = Util.formatL("L", Util.getParam(request, "start_date"));
		long end_date = Util.formatL("L", Util.getParam(request, "end_date"));
		String FileName=Util.getMsg("REPORT_NAME_EN");
		// For customerLeekal, the system user is looked up by id and the name is passed in. The
		// false argument selects the customerLeekal_printed design in generateCustomerReport.
		if(jreport_doc.equals("customerLeekal")){			
			long system_user_id = Util.formatL("L", Util.getParam(request, "system_user_id"));
			SystemUserManager sysmng = new SystemUserManager();
			SystemUsers TheSystemUser = sysmng.getSystemUserById(system_user_id);
			JasperPrint = generateCustomerReport(TomcatPath,cust_id,TheSystemUser.getSystem_user_name(),false);
			FileName=Util.getMsg("REPORT_CUSTOMERS_EN");
		}else if(jreport_doc.equals("placesLeekal")||jreport_doc.equals("place_chart")){
			long place_id = Util.formatL("L", Util.getParam(request, "place_id"));
			FileName=Util.getMsg("REPORT_EVENTS_PLACES_EN");
			JasperPrint = generatePlacesReport(TomcatPath,place_id,start_date,end_date,EventStatus_id,jreport_doc);
		}
		EosConfigManager emng = new EosConfigManager();
		EosExtConfig TheEosExtConfig = emng.getEosExtConfig();
		if(TheEosExtConfig.getDoc_type()==2)
			jasper.WordReport(response,request,JasperPrint,FileName);
		else
			jasper.PdfReport(response, request, JasperPrint,false);
	}
	/**
	 * Fills a customer report whose query lists the places linked to cust_id through
	 * place_customer. Errors are logged through OMSLogger and printed, and the method then returns
	 * whatever print was made, null if the fill did not finish.
	 */
	public static JasperPrint  generateCustomerReport(String TomcatPath,long cust_id,String system_user,boolean bsendMail){
		String SzQuery = "select p.website_address,p.place_address,p.place_description,p.phone_1,p.phone_2,p.contact_person,p.website_address,p.place_name,cp.* from place p, place_customer cp where p.place_id = cp.place_id and cp.cust_id = "+cust_id;
		JasperDesign jasperDesign = null;
		JasperReport jasperReport = null;
		JasperPrint jasperPrint = null;
		// proposal_id is fixed at 0, so geGlobalInfo adds company fields and, for a positive
		// cust_id, customer fields, but no proposal totals.
		long proposal_id=0;
		try {
			// bsendMail selects customerLeekal.jrxml, and false selects
			// customerLeekal_printed.jrxml. Both get the same query.
			if(bsendMail)
				jasperDesign = JRXmlLoader.load(TomcatPath+"/Wed/Reports/jasper/customerLeekal.jrxml");
			else
				jasperDesign = JRXmlLoader.load(TomcatPath+"/Wed/Reports/jasper/customerLeekal_printed.jrxml");
			JRDesignQuery quey = new JRDesignQuery();
			quey.setText(SzQuery);
			jasperDesign.setQuery(quey);
			HashMap params = new HashMap();
			params.put("system_user", system_user);
			jasperReport = JasperCompileManager.compileReport(jasperDesign);
			try (Connection conn = getConnection()) {
				jasperPrint =JasperFillManager.fillReport(jasperReport, geGlobalInfo(proposal_id,cust_id,TomcatPath,params),conn);
			} catch (UnsupportedEncodingException | SQLException e) {
				OMSLogger.WriteLog("generate report error "+e.toString());
				e.printStackTrace();
			}
		} catch (JRException e1) {
			OMSLogger.WriteLog("generate report error2 "+e1.toString());
			e1.printStackTrace();
		}		
		return jasperPrint;
	}
	/**
	 * Builds the places report from the place, place_customer, customer, events and Purpose_event
	 * tables, filtered by the adjusted date range on cp.date_updated. Both cust_id and proposal_id
	 * are 0, so geGlobalInfo adds only company fields, BaseDir and date.
	 */
	public static JasperPrint generatePlacesReport(String TomcatPath,long place_id,long start_date,long end_date,long EventStatus_id,String jreport_doc){
		long cust_id=0;	
		long start_date_r =Util.GetDateReduceElement(start_date, 0, 0, 0, 0, 1, 0); 
		long end_date_r = Util.GetDateAddElement(end_date, 0, 0, 1);	
		long proposal_id=0;
		String SzQuery ="select e.customize_avl,date(to_timestamp(e.closed_date)) AS close_date, pe.purpose_event_name,c.app_number, date(to_timestamp(cp.date_updated)) AS date_update," +
		"  c.first_name,c.last_name,c.cell_number_1,c.cell_number_2,c.home_Phone_number," +
		"  p.fax,p.place_address,p.place_description,p.phone_1," +
		"  p.phone_2,p.contact_person,e.optional_event_date,c.is_privileged," +
		"  p.website_address,p.place_name,cp.*,p.contact_person" +
		"  from place p, place_customer cp, customer c, events e, Purpose_event pe" +
		"  where p.place_id = cp.place_id and " +
		" c.cust_id = cp.cust_id and " +
		" e.event_id = cp.event_id and " +
		" e.event_purpose = pe.purpose_id and " +
		"cp.date_updated between "+start_date_r+" and "+end_date_r;
		// Example: EventStatus_id 3 and place 12 add " and e.status =3 and cp.selectedPlace = 1
		// and cp.place_id = 12" before the ORDER BY. Status 3 also limits rows to the selected
		// place.
		if(EventStatus_id>0)
			SzQuery+=" and e.status ="+EventStatus_id;
		if(EventStatus_id==3)
			SzQuery+=" and cp.selectedPlace = 1 ";
		if(place_id>0)
			SzQuery+=" and cp.place_id = "+place_id;
		SzQuery+=" ORDER BY cp.place_id";
		JasperDesign jasperDesign = null;
		JasperReport jasperReport = null;
		JasperPrint jasperPrint = null;	
		HashMap params = new HashMap();		
		params.put("proposal_id",proposal_id);		
		params.put("start_date", Util.formatD("D", start_date));
		params.put("end_date",Util.formatD("D", end_date));
		try {
			// For place_chart, the detailed query built above is discarded and replaced by a count
			// per status and place from customer_event_view. The same status and place filters
			// apply, but on cev.date.
			if(jreport_doc.equals("place_chart")){			
				SzQuery = "select COUNT(*) as counter,cev.status_name,cev.place from customer_event_view cev  Where cev.date between "+start_date_r+" and "+end_date_r;
				if(EventStatus_id>0){
					SzQuery += " and cev.status ="+EventStatus_id;
				}
				if(place_id>0)
					SzQuery+=" and cev.place_id = "+place_id;
				SzQuery +=" GROUP BY status_name,place";				
			}		
			// Status 3 uses the placesCloseLeekal design, except for the chart. Otherwise the
			// design file is named after jreport_doc, which ExternalReports passes only as
			// placesLeekal or place_chart.
			if(EventStatus_id==3&&!jreport_doc.equals("place_chart"))
				jasperDesign = JRXmlLoader.load(TomcatPath+"/Wed/Reports/jasper/placesCloseLeekal.jrxml");
			else
				jasperDesign = JRXmlLoader.load(TomcatPath+"/Wed/Reports/jasper/"+jreport_doc+".jrxml");
			JRDesignQuery quey = new JRDesignQuery();
			quey.setText(SzQuery);
			jasperDesign.setQuery(quey);
			jasperReport = JasperCompileManager.compileReport(jasperDesign);
			try (Connection conn = getConnection()) {
				// Params already hold proposal_id 0 and the formatted raw dates. geGlobalInfo adds
				// the shared company fields to the same map during the fill.
				jasperPrint =JasperFillManager.fillReport(jasperReport, geGlobalInfo(proposal_id,cust_id,TomcatPath,params),conn);
			} catch (UnsupportedEncodingException | SQLException e) {
				e.printStackTrace();
			}
		} catch (JRException e1) {
			e1.printStackTrace();
		}
		return jasperPrint;
	}
}
