package com.emc.common.dctm.utils;

import com.seldevia.fc.common.DfException;
import com.emc.common.dctm.exceptions.C6Exception;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Handy Documentum DFC exception utilities.  All methods here are static.
 */
public final class DfExceptionUtil {

	/** For matching messages of the form [errorCode]... "errorMessage". */
	private static final Pattern REGEX_DF_EXCEPTION = Pattern.compile("^\\[\\w+\\][^\"]+\"(.+)\"$",
			Pattern.UNIX_LINES | Pattern.MULTILINE);

	/** For matching messages that have no other errors with message codes. */
	private static final Pattern REGEX_DF_EXCEPTION_DIRECT = Pattern.compile("\\[.+\\](.+)");

	/** Don't use. */
	private DfExceptionUtil() {}

	/**
	 * <p>
	 * This gets the message associated with the exception.  The target class is {@code java.lang.Throwable}
	 * but only the instance of {@code C6Exception}, {@code DfException} or the base throwable is supported.
	 * </p>
	 * @param   e The throwable.
	 * @return   See description.
	 */
	public static String getMessage(Throwable e) {
		// A C6Exception keeps its own message. A null argument falls through to the last branch
		// and throws NullPointerException.
		String result = null;
		if (e instanceof C6Exception) {
			C6Exception d2ex = (C6Exception) e;
			result = d2ex.getMessage();
		} else if (e instanceof DfException) {
			DfException dfex = (DfException) e;
			result = getLastMessage(dfex);
		} else {
			result = e.getMessage();
		}
		return result;
	}

	/**
	 * <p>
	 *  This function determines the last error message from the list of error messages.
	 *  In certain cases, only the first message or the last message is important.  This
	 *  method does not necessarily mean the last.
	 * </p>
	 * @param   e The top-level exception that we want to dig and return.
	 * @return   The last error message text
	 */
	public static String getLastMessage(DfException e) {
		String message = e.getMessage(); // This will be in the format of [errorCode]className "errorMessage"
		String result = message;
		// MULTILINE lets ^ and $ match each line of a chained message, and the loop keeps the last
		// match. Example: [DM_X]foo "bad" gives bad.
		Matcher matcherException = REGEX_DF_EXCEPTION.matcher(message);
		boolean find = false;
		while (matcherException.find()) {
			find = true;
			result = matcherException.group(1);
		}
		if (!find) {
			// Fallback when no line has a quoted message: the text after the last ']' on the first
			// line, so [E1]failure gives failure. With no match, the whole message is returned.
			Matcher matcherExceptionDirect = REGEX_DF_EXCEPTION_DIRECT.matcher(message);
			if (matcherExceptionDirect.find()) {
				result = matcherExceptionDirect.group(1);
			}
		}
		return(result);
	}

	/**
	 * <p>
	 * This function returns a delimited string of all the messages in the DfException.  All messages are
	 * formatted with the last message with a pretty format returned by {@link #getLastMessage(DfException)}.
	 * </p>
	 * @param   e The top-level exception.
	 * @return   See description.
	 */
	public static String getAllMessages(DfException e) {
		StringBuffer result = new StringBuffer();
		result.append(getLastMessage(e));
		/* Get all other mesages by recursing. */
		DfException next = e.getNextException();
		// Each chained exception is formatted by recursion and put on its own CRLF-separated line.
		if (next != null) {
			result.append("\r\n"); //CRLF
			result.append(getAllMessages(next));
		}
		return(result.toString());
	}
}
