/*
 * Streams an XML file from a configured folder into an HTTP servlet response. Both public methods
 * find the folder the same way: a key read from a resource bundle names a runtime environment
 * value, fetched through RunTimeEnv, and the requested file name is joined to it. A missing file
 * or one that resolves outside that folder makes them throw; a name whose guessed type is not
 * application/xml ends the call with nothing written. GetXMLFileAsInputStream copies bytes
 * unchanged, while GetXMLFileAsInputStreamFromCRM swaps the stylesheet name first.
 */
package com.bravedex.Infras.ut;

import com.bravedex.Infras.config.ConfConstants;
import com.bravedex.Infras.logger.OMSLogger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.URLConnection;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Level;

/**
 * Implementing ConfConstants lets DEFAULT_CONF_NAME and GLOBAL_INVOICE_NAME be used unqualified.
 */
public class FileHandler implements ConfConstants {
	/**
	 * Sends the file with its stylesheet reference renamed, so the XML names the external
	 * stylesheet instead.
	 */
	public static void GetXMLFileAsInputStreamFromCRM(HttpServletResponse response,String FileName)
	throws Throwable
	{
  			    	BufferedInputStream input = null;
  			    	BufferedOutputStream output = null; 
  			    	final String global_invoice_name = ResourceBundle.getBundle(DEFAULT_CONF_NAME, Locale.ENGLISH).getString(GLOBAL_INVOICE_NAME).trim();
  			    	// Two-step lookup: the bundle value is not the folder itself but the name of
  			    	// the runtime value holding it.
  			    	String Path = RunTimeEnv.GetEnvValueByName(global_invoice_name);
  			    	File XmlFile = new File(Path+"/" + FileName);
  			    	// The folder check runs after the existence check, so a name such as
  			    	// "../other.xml" that exists outside the folder is still rejected.
  			    	if( !(XmlFile.exists()) || !isWithinFolder(new File(Path+"/"), XmlFile) ) {
  			    		throw new Exception();
  			    	}else {
  			    		// The guess uses only the name's extension, so "inv.xml" passes and
  			    		// "inv.txt" returns without output.
  			    		String contentType = URLConnection.guessContentTypeFromName(FileName);
  			    		if (contentType!=null&&contentType.startsWith("application/xml")) {
  			    			 StringBuffer SBxml = new StringBuffer();
  			    			StringBuffer ExSBxml = new StringBuffer();
  			    		output = new BufferedOutputStream(response.getOutputStream());
  			    		try {
  			    			input = new BufferedInputStream(new FileInputStream(XmlFile));
  			    			
  			    		// available() is taken as the file length, and each byte becomes one char,
  			    		// written back below as that same byte, so multibyte text passes unchanged.
  			    		int length = input.available();
  			    		
  			    			
  			    			
  			    		while ( length-- > 0) {
  			    					
  		
  			    			SBxml.append((char)input.read()) ;
  			    			
  			    				}
  			    					
  			    					
  			    				// point the stylesheet reference at the external variant
  			    				ExSBxml.append(SBxml.toString().replace("GlobalInvoice.xsl", "ExternalGlobalInvoice.xsl"));
  			   
  			    				
  			    				// ISO-8859-1 encodes chars 0 to 255 as the same single byte,
  			    				// undoing the char-per-byte read; println adds a line separator
  			    				// after the content.
  			    				PrintStream printStream = new PrintStream(output, false, "ISO-8859-1");
  			    				
  			    				printStream.println(ExSBxml);
  			    				
  			    				output.flush();
  			    				return ;
  			    				    					
  			    			}catch (IOException e) { 
  			    				// The stack trace goes both to the console and, at DEBUG level,
  			    				// into the log entry.
  			    				OMSLogger.WriteLog("FileHandler->GetXMLFileAsInputStream:"+e.getMessage()+
  	    		  				OmsCoreException.toStringAndConsoleException(e),Level.DEBUG);
  			    		}finally {
  			    			if (input != null) input.close();
  			    		}
  			    				return;
  			    		}
  			    	}
	
	}	
	public static void GetXMLFileAsInputStream(HttpServletResponse response,String FileName) 
	throws Throwable
	{
  			    	BufferedInputStream input = null;
  			    	BufferedOutputStream output = null;  			    	
  			    	final String global_invoice_name = ResourceBundle.getBundle(DEFAULT_CONF_NAME, Locale.ENGLISH).getString(GLOBAL_INVOICE_NAME).trim();
  			    	String Path = RunTimeEnv.GetEnvValueByName(global_invoice_name);
  			    	File XmlFile = new File(Path+"/"+FileName);
  			    	if( !(XmlFile.exists()) || !isWithinFolder(new File(Path+"/"), XmlFile) ) {
  			    		throw new Exception();
  			    	}else {
  			    		String contentType = URLConnection.guessContentTypeFromName(FileName);
  			    		if (contentType!=null&&contentType.startsWith("application/xml")) {
  			    		output = new BufferedOutputStream(response.getOutputStream());
  			    		try {
  			    			input = new BufferedInputStream(new FileInputStream(XmlFile));
  			    			int length = input.available();
  			    			while ( length-- > 0) {
  			    				// Raw byte-for-byte copy with no text conversion.
  			    				output.write(input.read());
  			    			}
  			    			output.flush();
  			    			return ;
  			    			
  			    						    		
  			    		}catch (IOException e) {
  			    		}finally {
  			    			if (input != null) input.close();
  			    		}
  			    		return;
  			    	}
  			    	}
	
	}	

	/**
	 * Both paths are made absolute and normalized, and Path.startsWith compares whole name
	 * elements: "/inv/../x.xml" becomes "/x.xml" and fails, and "/inv2/a.xml" is not inside
	 * "/inv".
	 */
	private static boolean isWithinFolder(File folder, File file) {
		return file.toPath().toAbsolutePath().normalize()
				.startsWith(folder.toPath().toAbsolutePath().normalize());
	}

}
