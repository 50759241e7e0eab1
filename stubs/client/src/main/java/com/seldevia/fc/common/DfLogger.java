// Stand-in for the repository client library's logger (com.seldevia.fc.common.DfLogger): writes to slf4j.
package com.seldevia.fc.common;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Static logging front, named by the source object or class. */
public class DfLogger {
	private DfLogger() {
	}

	/** Logs an error. */
	public static void error(Object source, String message, String[] params, Throwable t) {
		logger(source).error(message, t);
	}

	/** Logs an information. */
	public static void info(Object source, String message, String[] params, Throwable t) {
		logger(source).info(message, t);
	}

	private static Logger logger(Object source) {
		if (source instanceof Class) {
			return LoggerFactory.getLogger((Class<?>) source);
		}
		return LoggerFactory.getLogger(source == null ? DfLogger.class : source.getClass());
	}
}
