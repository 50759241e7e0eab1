/*
 * Checks the per-method log of C6Logger: activateJMSLog sends to a writer the events logged while
 * the MDC methodName equals the given method, filtered by the level set with setJMSLevel, until
 * deactivateJMSLog. Each logging test resets, in finally, the level of the logger named after the
 * current thread id, so no level leaks into later tests. The last test checks C6MDCFilter alone:
 * it accepts an event only when the MDC key holds exactly the expected value.
 */
package com.emc.common.dctm.logs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.junit.Test;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.spi.LoggingEvent;
import ch.qos.logback.core.spi.FilterReply;

public class C6LoggerTest {

	@Test
	public void jmsLogWritesTheMethodEventsAtTheGivenLevel() {
		StringWriter out = new StringWriter();
		Logger log = C6Logger.getAPILogger(C6LoggerTest.class);
		C6Logger.activateJMSLog(new PrintWriter(out), "runJob");
		// Level 2 lets INFO and WARN through but not DEBUG, as the assertions below show.
		C6Logger.setJMSLevel(2);
		try {
			// No methodName is put before this line, yet it is expected in the output.
			log.info("first line");
			log.debug("under the level");
			// Another methodName keeps the next event out of this writer.
			MDC.put("methodName", "otherJob");
			log.info("other method");
			MDC.put("methodName", "runJob");
			log.warn("second line");
		} finally {
			// In finally, so the method log does not stay active after a failing step.
			C6Logger.deactivateJMSLog();
			((LoggerContext) LoggerFactory.getILoggerFactory()).getLogger(String.valueOf(Thread.currentThread().getId())).setLevel(null);
		}
		// Logged after deactivation, so it must not reach the writer.
		log.info("after deactivation");

		String text = out.toString();
		assertTrue(text, text.contains("[INFO ]") && text.contains("first line"));
		assertTrue(text, text.contains("[WARN ]") && text.contains("second line"));
		assertTrue(text, text.contains("runJob"));
		assertFalse(text, text.contains("under the level"));
		assertFalse(text, text.contains("other method"));
		assertFalse(text, text.contains("after deactivation"));
	}

	/** A thread level of WARN is opened to INFO for the method log, while DEBUG and OFF are kept. */
	@Test
	public void jmsLogKeepsInfoAndDebugOfTheThreadLevel() {
		StringWriter out = new StringWriter();
		StringWriter off = new StringWriter();
		Logger log = C6Logger.getAPILogger(C6LoggerTest.class);
		try {
			// The level is set before activation; 1 still lets the info line through, and 3 lets
			// the debug line through.
			C6Logger.setJMSLevel(1);
			C6Logger.activateJMSLog(new PrintWriter(out), "runJob");
			log.info("info line");
			C6Logger.deactivateJMSLog();
			C6Logger.setJMSLevel(3);
			C6Logger.activateJMSLog(new PrintWriter(out), "runJob");
			log.debug("debug line");
			C6Logger.deactivateJMSLog();
			// -3 turns the method log off: nothing at all is written to off.
			C6Logger.setJMSLevel(-3);
			C6Logger.activateJMSLog(new PrintWriter(off), "runJob");
			log.info("info line");
		} finally {
			C6Logger.deactivateJMSLog();
			((LoggerContext) LoggerFactory.getILoggerFactory()).getLogger(String.valueOf(Thread.currentThread().getId())).setLevel(null);
		}
		assertTrue(out.toString(), out.toString().contains("info line"));
		assertTrue(out.toString(), out.toString().contains("debug line"));
		assertEquals("", off.toString());
	}

	@Test
	public void mdcFilterAcceptsOnlyTheMatchingValue() {
		LoggerContext context = (LoggerContext) LoggerFactory.getILoggerFactory();
		MDC.put("methodName", "runJob");
		try {
			LoggingEvent event = new LoggingEvent(C6LoggerTest.class.getName(), context.getLogger("t"), Level.INFO, "m", null, null);
			assertEquals(FilterReply.ACCEPT, new C6MDCFilter("methodName", "runJob").decide(event));
			assertEquals(FilterReply.DENY, new C6MDCFilter("methodName", "otherJob").decide(event));
			// A key absent from the MDC is denied even though the value matches.
			assertEquals(FilterReply.DENY, new C6MDCFilter("callerName", "runJob").decide(event));
		} finally {
			MDC.remove("methodName");
		}
	}
}
