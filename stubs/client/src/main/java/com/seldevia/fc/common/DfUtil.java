// Stand-in for the repository client library's utilities (com.seldevia.fc.common.DfUtil).
package com.seldevia.fc.common;

/** Small conversions. */
public class DfUtil {
	private DfUtil() {
	}

	/** @return the text with each single quote doubled, for a DQL string literal. */
	public static String escapeQuotedString(String text) {
		return text == null ? null : text.replace("'", "''");
	}

	/** @return true when the text is 16 hex digits. */
	public static boolean isObjectId(String text) {
		return text != null && text.matches("[0-9a-fA-F]{16}");
	}

	/** @return true for "true", "t", "yes", "y", "1" (any case). */
	public static boolean toBoolean(String text) {
		if (text == null) {
			return false;
		}
		String t = text.trim().toLowerCase();
		return t.equals("true") || t.equals("t") || t.equals("yes") || t.equals("y") || t.equals("1");
	}

	/** @return the id of the text. */
	public static IDfId toId(String text) {
		return new DfId(text);
	}
}
