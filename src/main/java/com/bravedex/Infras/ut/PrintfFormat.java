package com.bravedex.Infras.ut;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Formats one value with a C printf format, e.g. "%.9d" gives 9 zero-padded digits and "%.12f"
 * 12 decimals. The text around the conversion is kept.
 */
public class PrintfFormat {

	/**
	 * Only a conversion with an explicit precision is replaced. "%d", "%5d" or "%s" do not match
	 * and stay in the output as plain text.
	 */
	private static final Pattern SPEC = Pattern.compile("%\\.(\\d+)([df])");

	private final String format;

	public PrintfFormat(String format) {
		this.format = format;
	}

	public String sprintf(long value) {
		return sprintf((Number) Long.valueOf(value));
	}

	public String sprintf(double value) {
		return sprintf((Number) Double.valueOf(value));
	}

	private String sprintf(Number value) {
		Matcher m = SPEC.matcher(format);
		StringBuffer out = new StringBuffer();
		while (m.find()) {
			String text;
			// Every match gets the same value, so "%.2f to %.2f" prints it twice.
			if (m.group(2).equals("d")) {
				// C's precision on an integer is its least number of digits, padded with zeros.
				long l = value.longValue();
				String digits = Long.toString(Math.abs(l));
				// With "%.9d", 42 gives "000000042" and -42 gives "-000000042". The sign is not
				// counted among the digits, as in C.
				int least = Integer.parseInt(m.group(1));
				while (digits.length() < least) {
					digits = "0" + digits;
				}
				text = (l < 0 ? "-" : "") + digits;
			} else {
				// Locale.ROOT keeps the decimal separator a dot whatever the default locale is.
				text = String.format(Locale.ROOT, "%." + m.group(1) + "f", value.doubleValue());
			}
			// quoteReplacement stops appendReplacement from reading "$" or "\" in the text as
			// group references.
			m.appendReplacement(out, Matcher.quoteReplacement(text));
		}
		m.appendTail(out);
		return out.toString();
	}
}
