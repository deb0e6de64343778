/*
 * Static helpers for servlet pages. They read request parameters, session attributes,
 * config-bundle keys and message keys as strings, and re-decode parameters and messages from
 * ISO-8859-1 bytes as UTF-8. They build HTML fragments: a company header and a charset meta tag.
 * They convert between Unix seconds, milliseconds and yyyyMMdd numbers through Calendar in the JVM
 * default time zone, and coerce values to String, int, long, double, boolean or short, returning
 * zero, false or "" instead of throwing on most bad input. There is no instance state; the static
 * fields setDate and SetTime hold the time taken when the class is initialised.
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

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class Util {

    /**
     * Pads on the right with '!' up to NumberOfChars, so "ab" with 5 gives "ab!!!". When the input
     * is already that long or longer, iCharMore is zero or negative, the loop does not run and the
     * input comes back unchanged. A null input throws.
     */
    public static String AddEmptyChars(String SzInValue, int NumberOfChars) {
        String SzEmptyChars = "";
        int iCharMore = NumberOfChars - SzInValue.length();
        for (int i = 0; i < iCharMore; i++) {
            SzEmptyChars += "!";
        }
        String SzStringWithDigits = SzInValue + SzEmptyChars;
        return SzStringWithDigits;
    }

    /**
     * Builds a one-row, two-cell table: company name, address and phone in the first cell, and the
     * logo in the second. The img src is getPath() followed by the configured logo path, written
     * without quotes around it.
     */
    public static String Print_header_info() {
        EosConfigManager eosmng = new EosConfigManager();
        EosConfig thEosConfig = eosmng.getEosConfig();

        String result = "<table width=\"100%\" cellpadding=\"3\" cellspacing=\"2\"><tr valign=\"top\">"
                + "<td>" + thEosConfig.getCompany_name() + "<br/>"
                + thEosConfig.getCompany_address() + "<br/>"
                + thEosConfig.getCompany_phone_number() + "</td>"
                + "<td align=\"left\"><img src=" + getPath()
                + thEosConfig.getCompany_logo_path()
                + " style=\"width:110px;height: 110px\" /></td>" + "</tr>"
                + "</table>";
        return result;

    }

    public static String GetDateFormat() {
        return "dd/mm/yyyy";
    }

    /**
     * Stores the value under the key, replacing any earlier value, and always returns true.
     */
    public static boolean SetSessionParam(HttpSession session, String key,
            String Val) {
        session.setAttribute(key, Val);
        return true;
    }

    public static String getParam(HttpServletRequest request, String paramName) {
        // The container's String is turned back into ISO-8859-1 bytes and reinterpreted as UTF-8,
        // so multi-byte characters decoded one byte at a time come out as single characters.
        String szReturned = request.getParameter(paramName);
        try {
            if (szReturned != null)
                szReturned = new String(
                        request.getParameter(paramName).getBytes("ISO-8859-1"),
                        "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // A missing parameter ends up as "", so callers get "" rather than null.
        if (szReturned == null)
            szReturned = "";
        String defaultValue = "";
        String paramValue = "";
        defaultValue = "";
        paramValue = szReturned;

        if (paramValue != null) {
            return paramValue;
        } else {
            return defaultValue;
        }
    }

    public static String Trim(String val) {
        // A null value throws NullPointerException.
        return val.trim();
    }

    public static String GetFileUncoding(ServletContext application) {
        // Reads default_language from the default bundle ("" when absent), asks Language for its
        // encoding, and emits a Content-Type meta tag with that charset plus an X-UA-Compatible
        // tag.
        String Default_Language = Config.ReadFromBundle(ConfConstants.DEFAULT_CONF_NAME,
                "default_language", "");
        String DocumentEncoding = Language
                .getSelectedLaguageEncoding(Default_Language);
        String Uncoding = "<META HTTP-EQUIV=\"Content-Type\" CONTENT=\"text/html; charset="
                + DocumentEncoding + "\"> "
                + "<meta http-equiv=\"X-UA-Compatible\" content=\"IE=8\" />";
        return Uncoding;
    }

    public static String Desval(String val) {
        // Returns "" for null by catching the NullPointerException from calling toString on it.
        try {
            return val.toString();
        } catch (NullPointerException nx) {
            return "";
        }
    }

    public static String getConst(ServletContext application, String category,
            String param) {
        // The bundle key is category and param joined by a dot and lowercased, so "Mail" and
        // "Host" look up "mail.host".
        String line = category + "." + param;
        // This check is outside the try, so a null category throws NullPointerException here; an
        // empty category looks up the param alone.
        if (category.equals(""))
            line = param;

        String szVal = "";
        try {
            // Any failure during the lookup is swallowed and leaves szVal as "".
            szVal = Util.formatS("S",
                    Config.ReadFromBundle(ConfConstants.DEFAULT_CONF_NAME, line.toLowerCase(), ""));
        } catch (Exception e) {
        }

        return szVal;
    }

    public static String getConst(ServletContext application, String param) {
        String szVal = "";
        try {
            // Same lookup as the three-argument form, with the lowercased param used as the whole
            // key.
            szVal = Util.formatS("S",
                    Config.ReadFromBundle(ConfConstants.DEFAULT_CONF_NAME, param.toLowerCase(), ""));
        } catch (Exception e) {
        }
        return szVal;
    }

    public static String printf(String szFormat, String pattern, int val) {
        // The output comes entirely from PrintfFormat with the given pattern.
        return new PrintfFormat(pattern).sprintf(val);
    }

    public static String printf(String szFormat, String pattern, float val) {
        return new PrintfFormat(pattern).sprintf(val);
    }

    public static String printf(String szFormat, String pattern, double val) {
        return new PrintfFormat(pattern).sprintf(val);
    }

    public static String formatTS(String szFormat, long val) {

        // val is in Unix seconds; 0 means no time and yields "".
        if (val == 0)
            return "";

        // Seconds are scaled to milliseconds for Timestamp. The formatted text uses the JVM
        // default time zone and ends with a trailing space.
        java.sql.Timestamp t = new Timestamp(val * 1000);
        java.util.Date d = t;
        SimpleDateFormat formatter = new SimpleDateFormat(
                "dd/MM/yyyy HH:mm:ss ");
        String format = formatter.format(d);
        return format;
    }

    public static String formatTS(String szFormat, String val) {

        // Only "0" and "" give the empty result. Non-numeric text reaches formatL, becomes 0 and
        // is formatted as the epoch instead. A null val throws at equals.
        if (val.equals("0") || val.equals(""))
            return "";

        long l = formatL("L", val);
        java.sql.Timestamp t = new Timestamp(l * 1000);
        java.util.Date d = t;
        SimpleDateFormat formatter = new SimpleDateFormat(
                "dd/MM/yyyy HH:mm:ss ");
        String format = formatter.format(d);
        return format;
    }

    /**
     * Takes seconds like formatTS, but an empty or null pattern falls back to a 12-hour clock with
     * an AM/PM marker.
     */
    public static String formatTSH(String szFormat, String val) {

        if (val.equals("0") || val.equals(""))
            return "";
        long l = formatL("L", val);
        java.sql.Timestamp t = new Timestamp(l * 1000);
        java.util.Date d = t;
        if (szFormat == null || szFormat.equals("")) {
            szFormat = "dd/MM/yyyy hh:mm:ss a";
        }
        SimpleDateFormat formatter = new SimpleDateFormat(szFormat);
        String format = formatter.format(d);
        return format;
    }

    public static long formatDTS(String szFormat, String szDate) {
        // Parses with the deprecated Date(String) constructor, which throws
        // IllegalArgumentException on unparseable text. The result is in milliseconds, not the
        // seconds used by the other time helpers.
        Date d = new Date(szDate);
        return d.getTime();
    }

    
    /**
     * A null val makes toString throw, and the catch turns that into "", so null comes out as an
     * empty string.
     */
    public static String formatS(String szFormat, Object val) {
        String s = "";
        try {
            s = val.toString();
        } catch (Exception EX) {

            s = "";
        }
        return formatS(szFormat, s);

    }

    public static String formatS(String szFormat, float val) {
        String s = Float.toString(val);
        return formatS(szFormat, s);
    }

    public static String formatS(String szFormat, long val) {
        String s = Long.toString(val);
        return formatS(szFormat, s);
    }

    public static String formatS(String szFormat, int val) {
        String s = Integer.toString(val);
        return formatS(szFormat, s);
    }

    public static String formatS(String szFormat, String val) {
        return val;
    }

    /**
     * On the first non-digit character in the plain text, which for a double is at least the '.',
     * the value is reprinted with 12 decimals and trailing zeros are cut off.
     */
    public static String formatS(String szFormat, double val) {
        String s = String.valueOf(val);
        int LastNoZero = 0;
        int k = 0;
        for (int j = 0; j < s.length(); j++) {
            if (!Character.isDigit(s.charAt(j))) {
                String Val = printf("F", "%.12f", val);

                // LastNoZero tracks the index of the last character that is not '0'. Reaching the
                // '.' sets it to the digit before it, so the point itself is dropped when no later
                // nonzero digit follows.
                for (k = 0; k < Val.length(); k++) {
                    if (Val.charAt(k) != '0')
                        LastNoZero = k;
                    if (Val.charAt(k) == '.')
                        LastNoZero = k - 1;
                }

                // Traces: "2.500000000000" keeps indices 0 to 2 and gives "2.5"; "10.000000000000"
                // stops at index 1 and gives "10".
                Val = Val.substring(0, LastNoZero + 1);
                return Val;
            }
        }

        return s;
    }

    /**
     * Any parse failure, including null, "" or "12.5", returns 0, so a real 0 and bad input look
     * the same.
     */
    public static long formatL(String szFormat, String Val) {
        try {
            long l = Long.parseLong(Val);
            return l;
        } catch (Exception e) {
            return 0;
        }
    }

    public static long formatL(String szFormat, int Val) {
        try {
            long l = Long.parseLong(Integer.toString(Val));
            return l;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Booleans map to 1 or 0. Other objects are parsed from their toString text, so Long 5 gives 5
     * and "5.0" gives 0. A null val throws NullPointerException inside the try and yields 0.
     */
    public static int formatN(String szFormat, Object val) {

        try {

            if (val instanceof Boolean) {
                return ((Boolean) val).booleanValue() ? 1 : 0;
            }
            int Rint = formatN("N", val.toString());
            return Rint;
        } catch (Exception e) {
            return 0;
        }

    }

    public static int formatN(String szFormat, int val) {
        return val;
    }

    public static int formatN(String szFormat, String val) {

        try {
            // Text outside int range, or null, throws NumberFormatException, which becomes 0.
            int i = Integer.parseInt(val);
            return formatN(szFormat, i);
        } catch (NumberFormatException ex) {

            return 0;
        }
    }

    public static int formatN(String szFormat, long val) {

        try {
            // The cast keeps only the low 32 bits, so values outside int range wrap: 2147483648L
            // becomes -2147483648.
            int i = (int) val;
            return formatN(szFormat, i);
        } catch (NumberFormatException ex) {

            return 0;
        }
    }

    public static double formatF(String szformat, double val) {
        return val;
    }

    /**
     * Unparseable text gives 0. Double.parseDouble throws NullPointerException for null, which
     * this catch does not handle.
     */
    public static double formatF(String szformat, String val) {
        try {
            double Val = Double.parseDouble(val);
            return Val;
        } catch (NumberFormatException ex) {

            return 0;
        }
    }

    public static double formatF(String szformat, int val) {
        try {
            String s = Integer.toString(val);
            double Val = Double.parseDouble(s);
            return formatF(szformat, Val);
        } catch (NumberFormatException ex) {

            return 0;
        }
    }

    /**
     * szformat carries a two-character prefix followed by a decimal count. A format of length two
     * or less returns the value unrounded, and a non-numeric suffix yields 0.
     */
    public static double formatF(String szformat, float val) {
        try {

            double lresult = val;
            int iPrecision = 0;
            if (szformat.length() <= 2) {
                return lresult;
            }
            // precision follows the two-character format prefix
            iPrecision = Integer.parseInt(szformat.substring(2, szformat.length()));
            // BigDecimal(val) takes the exact binary value of the float. With precision 2, 1.005f
            // is really 1.00499999523…, so half-up rounding gives 1.0, not 1.01.
            BigDecimal result = new BigDecimal(val).setScale(iPrecision, BigDecimal.ROUND_HALF_UP);
            lresult = Double.parseDouble(result.toString());
            return lresult;

        } catch (NumberFormatException ex) {

            return 0;
        }
    }

    public static double formatDB(String szFormat, String val) {
        try {
            return Double.parseDouble(val);
        } catch (NumberFormatException ex) {

            return 0;
        }
    }

    /**
     * Passes the number on as text with format "D", so the same 8-digit versus timestamp rules
     * apply.
     */
    public static String formatD(String szFormat, long val) {
        return formatD("D", Long.toString(val));
    }

    /**
     * Output is dd/MM/yyyy with month and day zero-padded to two digits. A NumberFormatException
     * from getDateParts gives "00/00/0000".
     */
    public static String formatD(String szFormat, String val) {
        try {
            String y = "", m = "", d = "";
            int year[] = new int[1];
            int month[] = new int[1];
            int day[] = new int[1];
            getDateParts(val, year, month, day);
            y = Integer.toString(year[0]);
            m = Integer.toString(month[0]);
            if (month[0] < 10)
                m = "0" + m;
            d = Integer.toString(day[0]);
            if (day[0] < 10)
                d = "0" + d;

            return d + "/" + m + "/" + y;

        } catch (NumberFormatException nx) {
            return "00/00/0000";
        }

    }

    /**
     * Parses date text to Unix seconds. An empty, null, "T" or "t" format means dd/MM/yyyy
     * HH:mm:ss.
     */
    public static String formatT(String szFormat, String val) {
        // year month date format "T"

        if (szFormat == null || szFormat.equals("") || szFormat.equals("T")
                || szFormat.equals("t")) {
            szFormat = "dd/MM/yyyy HH:mm:ss";
        }

        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(szFormat);
        sdf.setCalendar(c);
        Date date = null;

        try {
            date = sdf.parse(val);
            return Long.toString(date.getTime() / 1000);

        } catch (ParseException e) {
            // Text that cannot be parsed comes back unchanged, so callers receive either a seconds
            // value or the original input.
            return val;
        }
    }

    public static boolean formatB(String szFormat, String val) {
        // Any non-empty string except exactly "false" is true, so "FALSE" and "0" both give true.
        if (val != null && val.length() > 0 && !val.equals("false"))
            return true;
        return false;
    }

    public static boolean formatB(String szFormat, int val) {
        // Only positive values are true.
        if (val <= 0)
            return false;

        return true;
    }

    public static boolean formatB(String szFormat, float val) {
        // NaN is not <= 0, so a NaN input returns true.
        if (val <= 0)
            return false;

        return true;
    }

    public static boolean formatB(String szFormat, double val) {
        // As with the float form, NaN returns true because the comparison is false.
        if (val <= 0)
            return false;

        return true;
    }

    public static boolean formatB(String szFormat, long val) {
        if (val <= 0)
            return false;

        return true;
    }

    public static short formatSh(String szFormat, int val) {

        try {
            // Values outside the short range, such as 40000, make parseShort throw and give 0.
            short i = Short.parseShort(String.valueOf(val));
            return i;
        } catch (NumberFormatException ex) {

            return 0;
        }
    }

    public static short formatSh(String szFormat, String val) {

        try {
            // A null String goes through String.valueOf(Object) and becomes "null", which fails to
            // parse and gives 0.
            short i = Short.parseShort(String.valueOf(val));
            return i;
        } catch (NumberFormatException ex) {

            return 0;
        }
    }

    public static String getPath() {
        String status = "";
        String path = null;
        try {

            // If RunTimeEnv.isEclipse throws, status stays "", neither branch matches and null is
            // returned, which Print_header_info would then concatenate as the text "null".
            if (RunTimeEnv.isEclipse()) {
                status = "1";
            } else {
                status = "0";
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (status.equals("1")) {
            // testing path
            path = "/Eos/Wed/";
        } else if (status.equals("0")) {
            path = "/Wed/";
        }
        return path;

    }

    public static String GetSessionParam(HttpSession session, String key) {
        String Param = "";
        try {
            // A missing attribute makes toString throw on null; the catch turns that into "".
            Param = session.getAttribute(key).toString();
        } catch (Exception e) {
        }
        return Param;
    }

    public static String getMsg(String... args) {
        String szResult = "";
        try {
            // Re-decodes the message text from ISO-8859-1 bytes as UTF-8, as getParam does for
            // parameters.
            szResult = new String(PropertiesReader.getKeyVal(args).getBytes(
                    "ISO-8859-1"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return szResult;
    }

    public static int strLen(int val) {
        // Counts the characters of the decimal text, including any sign or point: strLen(-5) is 2
        // and strLen(1.0f) is 3. getDateParts and getTimeParts use this digit count to tell
        // seconds from milliseconds.
        String s = String.valueOf(val);
        return s.length();
    }

    public static int strLen(float val) {
        String s = String.valueOf(val);
        return s.length();
    }

    public static int strLen(double val) {
        String s = String.valueOf(val);
        return s.length();
    }

    public static int strLen(long val) {
        String s = String.valueOf(val);
        return s.length();
    }

    public static int strLen(String str) {
        try {
            // A null string counts as length 0.
            return str.length();
        } catch (NullPointerException nx) {

            return 0;
        }
    }

    public static String Split(String szstr, String szdelim, int ir) {
        // A null string is logged and yields "".
        if (szstr == null) {
            OMSLogger.WriteLog("String in Util.Split is null.");
            return "";
        }

        // These delimiters are regex metacharacters and are escaped to match literally. Any other
        // delimiter is used as a regex as given, and a null delimiter throws.
        if (szdelim.equals("|") || szdelim.equals(":") || szdelim.equals(";")
                || szdelim.equals(".") || szdelim.equals("/")
                || szdelim.equals("@") || szdelim.equals("^")) {
            szdelim = "\\" + szdelim;
        }

        // Split("a|b|c", "|", 1) escapes to "\\|", splits into a, b and c, and returns "b".
        // String.split drops trailing empty fields, so "a|b|" asked for index 2 returns "".
        String[] s = szstr.split(szdelim);
        int Ssize = s.length;

        // An index past the last field gives "". A negative index is not checked and throws.
        if (ir >= Ssize) {
            return "";
        }
        String szRetStr = s[ir];
        return szRetStr;

    }



    /**
     * Holds the current time in milliseconds, taken once when the class is initialised and not
     * refreshed.
     */
    public static long setDate = setDate();

    /**
     * Returns the current time in milliseconds; the Timestamp wrap does not change the value.
     */
    public static long setDate() {

        /* Declare the time now. */
        Date today = new Date();
        /* Convert the date to milliseconds. */
        java.sql.Timestamp dt = new java.sql.Timestamp(today.getTime());
        /* Retrieving the time from the date. */
        long tsDate = dt.getTime();
        return tsDate;
    }

    /**
     * Takes a 1-based month and shifts it for Calendar's 0-based months. It returns the yyyyMMdd
     * text as an 8-digit number, the form getDateParts reads directly. DATE_FORMAT is initialised
     * after the static time fields, which do not use it.
     */
    public static long setDate(int year, int month, int day) {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
        Calendar c = Calendar.getInstance();
        c.set(year, month - 1, day);
        String dt = sdf.format(c.getTime());
        long ldt = Long.parseLong(dt);

        return ldt;
    }

    /**
     * Results are returned through single-element arrays. It always returns true.
     */
    public static boolean getDateParts(String nowDate, int year[], int month[],
            int day[]) {

        long nowTime = formatL("L", nowDate);
        int len = strLen(nowTime);
        // Eight digits are read as yyyyMMdd without any range check, so 12345678 gives year 1234,
        // month 56 and day 78.
        if (len == 8) {
            year[0] = Integer.parseInt(nowDate.substring(0, 4));
            month[0] = Integer.parseInt(nowDate.substring(4, 6));
            day[0] = Integer.parseInt(nowDate.substring(6, 8));
            return true;
        }

        // Under 11 digits, the value is treated as seconds and scaled; 13-digit millisecond values
        // are used as is. Non-numeric text parses to 0 and lands on the epoch. Leading zeros are
        // lost first, so "00012345" is taken as seconds, not as yyyyMMdd.
        if (len < 11)
            nowTime = nowTime * 1000;

        java.sql.Timestamp t = new Timestamp(nowTime);
        java.util.Date d = t;

        Calendar c = Calendar.getInstance();
        c.setTime(d);
        year[0] = c.get(Calendar.YEAR);
        month[0] = c.get(Calendar.MONTH) + 1;
        day[0] = c.get(Calendar.DAY_OF_MONTH);
        return true;
    }

    /**
     * Holds the current Unix time in seconds, taken once when the class is initialised.
     */
    public static long SetTime = SetTime();

    public static long SetTime() {

        /* Declare the time now. */
        Date today = new Date();
        /* Convert the date to milliseconds. */
        java.sql.Timestamp dt = new java.sql.Timestamp(today.getTime());

        /* Retrieving the time from the date. */
        long ts = dt.getTime() / 1000;
        return ts;
    }

    public static long SetTime(int year, int month, int day, int hour,
            int minute, int second) {

        // Calendar is lenient by default, so month 13 rolls into January of the next year. The
        // leftover milliseconds from getInstance are dropped by the division.
        Calendar c = Calendar.getInstance();
        c.set(year, month - 1, day, hour, minute, second);

        Date date = c.getTime();
        long ts = date.getTime() / 1000;
        return ts;
    }

    public static boolean getTimeParts(long nowTime, int year[], int month[],
            int day[], int hour[], int minute[], int second[]) {

        // Applies the same digit-count rule as getDateParts: under 11 digits counts as seconds.
        int len = strLen(nowTime);
        if (len < 11)
            nowTime = nowTime * 1000;

        java.sql.Timestamp t = new Timestamp(nowTime);
        java.util.Date d = t;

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


    public static String getParamTrim(HttpServletRequest request, int number) {

        // Picks the parameter at position number in the map's value order and returns its first
        // value, untrimmed. An out-of-range index throws ArrayIndexOutOfBoundsException.
        Map params = request.getParameterMap();
        Collection collectionParams = params.values();

        Object[] paramValues = collectionParams.toArray();

        String[] result = (String[]) paramValues[number];

        return result[0];
    }

    /**
     * Counts distinct parameter names, not values.
     */
    public static int getParamsCount(HttpServletRequest request) {
        return request.getParameterMap().size();
    }

    public static String getParamName(HttpServletRequest request, int number) {

        Map params = request.getParameterMap();

        // Advances the key iterator until it reaches position number and returns that name
        // trimmed. A negative index or one at or past the size yields null.
        Iterator keysItr = params.keySet().iterator();

        String result = null;
        int i = 0;
        while (i < params.size()) {
            if (i == number) {
                result = keysItr.next().toString().trim();
                return result;
            }

            i++;
            keysItr.next();

        }
        return result;
    }

    public static String GetUserId(HttpSession session) {
        // A missing szUserID attribute throws NullPointerException.
        return session.getAttribute("szUserID").toString();
    }

    // reduce for calendar date and localdate
    public static long GetDateReduceElement(int year, int month, int day)

    {

        // Sets today's year, month and day, each reduced by the arguments, at midnight. Lenient
        // Calendar normalises underflow: day 3 minus 5 rolls back into the previous month. The
        // result is in seconds.
        Calendar c = Calendar.getInstance();
        c.set(c.get(Calendar.YEAR) - year, c.get(Calendar.MONTH) - month,
                c.get(Calendar.DAY_OF_MONTH) - day, 0, 0, 0);
        return c.getTimeInMillis() / 1000;
    }

    // reduce for calendar date and unix date
    public static long GetDateReduceElement(long date, int year, int month,
            int day)

    {
        // Same as the previous form, but the base is the given Unix seconds instead of now.
        java.sql.Timestamp t = new Timestamp(date * 1000);
        java.util.Date d = t;
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.set(c.get(Calendar.YEAR) - year, c.get(Calendar.MONTH) - month,
                c.get(Calendar.DAY_OF_MONTH) - day, 0, 0, 0);
        return c.getTimeInMillis() / 1000;
    }

    // reduce for calendar date and unix date
    public static long GetDateReduceElement(long date, int year, int month,
            int day, int hour, int min, int sec)

    {
        // Also subtracts hours, minutes and seconds, normalising any underflow, instead of
        // resetting the time to midnight.
        java.sql.Timestamp t = new Timestamp(date * 1000);
        java.util.Date d = t;
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.set(c.get(Calendar.YEAR) - year, c.get(Calendar.MONTH) - month,
                c.get(Calendar.DAY_OF_MONTH) - day,
                c.get(Calendar.HOUR_OF_DAY) - hour,
                c.get(Calendar.MINUTE) - min, c.get(Calendar.SECOND) - sec);

        return c.getTimeInMillis() / 1000;
    }

    // add for calendar date and unix date
    public static long GetDateAddElement(long date, int year, int month, int day)

    {
        // Adds the offsets to the date in seconds and resets the time to midnight. Overflowing
        // fields roll forward, for example day 31 plus 1.
        java.sql.Timestamp t = new Timestamp(date * 1000);
        java.util.Date d = t;
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.set(c.get(Calendar.YEAR) + year, c.get(Calendar.MONTH) + month,
                c.get(Calendar.DAY_OF_MONTH) + day, 0, 0, 0);
        return c.getTimeInMillis() / 1000;
    }

    private static String DATE_FORMAT = "yyyyMMdd";

    /**
     * Scales by 10^Rpl, rounds with Math.round, which rounds halves toward positive infinity, and
     * scales back. Round(1.25, 1) gives 1.3, but Round(-1.25, 1) gives -1.2.
     */
    public static double Round(double Rval, int Rpl) {
        double p = Math.pow(10, Rpl);
        Rval = Rval * p;
        double tmp = Math.round(Rval);
        return tmp / p;
    }



    public static LinkedList ReadEnum(ServletContext application,
            String file) {

        LinkedList<String> listPairs = new LinkedList<String>();
        // The file path is resolved against the web application's root directory.
        try (FileReader reader = new FileReader(application.getRealPath("/")
                    + file);
            BufferedReader in = new BufferedReader(reader)) {
            String str = "";
            // convert string to string list
            while ((str = in.readLine()) != null) {
                // Lines containing '@' are skipped; every other line is kept with all double
                // quotes removed.
                if (str.indexOf("@") == -1) {
                    String tmpStr = str;
                    java.util.regex.Pattern p = java.util.regex.Pattern
                            .compile("\"");
                    java.util.regex.Matcher matcher = p.matcher(tmpStr);
                    tmpStr = matcher.replaceAll("");
                    listPairs.add(tmpStr);
                }
            }
            return listPairs;
        } catch (Exception e) {
        }
        // Any failure while opening or reading is swallowed, so the caller gets the lines
        // collected so far, or an empty list.
        return listPairs;


    }

    

    
    public static String getEosDetails() {
        EosConfigManager eosmng = new EosConfigManager();
        EosConfig TheEos = eosmng.getEosConfig();

        String result = "";
        try {
            // Joins the name and version messages and the configured eos.version with non-breaking
            // spaces, then adds the company name. Any exception leaves "".
            result =

                    getMsg("EVENT_EOS_NAME") + "&nbsp;"
                            + getMsg("EVENT_EOS_VERSION") + "&nbsp;"
                            + Config.ReadFromBundle(ConfConstants.DEFAULT_CONF_NAME, "eos.version", "")
                            + "&nbsp;-" + TheEos.getCompany_name();
        } catch (Exception e) {
        }
        return result;
    }
    
    
    
    public static void main(String[] args) {
       
        
    }

}
