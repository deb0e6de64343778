package com.bravedex.Infras.ut;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Formats one value with a C printf format, e.g. "%.9d" gives 9 zero-padded digits and "%.12f"
 * 12 decimals. The text around the conversion is kept and "%%" stands for "%".
 */
public class PrintfFormat {

	private static final Pattern SPEC = Pattern.compile("%([-+ 0#]*)(\\d*)(?:\\.(\\d+))?([dioxXfeEgGsc%])");

	private final String format;

	public PrintfFormat(String format) {
		this.format = format;
	}

	public String sprintf(long value) {
		return sprintf((Object) Long.valueOf(value));
	}

	public String sprintf(double value) {
		return sprintf((Object) Double.valueOf(value));
	}

	public String sprintf(Object value) {
		Matcher m = SPEC.matcher(format);
		StringBuffer out = new StringBuffer();
		boolean used = false;
		while (m.find()) {
			String conversion = m.group(4);
			String text = "%";
			if (!conversion.equals("%")) {
				text = used ? "" : convert(m.group(1), m.group(2), m.group(3), conversion.charAt(0), value);
				used = true;
			}
			m.appendReplacement(out, Matcher.quoteReplacement(text));
		}
		m.appendTail(out);
		return out.toString();
	}

	private static String convert(String flags, String width, String precision, char conversion, Object value) {
		String body;
		switch (conversion) {
		case 'd': case 'i':
			// C's precision on an integer is its least number of digits, padded with zeros.
			long l = (value instanceof Number) ? ((Number) value).longValue() : Long.parseLong(value.toString().trim());
			String digits = Long.toString(Math.abs(l));
			int least = precision == null ? 1 : Integer.parseInt(precision);
			while (digits.length() < least) {
				digits = "0" + digits;
			}
			body = (l < 0 ? "-" : flags.indexOf('+') > -1 ? "+" : flags.indexOf(' ') > -1 ? " " : "") + digits;
			if (precision == null && flags.indexOf('0') > -1 && flags.indexOf('-') == -1 && width.length() > 0) {
				return String.format(Locale.ROOT, "%0" + width + "d", l);
			}
			break;
		case 's':
			body = String.valueOf(value);
			if (precision != null && body.length() > Integer.parseInt(precision)) {
				body = body.substring(0, Integer.parseInt(precision));
			}
			break;
		case 'c':
			body = String.valueOf(value).substring(0, 1);
			break;
		default:
			// f, e, g, o and x follow Java's Formatter, which writes them as C does.
			Object number = value;
			if (conversion == 'o' || conversion == 'x' || conversion == 'X') {
				number = Long.valueOf(((Number) value).longValue());
			} else if (!(value instanceof Double) && value instanceof Number) {
				number = Double.valueOf(((Number) value).doubleValue());
			}
			return String.format(Locale.ROOT, "%" + flags + width + (precision == null ? "" : "." + precision) + conversion, number);
		}
		if (width.length() > 0) {
			String pad = "%" + (flags.indexOf('-') > -1 ? "-" : "") + width + "s";
			body = String.format(Locale.ROOT, pad, body);
		}
		return body;
	}
}
