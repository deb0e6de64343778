/*
 * Static helpers that the web layer calls directly. They convert loosely typed request, session
 * and configuration values into strings, numbers, booleans and dates, and most fall back to an
 * empty string or zero instead of throwing. They also build HTML fragments for page headers, meta
 * tags and frame closings, and they read and write request parameters and attributes. Timestamps
 * are handled mostly as epoch seconds: formatT produces them, and formatTS, formatTSH,
 * getDateParts and getTimeParts read them back. The two public static fields capture the current
 * time once, when the class is loaded.
 */
package com.bravedex.Infras.interfaces.web;

import com.bravedex.Infras.config.ConfConstants;
import com.bravedex.Infras.config.Config;
import com.bravedex.Infras.logger.OMSLogger;
import com.bravedex.Infras.ut.PrintfFormat;
import com.bravedex.Infras.ut.RunTimeEnv;
import com.bravedex.hibernate.EosConfig;
import com.bravedex.hibernate.structure.EosConfigManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Random;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class Env{
	
	/**
	 * Builds a two-cell HTML table: company name, address and phone on separate lines, then the
	 * logo image. The image source is getPath() joined with the configured logo path, so the logo
	 * resolves under whichever root getPath picks.
	 */
	public static String Print_header_info(){
		EosConfigManager eosmng = new EosConfigManager();
		EosConfig thEosConfig = eosmng.getEosConfig();
		String result=	"<table width=\"100%\" cellpadding=\"3\" cellspacing=\"2\">"+ 
					"<tr valign=\"top\">"+
					"<td>" +thEosConfig.getCompany_name()+ "<br/>"+
					thEosConfig.getCompany_address()+"<br/>"+
					thEosConfig.getCompany_phone_number()+				
					"</td>"+
					"<td align=\"left\">"+
					"<img src="+Env.getPath()+thEosConfig.getCompany_logo_path()+" style=\"width:110px;height: 110px\" /></td>"+
															
					"</tr>"+
				"</table>";
		return result;
	}
	
	/**
	 * Pattern used only by setDate(int,int,int); it produces an eight-digit number that
	 * getDateParts later recognises by its length.
	 */
	private static String DATE_FORMAT = "yyyyMMdd";


	public static String GetDateFormat()
	{
		return "dd/mm/yyyy";
	}
	/**
	 * Stores the value under the key and always reports success.
	 */
	public static boolean SetSessionParam( HttpSession session, String key, String Val )
	{
		session.setAttribute(key, Val);
		return true;
		
	}

	/**
	 * A missing attribute makes toString fail on null; the empty catch turns that into "", so
	 * callers cannot tell a missing key from an empty value.
	 */
	public static String GetSessionParam( HttpSession session, String key)
	{
		String Param="";
		
		try{ 
			Param = session.getAttribute(key).toString();
		}catch(Exception e){};
	
		return Param;
		
	}
	

	
	/**
	 * The container decodes parameters as ISO-8859-1. Re-encoding to those bytes and decoding them
	 * as UTF-8 recovers multi-byte characters, so the two bytes shown as "Ã©" become "é". A
	 * missing parameter ends up as "".
	 */
	public static String getParam(HttpServletRequest request , String paramName)
	{
		String szReturned=request.getParameter(paramName);
		
		try {
			if (szReturned!=null)
				szReturned= new String (request.getParameter(paramName).getBytes("ISO-8859-1"),"UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		if (szReturned==null)
			szReturned="";
		
		String defaultValue = "";
	    String paramValue   = "";

	    
	    defaultValue = "";
	    
	    paramValue = szReturned;

	    return paramValue != null ? paramValue : defaultValue;

	
	}
	
	public static String Trim(String val)
	{
		return val.trim();
	}

	/**
	 * Looks up default_language in the default bundle, maps it to a charset through Language, and
	 * returns a Content-Type meta tag with that charset plus an IE=8 compatibility tag.
	 */
	public static String GetFileUncoding(ServletContext application)
	{
		final String Default_Language = Config.ReadFromBundle(ConfConstants.DEFAULT_CONF_NAME, "default_language", "");
        final String DocumentEncoding = Language.getSelectedLaguageEncoding(Default_Language);
		
        String Uncoding= "<META HTTP-EQUIV=\"Content-Type\" CONTENT=\"text/html; charset="+DocumentEncoding+ "\"> "+
			       "<meta http-equiv=\"X-UA-Compatible\" content=\"IE=8\" />";				
	
		return Uncoding;
	}
	
	
	/**
	 * A null argument triggers the NullPointerException, which maps to "".
	 */
	public static String Desval(String val) {
		try
		{
			return val.toString();		
		}catch(NullPointerException nx){
			return "";
		}
		}
	
	/**
	 * Builds the lower-cased key "category.param", or just "param" when category is empty; for
	 * example ("Mail", "Host") reads "mail.host". Any failure during the lookup yields "".
	 */
	public static String getConst(ServletContext application, String category , String param)
	{
		String line=category+"."+param;
		String Defval="";
		if (category.equals(""))
		{
			line=param;
		}
		String szVal="";
		try{
		szVal=Env.formatS("S", Config.ReadFromBundle(ConfConstants.DEFAULT_CONF_NAME,line.toLowerCase(),Defval));
		}catch(Exception e){};
		return (szVal);
	}
	
	
	/**
	 * The same as the three-argument form but with no category prefix; the key is only
	 * lower-cased.
	 */
	public static String getConst(ServletContext application, String param)
	{
		String Defval="";
		String szVal="";
		try{
			szVal=Env.formatS("S", Config.ReadFromBundle(ConfConstants.DEFAULT_CONF_NAME,param.toLowerCase(),Defval));
		}catch(Exception e){};

		return (szVal);
	}
	
	public static int Desval(int val) {
	  return val;
	}
	
	/**
	 * Null becomes "", and any other string comes back unchanged.
	 */
	public static String Des(String val) {
		try
		{
			return val.toString();		
		}catch(NullPointerException nx){
			return "";
		}
		}

	public static String Des(double val) {
		try
		{
			return String.valueOf(val);		
		}catch(NullPointerException nx){
			return "";
		}
		}

	public static int Des(int val) {
	  return val;
	}
	
	public static long Des(long val) {
	  return val;
	}

	public static float Des(float val) {
	  return val;
	}
	
	/**
	 * Emits closing tags in the order div, td, tr, table, so the markup it ends must have opened
	 * them in the reverse order.
	 */
	public static String closeScreenSegmentFrame()
	{
		String szScreenSegmentFrameDisplay="";					
		szScreenSegmentFrameDisplay+="</div>";
	    szScreenSegmentFrameDisplay+="</td>"; 
	    szScreenSegmentFrameDisplay+="</tr>"; 
	    szScreenSegmentFrameDisplay+="</table>"; 
	    return szScreenSegmentFrameDisplay;
	}
	
	/**
	 * Returns the servlet context path, such as "/app", which pages use as the base for script
	 * URLs.
	 */
	public static String getScriptIN(HttpServletRequest request)
	{	
		String jspCurrDir = request.getContextPath();	
		return jspCurrDir;
	}
	
	/**
	 * count is the exclusive end index passed to substring, not a length: substr("abcdef", 1, 3)
	 * gives "bc". A negative count returns "" before substring is reached.
	 */
	public static String substr(String str, int offset, int count)
	{   
		String szResult="";
		if (count<0)
			return "";
		else
			szResult=str.substring(offset,count);
		
		return szResult;
	}
	public static String getScript(HttpServletRequest request) {
		return getScriptIN(request);
	}
	
	
	/**
	 * The szFormat argument is ignored in all three printf overloads; only pattern reaches
	 * PrintfFormat.
	 */
	public static String printf(String szFormat, String pattern, int val) {
		
		   return (new PrintfFormat(pattern)).sprintf(val);
		}
	
	public static String printf(String szFormat, String pattern, float val) {
        
	   return (new PrintfFormat(pattern)).sprintf(val);
	}

	
	public static String printf(String szFormat, String pattern, double val) {
	
		return (new PrintfFormat(pattern)).sprintf(val);
	}

	/**
	 * Treats val as epoch seconds, so it is multiplied by 1000 for Timestamp. The output always
	 * uses a fixed day/month/year 24-hour pattern with a trailing space, whatever szFormat is.
	 * Zero means "no time" and gives "".
	 */
	public static String formatTS(String szFormat, long val)
	{
		if (val==0)
			return "";
		Timestamp t = new Timestamp(val * 1000);

		Date d = t;
		SimpleDateFormat formatter = new SimpleDateFormat ("dd/MM/yyyy HH:mm:ss ");
		String format = formatter.format(d);
		return format;
	}
	
	/**
	 * The string form of formatTS: "0" or "" gives "", and text that formatL cannot parse becomes
	 * 0 seconds, which is then formatted as the epoch start.
	 */
	public static String formatTS(String szFormat, String val)
	{
		if (val.equals("0") || val.equals(""))
			return "";
		long l=formatL("L",val);
		Timestamp t = new Timestamp(l * 1000);

		Date d = t;
		SimpleDateFormat formatter = new SimpleDateFormat ("dd/MM/yyyy HH:mm:ss ");
		String format = formatter.format(d);
		return format;
	}
	/**
	 * Like formatTS(String) but honours szFormat; a null or empty format falls back to a 12-hour
	 * clock with an AM/PM marker.
	 */
	public static String formatTSH(String szFormat, String val)
	{
		if (val.equals("0") || val.equals(""))
			return "";
		long l=formatL("L",val);
		Timestamp t = new Timestamp(l * 1000);

		Date d = t;
		if (szFormat==null || szFormat.equals(""))
			szFormat="dd/MM/yyyy hh:mm:ss a";
		SimpleDateFormat formatter = new SimpleDateFormat (szFormat);
		String format = formatter.format(d);
		return format;
	}
	
	/**
	 * Parses with the lenient Date(String) constructor and returns milliseconds, unlike formatT,
	 * which returns seconds.
	 */
	public static long formatDTS(String szFormat, String Date)
	{
		Date d = new Date(Date);	
		return d.getTime();
	}
	
	/**
	 * A null val makes toString throw, which is caught, so null gives "".
	 */
	public static String formatS(String szFormat, Object val)
	{
		String s="";
		try
		{
			s = val.toString();
		}catch(Exception EX)
		{
			s="";
		}
		return formatS(szFormat,s);
	}
	public static String formatS(String szFormat, float val)
	{
		String s = Float.toString(val);
		return formatS(szFormat,s);
	}
	public static String formatS(String szFormat, long val)
	{
		String s = Long.toString(val);
		return formatS(szFormat,s);
	}

	public static String formatS(String szFormat, int val)
	{
		String s = Integer.toString(val);
		return formatS(szFormat,s);
	}
	public static String formatS(String szFormat, String val)
	{
		return val;
	} 
	/**
	 * Strips trailing zeros from a double's text. The inner loop tracks the last non-'0' index,
	 * and on reaching '.' it moves that index back one so that a whole number loses the point. For
	 * 2.5, PrintfFormat gives "2.500000000000", the last non-zero index is 2, and the result is
	 * "2.5". For 3.0 the index settles on 0, giving "3".
	 */
	public static String formatS(String szFormat,double val)
	{
		String s = String.valueOf(val);
		
		int j,k;
		int LastNoZero=0;
		for( j=0;j<s.length();j++){
			if (Character.isDigit(s.charAt(j)) == false) {
				//this is a double value
				String Val =printf("F","%.12f",val);
				for (k=0; k<Val.length(); k++) {
					if (Val.charAt(k)!='0')
						LastNoZero=k;
					if (Val.charAt(k)=='.')
						LastNoZero=k-1;
				}
				Val=Val.substring(0,LastNoZero+1);
				return Val;
			}
		}
		
		return s;
	}

	/**
	 * Null, blank or non-integer text such as "12.5" returns 0 instead of throwing.
	 */
	public static long formatL(String szFormat,String Val){
		try
		{
			long l = Long.parseLong(Val);
			return l;
		}
		catch (Exception e)
		{
			return 0;
		}
	}

	public static long formatL(String szFormat,int Val){
		try
		{
			long l = Long.parseLong(Integer.toString(Val));
			return l;
		}
		catch (Exception e)
		{
			return 0;
		}
	}
	
	/**
	 * A Boolean maps to 1 or 0. Anything else is parsed from its toString, so "12" gives 12, while
	 * "1.5" or null gives 0.
	 */
	public static int formatN(String szFormat, Object val)
	{ 
		try
		{
			if(val instanceof Boolean) {
				return ((Boolean) val)?1:0;
			}
			final int Rint = formatN("N", val.toString());
			return Rint;
		}	
		catch(Exception e)
		{
			return 0;
		}
		
	} 
	public static int formatN(String szFormat, int val){
	    return val;
	  }
	
	/**
	 * A null string also throws NumberFormatException in parseInt, so it returns 0.
	 */
	public static int formatN(String szFormat, String val){
	    try {
	      int i = Integer.parseInt(val);
	      return formatN(szFormat, i);
	    } catch (NumberFormatException ex) {
	      return 0;
	    }
	  }
	
	/**
	 * The cast keeps only the low 32 bits: 4294967297L becomes 1.
	 */
	public static int formatN(String szFormat, long val){
	    try {
	      int i = (int) val;
	      return formatN(szFormat, i);
	    } catch (NumberFormatException ex) {
	      return 0;
	    }
	  }
	 
	  public static double formatF(String szformat, double val) {
	    return val;
	  }

	  public static double formatF(String szformat, String val) {
	    try {
	      double Val=Double.parseDouble(val);
	      return (Val);
	    } catch (NumberFormatException ex) {
	      return  0;
	    }
	  }
	  public static double formatF(String szformat, int val) {
		    try {
		    String s = Integer.toString(val);
		    double Val = Double.parseDouble(s);
		    return formatF(szformat, Val);
		      
		    } catch (NumberFormatException ex) {
		      return (double) 0;
		    }
		  }
 
	  /**
	   * The digits after the first two characters of szformat give the rounding scale: "F.2" with
	   * 3.14159f gives 3.14, half-up. A format of two characters or fewer returns the value
	   * unrounded, and a non-numeric suffix returns 0.
	   */
	  public static double formatF(String szformat, float val) {
		try
		{
			double lresult = val;
			int iPrecision=0;
			if(szformat.length()<=2)
				return lresult;
			iPrecision =  Integer.parseInt( szformat.substring(2,szformat.length()) );
			BigDecimal result = new BigDecimal(val).setScale(iPrecision, BigDecimal.ROUND_HALF_UP);
			lresult = Double.parseDouble(result.toString());
			return lresult;
		}
		catch (NumberFormatException ex)
		{
			return (double) 0;
		} 
		}
	  
	  public static double formatDB(String szFormat, String val) {
		    try {		     
		    return Double.parseDouble(val);
		      
		    } catch (NumberFormatException ex) {
		      return (double) 0;
		    }
		  }
	  
	  public static String formatD(String szFormat, long val)
		{
			return formatD("D", Long.toString(val)); 
		}
	  /**
	   * getDateParts accepts either an eight-digit yyyyMMdd value or an epoch time. Month and day
	   * are zero-padded to two digits, and a number that cannot be parsed gives "00/00/0000".
	   */
	  public static String formatD(String szFormat, String val)
		{
			// output format is dd/MM/yyyy
			try
			{		
				
				int [] year 	= new int[1];
				int [] month 	= new int[1];
				int [] day 		= new int[1];								
				
				getDateParts(val, year, month, day);
				String y = Integer.toString(year[0]);
				String m = Integer.toString(month[0]);
				if (month[0]<10)
					m="0"+m;
				
				String d = Integer.toString(day[0]);
				if (day[0]<10)
					d="0"+d;
				
				return d + "/" + m + "/" + y; 
			
			}catch(NumberFormatException nx){
				return "00/00/0000";
			}
		}
	  
	/**
	 * Parses val with szFormat, or with a day/month/year 24-hour default when szFormat is null,
	 * empty, "T" or "t". It returns epoch seconds as text; text that does not parse is returned
	 * unchanged, so callers may receive either form.
	 */
	public static String formatT(String szFormat, String val)
	{
		if(	(szFormat==null)||
				   (szFormat.equals(""))||
			       (szFormat.equals("T")) || 
				   (szFormat.equals("t"))){
			szFormat="dd/MM/yyyy HH:mm:ss";
		}
	
		Calendar c = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat(szFormat); 
		sdf.setCalendar(c);	
		Date date=null;
		
		try {
			date = sdf.parse(val);
			
			return Long.toString(date.getTime() / 1000);
			 
		} catch (ParseException e) {
			return val;
		}
	}
	
	/**
	 * True for any non-empty string other than exactly "false"; so "0" and "FALSE" both give true.
	 */
	public static boolean  formatB(String szFormat, String val) {
	      if( (val !=null) && (val.length()>0) && (!val.equals("false")))
	      	return true;
	      else
		  return false;
	  }

	/**
	 * The numeric overloads of formatB treat only strictly positive values as true; zero and
	 * negatives are false.
	 */
	public static boolean  formatB(String szFormat, int val) {
	    if(val<=0)
	    	return false;
	    else
		    return true;
	  }
	 
	public static boolean  formatB(String szFormat, float val) {
        if(val<=0)
        	return false;
        else
        return true;
      }

	public static boolean  formatB(String szFormat, double val) {
        if(val<=0)
        	return false;
        else
        return true;
      }

	public static boolean  formatB(String szFormat, long val) {
        if(val<=0)
        	return false;
        else
        return true;
      }
	
	/**
	 * Values outside the short range, such as 40000, give 0 instead of wrapping.
	 */
	public static short formatSh(String szFormat,int val) {
	    try {		    
	     short i=Short.parseShort(String.valueOf(val));
	      return i;
	    } catch (NumberFormatException ex) {
	      return (short) 0;
	    }
	  }
		
	/**
	 * String.valueOf turns null into "null", which fails to parse, so null gives 0.
	 */
	public static short formatSh(String szFormat,String val) {
	    try {		    
	     short i=Short.parseShort(String.valueOf(val));
	      return i;
	    } catch (NumberFormatException ex) {
	      return (short) 0;
	    }
	  }
	
	/**
	 * Picks the web root "/Eos/Wed/" when RunTimeEnv reports Eclipse and "/Wed/" otherwise. If
	 * that check throws, status stays "" and the method returns null.
	 */
	public static String getPath(){
		 String status="";
		 String path=null;
		 
		 try {
		      
		      if (RunTimeEnv.isEclipse()==true)
		      {
		        status="1";
		      }
		      else
		      {
		        status="0";
		      }
		    }
		    catch (Throwable e) {
		      e.printStackTrace();
		    }

		if (status.equals("1")){
			path="/Eos/Wed/";
		}
		else if (status.equals("0")){
			path="/Wed/";
		}
		return path;
	
	}
	
	public static String getURI(HttpServletRequest request){
		 
		return request.getRequestURI();
	
	}
	
	/**
	 * Looks up the message by the given key arguments and re-decodes it from ISO-8859-1 bytes as
	 * UTF-8, as getParam does.
	 */
	public static String getMsg(String ... args){
		String szResult="";
		try
		{
			szResult = new String (PropertiesReader.getKeyVal(args).getBytes("ISO-8859-1"),"UTF-8");
		} catch (UnsupportedEncodingException e)
		{
		}
		
		return szResult;
	}
	
	/**
	 * The strLen overloads count the characters of the value's string form, sign and point
	 * included: strLen(-45) is 3. getDateParts and getTimeParts use the count to tell date and
	 * time formats apart.
	 */
	public static int strLen(int val){
		String s = String.valueOf(val); 
		return s.length();
		}
	public static int strLen(float val){
		String s = String.valueOf(val); 
		return s.length();
		}
	public static int strLen(double val){
		String s = String.valueOf(val); 
		 return s.length();
		}
	public static int strLen(long val){
		String s = String.valueOf(val); 
		 return s.length();
		}
	
	public static int strLen(String str) {
		try
		{
			return str.length();
		
		}catch(NullPointerException nx){
			return 0;
		}
		}
			
	/**
	 * The listed delimiters are regex metacharacters, so they are escaped for String.split; any
	 * other delimiter is used as a regex as given. Split("a|b|c", "|", 1) returns "b". An index
	 * past the last piece returns "", and split drops trailing empty pieces, so "a||" has only
	 * one.
	 */
	public static String Split(String szstr , String szdelim , int ir) {
	  
		if (szstr==null)
		{
			OMSLogger.WriteLog("String in Env.Split is null.");
			return "";
		}
		
		if (szdelim.equals("|")||szdelim.equals(":")||szdelim.equals(";")||szdelim.equals(".")||
				szdelim.equals("/")||szdelim.equals("@")||szdelim.equals("^")) {
			szdelim="\\"+szdelim;
		}
		
	  String[] s=szstr.split(szdelim);
	  int Ssize=s.length;
	  
	  if (ir>=Ssize)
	  {
		  return "";
	  }
	  
	  String szRetStr=s[ir];
	  
	  return szRetStr;
	}

  /**
   * Evaluated once at class load, so it holds the load time in milliseconds rather than the time
   * of each access.
   */
  public static long setDate = setDate();
  
  public static long setDate() {
    Date today = new Date();
    Timestamp dt = new Timestamp(today.getTime());
    
    
    long tsDate = dt.getTime();
    
    return tsDate;
  }

  /**
   * month is 1-based and converted to Calendar's 0-based month. The result is the eight digits
   * year, month and day read as one number, the form getDateParts splits back into parts.
   */
  public static long setDate(int year, int month, int day) {
    SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
    Calendar c = Calendar.getInstance();
    c.set(year, month -1 , day);
    String dt = sdf.format(c.getTime());
    long ldt = Long.parseLong(dt); 
    return ldt;
  }

  /**
   * Results go back through the one-element arrays. An eight-digit number is split as yyyyMMdd
   * text. Shorter numbers are taken as epoch seconds and multiplied by 1000, and numbers of eleven
   * or more digits are taken as milliseconds. Unparseable text becomes 0, the epoch start.
   */
  public static boolean getDateParts(String nowDate, int[] year, int[] month, int[] day) {
	long nowTime = Env.formatL("L", nowDate);
    int len = Env.strLen(nowTime);
    if (len == 8) {
    	//We got the string date format YYYYMMDD
    	
    	year[0] = Integer.parseInt(nowDate.substring(0, 4));
    	month[0] = Integer.parseInt(nowDate.substring(4, 6));
    	day[0] = Integer.parseInt(nowDate.substring(6, 8));
		return true;
    }
    if (len < 11) {
      nowTime = nowTime * 1000;
    }
    Timestamp t = new Timestamp(nowTime);
    Date d = t;
    Calendar c = Calendar.getInstance();
    c.setTime(d);
    year[0] = c.get(Calendar.YEAR);
    month[0] = c.get(Calendar.MONTH) + 1;
    day[0] = c.get(Calendar.DAY_OF_MONTH);
    return true;
  }
  
  /**
   * Captured once at class load, in epoch seconds.
   */
  public static long SetTime = SetTime();
  
  public static long SetTime() {
    Date today = new Date();
    Timestamp dt = new Timestamp(today.getTime());
    long ts = dt.getTime() / 1000;
    return ts;
  }

  /**
   * month is 1-based. The milliseconds left in the Calendar from the current time are discarded by
   * the division by 1000.
   */
  public static long SetTime(int year, int month, int day, int hour, int minute, int second) {
    Calendar c = Calendar.getInstance();
    c.set(year, month-1, day, hour, minute, second);
    Date date = c.getTime();
    long ts = date.getTime() / 1000;
    return ts;
  }

  /**
   * Uses the same digit-count rule as getDateParts: fewer than 11 digits means seconds, otherwise
   * milliseconds. The parts come from the default time zone.
   */
  public static boolean getTimeParts(long nowTime, int[] year, int[] month, int[] day, int[] hour, int[] minute, int[] second) {
    int len = strLen(nowTime);
    
    if (len < 11) {
      nowTime = nowTime * 1000;
    }
    Timestamp t = new Timestamp(nowTime);
    Date d = t;
    Calendar c = Calendar.getInstance();
    c.setTime(d);
    year[0] = c.get(Calendar.YEAR);
    month[0] = c.get(Calendar.MONTH) + 1;
    day[0] = c.get(Calendar.DAY_OF_MONTH);
    hour[0] = c.get(Calendar.HOUR_OF_DAY);
    minute[0] = c.get(Calendar.MINUTE);
    second[0] = c.get(Calendar.SECOND);				    	
    return true;
  }
  
  /**
   * Replaces every literal occurrence, with no regex interpretation.
   */
  public static String searchreplace(String inputStr,String replacementFrom,String replacementTo)
  {
	  String output=inputStr.replace(replacementFrom, replacementTo);
	  return output;
  }

	/**
	 * Returns the first value of the parameter at the given position in the parameter map's value
	 * order. It is meant for indexes from 0 to getParamsCount - 1, alongside getParamName.
	 */
	public static String getParamTrim( HttpServletRequest  request, int number)
		{
			Map params= request.getParameterMap();
			Collection collectionParams=params.values();
			Object[] paramValues= collectionParams.toArray();
			String[] result= (String[])paramValues[number];
			return result[0];
		}
	
	public static int getParamsCount( HttpServletRequest  request)
	{
		return request.getParameterMap().size();
	}
	
	/**
	 * Walks the key iterator to the given position and returns that name trimmed; an index out of
	 * range leaves the result null.
	 */
	public static String getParamName( HttpServletRequest  request, int number)
	{
		Map params= request.getParameterMap();
		Iterator keysItr = params.keySet().iterator();
		String result=null;
		
		for ( int i = 0; i < params.size(); i++) {
			   if (i==number)
			   {
	      			result=keysItr.next().toString().trim();				
					break;
			   }
			   keysItr.next();
	     	}
		
		return result;
	}
	
	/**
	 * name needs at least three '$'-separated parts; the text before the first '.' in the third
	 * part becomes the request attribute key. For "a$b$grid.col" with value "5", the key is "grid"
	 * and the entry is "a$b$grid.col$5". Later entries for the same key are prepended with '|', so
	 * the newest comes first.
	 */
	public static boolean SetParam(HttpServletRequest  request, String name, String value )
	{
		String result;
		String [] nameParts=name.split("\\$");
		String[] keyParts= nameParts[2].split("\\.");
		String szName=keyParts[0];
		
		if (value.equals(""))
		{
			value="";
		}
		String entry=name+"$"+value;
		if (request.getAttribute(szName)==null)
		{
			request.setAttribute(szName, entry);
		}
		else
		{
			result=request.getAttribute(szName).toString();
			entry=entry+"|"+result;
			request.setAttribute(szName, entry);
		}

		return true;		
	}
	
	/**
	 * The same key derivation and prepending as the String overload, with the long written in
	 * decimal.
	 */
	public static boolean SetParam(HttpServletRequest  request, String name, long value )
	{
		String result;
		String [] nameParts=name.split("\\$");
		String[] keyParts= nameParts[2].split("\\.");
		String szName=keyParts[0];
		
		String entry=name+"$"+value;
		if (request.getAttribute(szName)==null)
		{
			request.setAttribute(szName, entry);
		}
		else
		{
			result=request.getAttribute(szName).toString();
			entry=entry+"|"+result;
			request.setAttribute(szName, entry);
		}

		return true;		
	}
	
	/**
	 * The same key derivation and prepending as the String overload, with the int written in
	 * decimal.
	 */
	public static boolean SetParam(HttpServletRequest  request, String name, int value )
	{
		String result;
		String [] nameParts=name.split("\\$");
		String[] keyParts= nameParts[2].split("\\.");
		String szName=keyParts[0];
		
		String entry=name+"$"+value;
		if (request.getAttribute(szName)==null)
		{
			request.setAttribute(szName, entry);
		}
		else
		{
			result=request.getAttribute(szName).toString();
			entry=entry+"|"+result;
			request.setAttribute(szName, entry);
		}

		return true;		
	}
	

	
	public static double Val(int i)
	{		
			return Double.valueOf(Integer.toString(i));
		
	}
	public static double Val(double i)
	{		
	return i;
	}
	
	/**
	 * Text that is not a number gives 0.
	 */
	public static double Val(String i)
	{
		try{
			return Double.valueOf(i);
		}catch(NumberFormatException ex){
					return 0;
		}
	}
	
	public static double Val(long i)
	{
		return Double.valueOf(i);
		
	}
	/**
	 * Returns a value from 0 up to val, excluding val; val must be positive or Random throws.
	 */
	public static long random(long val)
	{
		Random r = new Random();  
		long number = r.nextLong(val);
		return number;
		
	}
	
	public static int random(int val)
	{
		Random r = new Random();  
		int number = r.nextInt(val);
		return number;
		
	}
	
	/**
	 * Requires the "szUserID" session attribute; if it is absent, toString on null throws.
	 */
	public static String GetUserId(HttpSession session)
	{
		return session.getAttribute("szUserID").toString();
	}

	/**
	 * Maps single-letter column type codes to captions; the match is case-sensitive, so "c" and
	 * "C" differ, and any other code gives "Unknown".
	 */
	public static String ColumnTypeName(String szColumnType)
	{
		String szColumnTypeCaption="";
		if(szColumnType.equals("c")) {
				szColumnTypeCaption="Byte";
		}
		else if (szColumnType.equals("C")) {
			   szColumnTypeCaption="Unsigned byte";
		}else if (szColumnType.equals("s")) {
		      szColumnTypeCaption="Short integer";
		}
		else if (szColumnType.equals("S")) {
			   szColumnTypeCaption="Unsigned Short integer";
		}
		else if (szColumnType.equals("l")) {
			   szColumnTypeCaption="Long integer";
		}
		else if (szColumnType.equals("L")) {
			   szColumnTypeCaption="Unsigned long integer";
		}
		else if (szColumnType.equals("h")) {
			   szColumnTypeCaption="Int64";
		}
		else if (szColumnType.equals("H")) {
		      szColumnTypeCaption="Unsigned Int64";
		}
		else if (szColumnType.equals("b")) {
		      szColumnTypeCaption="Boolean";
		}
		else if (szColumnType.equals("f")) {
	    	  szColumnTypeCaption="Float";
		}
		else if (szColumnType.equals("d")) {
		      szColumnTypeCaption="Double";
		}
		else if (szColumnType.equals("X")) {
			   szColumnTypeCaption="String";
		}
		else if (szColumnType.equals("e")) {
	    	   szColumnTypeCaption="Encripted string";
		}
		else if (szColumnType.equals("x")) {
		      szColumnTypeCaption="Bytes";
		}
		else if (szColumnType.equals("t")) {
		      szColumnTypeCaption="Complex";
		}
		else if (szColumnType.equals("O")) {
		      szColumnTypeCaption="ObjNum";
		}
		else if (szColumnType.equals("o")) {
			   szColumnTypeCaption="OID";
		}
		else if (szColumnType.equals("D")) {
		      szColumnTypeCaption="Date";
		}
		else if (szColumnType.equals("T")) {
			  szColumnTypeCaption="Timestamp";
		}
		else
			szColumnTypeCaption="Unknown";
		
		return szColumnTypeCaption;
	}
	
	
	/**
	 * Groups codes into Number, String or Date. Most checks ignore case, but "d" and "e" match
	 * only in lower case, so "E" gives "Unknown" and "D" falls through to Date.
	 */
	public static String GetColumnExtraTypeName( String szColumnType)
	{
		String szColumnTypeCaption="";
		
		if (szColumnType.equalsIgnoreCase("c") ||
			szColumnType.equalsIgnoreCase("s") ||
		    szColumnType.equalsIgnoreCase("L") ||
		    szColumnType.equalsIgnoreCase("h") ||
		    szColumnType.equalsIgnoreCase("f") ||
		    szColumnType.equals("d")||
		    szColumnType.equalsIgnoreCase("O"))
		{
			szColumnTypeCaption="Number";
		}else
			if (szColumnType.equalsIgnoreCase("X") ||
			    szColumnType.equals("e"))
			{
				szColumnTypeCaption="String";
			}
		else
			if (szColumnType.equalsIgnoreCase("D")||
				szColumnType.equalsIgnoreCase("T"))
			{
				szColumnTypeCaption="Date";
			}
		else
			szColumnTypeCaption="Unknown";
		
		return szColumnTypeCaption;
	}
	
	/**
	 * Subtracts the given years, months and days from today's date fields and sets the time to
	 * midnight. Calendar's default leniency rolls negative fields over, so going two months back
	 * from month index 0 lands in November of the previous year. Returns epoch seconds.
	 */
	public static long GetDateReduceElement(int year, int month, int day)
	{
		long date;
		Calendar c = Calendar.getInstance();
	    c.set(c.get(Calendar.YEAR)-year, c.get(Calendar.MONTH)-month, c.get(Calendar.DAY_OF_MONTH)-day, 0, 0,0);
	    date=c.getTimeInMillis()/1000;
		return date;
	}
	
	/**
	 * Scales, rounds half up and scales back: Round(2.346, 2) gives 234.6, then 235, then 2.35. A
	 * negative Rpl rounds to tens or hundreds, so Round(1234, -2) gives 1200.
	 */
	public static double Round(double Rval, int Rpl) 
	{
	  double p = Math.pow(10, Rpl);
	  Rval = Rval * p;
	  double tmp = Math.round(Rval);
	  return tmp / p;
	}
	
	/**
	 * Reads the file relative to the web root. Lines containing '@' are skipped and all double
	 * quotes are removed. Any read error returns the lines collected so far.
	 */
	public static LinkedList ReadEnum(ServletContext application,String file)
	{
				
		LinkedList listPairs = new LinkedList();
		
		// The try-with-resources closes both readers, even when reading fails partway.
		try(
			FileReader reader=     new FileReader( application.getRealPath("/")+file);
			BufferedReader in = new BufferedReader(reader)){
			
			String str=""; 
	
	    	while((str=in.readLine())!=null) 			
	        {
	    		//ignore the lines containing @
	    		if (str.indexOf("@")==-1)
	    		{
	    			String tmpStr=str;
			  
			  //Remove all double-quote chars from the line
			  java.util.regex.Pattern p = java.util.regex.Pattern.compile("\"");
			  java.util.regex.Matcher matcher =p.matcher(tmpStr);
			  tmpStr =matcher.replaceAll("");		  		 
			  listPairs.add(tmpStr);
	    		}
	        }
	    	
	
		 return listPairs;

		}catch(Exception e){}		
		return listPairs;
	
	}

	
	/**
	 * Joins the event name label, the version label, the configured eos.version and the company
	 * name with non-breaking spaces. Any failure leaves the result as "", since the assignment
	 * happens only after the whole string is built.
	 */
	public static String getEosDetails()
	{
		EosConfigManager eosmng = new EosConfigManager();
		EosConfig TheEos = eosmng.getEosConfig();
		String result="";
		try{
			result=Env.getMsg("EVENT_EOS_NAME")+"&nbsp;"
				+Env.getMsg("EVENT_EOS_VERSION")+"&nbsp;"+Config.ReadFromBundle(ConfConstants.DEFAULT_CONF_NAME,"eos.version",	"")+
				"&nbsp;-"+TheEos.getCompany_name();
		}catch (Exception e){};
		return result;
	}

	
}
