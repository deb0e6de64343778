/*
 * Builds a fixed-width text export of the invoices created between two requested dates. It writes
 * the export to BKMVDATA.TXT under a folder named from the company business number, the current
 * year and a creation timestamp. GET and POST both go through HandleEvent, which parses the dates,
 * loads the company configuration and the invoices, then writes one A100 header line, one C100
 * line per invoice and one Z900 trailer line. One running number starts at 1, is shared by all
 * three record kinds, and ends as the line count written into the trailer.
 */
package com.bravedex.Infras.interfaces.mimshak;

import com.bravedex.Infras.interfaces.web.Util;
import com.bravedex.Infras.ut.PrintfFormat;
import com.bravedex.hibernate.EosConfig;
import com.bravedex.hibernate.Invoices;
import com.bravedex.hibernate.structure.EosConfigManager;
import com.bravedex.hibernate.structure.InvoiceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Mimshakachid extends HttpServlet {

	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {

		doPost(request, response);
	}


	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {

		HandleEvent(request, response);
	}

	public static void HandleEvent(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {


		/*
		 * request parameters: start_date, end_date in dd/MM/yyyy
		 * time format:
		 * HHmm - H=hour ; m= minutes ; between 00-24 ; for example: 1348
		 * yyyyMMdd - where yyyy= year , MM=month , dd=day ; for example 20151231
		 */


		long start_date = Util.formatL("L",Util.formatT("dd/MM/yyyy",Util.formatS("S",Util.getParam(request, "start_date") ) ) );
		long end_date = Util.formatL("L",Util.formatT("dd/MM/yyyy",Util.formatS("S",Util.getParam(request, "end_date") ) ) );

		// A zero from either parsed date is taken as missing or unparseable input, so the user is
		// sent to the error page and no file is written.
		if (start_date==0 || end_date == 0){
			response.sendRedirect("error.jsp?error=no dates");
			return;
		}

		// Getting the company configuration from database
		EosConfigManager eosmng = new EosConfigManager();
		EosConfig TheEosConfig = eosmng.getEosConfig();

		//invoices between the requested dates
		InvoiceManager invmng = new InvoiceManager();
		List<Invoices> Invoices = invmng.getInvoiceBetweenDates(start_date, end_date);


		//here the company busniess number
		String BusniessNumber = TheEosConfig.getComapny_busniess_number();
		Date date = new Date();
		SimpleDateFormat simpleDateformat = new SimpleDateFormat("yyyy");
		String YearOfHafakaYear = simpleDateformat.format(date); //it must be the same as in folder name
		String DateTimeFileCreated = Util.formatD("D", Util.SetTime());

		// The A100 header gets 1, and each C100 line and the Z900 trailer increment it before
		// formatting. With 3 invoices the C100 lines are numbered 2, 3 and 4 and the trailer is 5.
		long lRuningNumber = 1 ; 					// for line 1
		String SzRuningNumber9Digit = "" ;
		String OshekMorse = TheEosConfig.getComapny_busniess_number();//padded to 9 digits with '0' from left below
		// Built once and reused unchanged in both the A100 and the Z900 line.
		String MezhaeRasi = "22" + Util.formatS("S", Util.setDate() );
		String SzConstant = "&OF1.31&";
		// Fifty '!' characters, appended as the last field of the header and the trailer.
		String FuturePlaceToWork = "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!";

		//open for writing the file BKMVDATA.TXT//
		try {

			File file = new File("c:\\OPENFRMT\\" + BusniessNumber + "." + YearOfHafakaYear + "\\"+ DateTimeFileCreated);
			// mkdirs creates every missing level of c:\OPENFRMT\<business
			// number>.<year>\<timestamp>, so the FileOutputStream below can open BKMVDATA.TXT
			// inside it.
			file.mkdirs();

			FileOutputStream fout = new FileOutputStream("c:\\OPENFRMT\\" + BusniessNumber + "." + YearOfHafakaYear + "\\"+ DateTimeFileCreated + "\\" + "BKMVDATA.TXT");


			//here we create the begining of the file (A100 record)
			SzRuningNumber9Digit   = Util.formatS("S",new PrintfFormat("%.9d").sprintf( lRuningNumber));
			// The business number is parsed to a long and zero-padded to nine digits, so 12345
			// becomes "000012345". This nine-digit value is repeated in every record kind.
			String OshekMorse9Digit =  Util.formatS("S",new PrintfFormat("%.9d").sprintf( Util.formatL("L",OshekMorse)));

			new PrintStream(fout).println( "A100"  + SzRuningNumber9Digit + OshekMorse9Digit + MezhaeRasi + SzConstant + FuturePlaceToWork);


			//write the main body of the file here (one C100 record per invoice):
			for (int j=0;j<Invoices.size();j++)
			{

				Invoices TheInvoice = Invoices.get(j);

				//start our logic proccessed here:

				// for every line in file we need line counter
				lRuningNumber ++;
				SzRuningNumber9Digit = Util.formatS("S",new PrintfFormat("%.9d").sprintf(lRuningNumber));


				String mismach_kind = "305";
				// The invoice number is zero-padded to 20 digits, so 57 becomes eighteen zeros
				// followed by 57.
				String szInvoiceNumber20Digits = Util.formatS("S",new PrintfFormat("%.20d").sprintf(TheInvoice.getInvoice_number()));

				Format formatter ;
				formatter = new SimpleDateFormat("yyyyMMdd");
				// The stored creation date is multiplied by 1000 because SimpleDateFormat formats
				// milliseconds, so the value is treated as seconds since the epoch. The same
				// instant gives the yyyyMMdd date here and the HHmm time below.
				String szDateCreateInvoice = formatter.format(TheInvoice.getInvoice_created_date() * 1000);

				formatter = new SimpleDateFormat("HHmm");
				String szInvoiceTime = formatter.format(TheInvoice.getInvoice_created_date() * 1000);


				// The invoice's event, customer, city and proposal are dereferenced without null
				// checks, so every invoice in the range needs all of them.
				String CustomerName= TheInvoice.getEvents().getCustomer().getFirst_name() +
						" " + TheInvoice.getEvents().getCustomer().getLast_name();

				// Each text field is passed with its fixed width. The C100 columns are found by
				// position, so changing one width shifts every field after it.
				String CustomerName50Digits = Util.AddEmptyChars(CustomerName , 50);
				String SzCustomerStreetName50Digits = Util.AddEmptyChars(TheInvoice.getEvents().getCustomer().getStreet_name() , 50);




				String SzCustomerStreetNumber10Digits = Util.AddEmptyChars(TheInvoice.getEvents().getCustomer().getStreet_number(), 10);
				String SzCustomerCityName30Digits = Util.AddEmptyChars(TheInvoice.getEvents().getCustomer().getCity().getCity_name(), 30);
				String SzCustomerZipCode8Digits = Util.AddEmptyChars(Util.formatS("S",TheInvoice.getEvents().getCustomer().getZip_code()), 8);
				// Fields with no source in this data are given as empty strings with their widths,
				// so later fields keep their positions.
				String SzCustomerCountryName = Util.AddEmptyChars("", 30);
				String SzCustomerCountryCode2Digits = Util.AddEmptyChars("", 2);
				String SzCustomerPhone = Util.AddEmptyChars(TheInvoice.getEvents().getCustomer().getCell_number_1(), 15);
				String SzCustomerPhoneCountryCode = Util.AddEmptyChars("", 9);
				String SzValueDate8digits = Util.AddEmptyChars("", 8);
				String SzRepresentName = Util.AddEmptyChars("", 15);
				String SzRepresentPinkasNumber = Util.AddEmptyChars("", 3);
				// The proposal's total amount and discount fill the next two 15-digit fields.
				String SzCustomerZahutNumber = Util.formatS("S",new PrintfFormat("%.15d").sprintf(TheInvoice.getProposal().getTotal_amount() ));
				String SzCustomerFinancialHisNumber = Util.formatS("S",new PrintfFormat("%.15d").sprintf(TheInvoice.getProposal().getDiscount() ));


				double total_amount = TheInvoice.getProposal().getTotal_amount();
				double total_discount = TheInvoice.getProposal().getDiscount();
				// The last amount field is total minus discount, so 1000 and 150 give 850.
				double tota_amount_after_discount = total_amount-total_discount;


				String SzTotalInvoiceAmount15Digits = Util.formatS("S",new PrintfFormat("%.15d").sprintf(tota_amount_after_discount ));


				//we writing a line to file :

				new PrintStream(fout).println("C100" + SzRuningNumber9Digit + OshekMorse9Digit + mismach_kind +
						szInvoiceNumber20Digits + szDateCreateInvoice + szInvoiceTime + CustomerName50Digits + SzCustomerStreetName50Digits + 
						SzCustomerStreetNumber10Digits + SzCustomerCityName30Digits + SzCustomerZipCode8Digits + SzCustomerCountryName +
						SzCustomerCountryCode2Digits + SzCustomerPhone + SzCustomerPhoneCountryCode + SzValueDate8digits + SzRepresentName +
						SzRepresentPinkasNumber + SzCustomerZahutNumber + SzCustomerFinancialHisNumber + SzTotalInvoiceAmount15Digits);

			}


			// writing trails line (Z900 record) into the file :
			lRuningNumber ++;
			// After this last increment the running number equals the count of lines written,
			// header and trailer included, and it also fills the 15-digit total below. With no
			// invoices it is 2.
			SzRuningNumber9Digit = Util.formatS("S",new PrintfFormat("%.9d").sprintf(lRuningNumber));
			String TotalRowInFiles = Util.formatS("S",new PrintfFormat("%.15d").sprintf(lRuningNumber));
			new PrintStream(fout).println("Z900" + SzRuningNumber9Digit + OshekMorse9Digit + MezhaeRasi + SzConstant + TotalRowInFiles + FuturePlaceToWork);


			fout.close();

		} catch (IOException e) {
			System.err.println("Unable to write to file");
			// The error is logged and rethrown, so the request fails rather than appearing to
			// succeed.
			throw e;
		}



	}

}
