package com.emc.common.dctm.logs;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.boolex.JaninoEventEvaluator;
import ch.qos.logback.classic.encoder.PatternLayoutEncoder;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.OutputStreamAppender;
import ch.qos.logback.core.filter.EvaluatorFilter;
import ch.qos.logback.core.spi.FilterReply;

import com.seldevia.fc.client.DfTypedObject;
import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.client.IDfTypedObject;
import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.DfId;
import com.seldevia.fc.common.IDfId;
import com.emc.common.java.utils.ClassUtil;
import com.emc.common.java.utils.StringUtil;

import java.io.PrintWriter;
import java.nio.charset.Charset;

import org.apache.commons.io.output.WriterOutputStream;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;

/**
 * Utility class for C6 logging
 */
public final class C6Logger {

  /**
   * The index is the trace level, from 0 for ERROR up to 4 for TRACE. setJMSLevel handles values
   * outside 0..4.
   */
  private static Level[] s_convertJMSLevel2LogbackLevel = { Level.ERROR, Level.WARN, Level.INFO, Level.DEBUG, Level.TRACE };

  /**
   * This is the number of spaces that getIndent puts before each debug message.
   */
  private static int s_entranceCount = 0;

  /**
   * Get the LOG API for the given Class
   *
   * @param clazz The class
   * @return
   */
  public static Logger getAPILogger(Class clazz) {
    return getAPILogger(clazz.getName());
  }

  /**
   * Get the LOG API for the given Class name
   *
   * @param className The class name
   * @return
   */
  public static Logger getAPILogger(String className) {
    // The logger is named after the thread id, so every class on one thread shares a single
    // logger. Only this per-thread MDC entry tells them apart, and the last call on the thread
    // wins.
    MDC.put("callerName", className);
    return LoggerFactory.getLogger(String.valueOf(Thread.currentThread().getId()));
  }
  
  /**
   * Log a debug message prefixed with the repository name, the user name and the object id
   * when the object is a typed object or a session, followed by the calling method name
   * 
   * @param logger
   * @param object
   * @param message - the effective message
   * @throws DfException 
   */
  public synchronized static void formatDebug(Logger logger, Object object, String message) throws DfException {
    // Callers on all threads are serialised through the class lock.
    StringBuffer stringBuffer = new StringBuffer(128);
    String operation = ClassUtil.getCallingMethodName();
    // Only DfTypedObject and sessions get a prefix. Any other object, including null, logs without
    // one.
    if(object != null && (object instanceof DfTypedObject || object instanceof IDfSession)) {
      stringBuffer.append(getPrefixMessage(object));
    }

    stringBuffer.append(getIndent());
    stringBuffer.append("   ");
    stringBuffer.append(operation);
    stringBuffer.append("() : ");
    stringBuffer.append(message);
    logger.debug(getFormattedMessage(stringBuffer.toString()));
  }
  
  private static String getIndent() {
    StringBuffer result = new StringBuffer(128);

    for (int i = 0; i < s_entranceCount; i++) {
      result.append(' ');
    }
    return (result.toString());
  }

  /**
   * Utility method to handle additional prefix message , can be enhanced
   * 
   * @param object
   * @return String containing prefix message
   * @throws DfException 
   */
  private static String getPrefixMessage(Object object) throws DfException {
    StringBuffer result = new StringBuffer(128);
    IDfId objectId;
    String docbaseName;
    String loginName;

    // This tests the concrete DfTypedObject class, matching formatDebug. Anything else is cast to
    // IDfSession, so only those two kinds may be passed in.
    if(object instanceof DfTypedObject) {
      IDfTypedObject dfTypedObject = (IDfTypedObject) object;
      objectId = dfTypedObject.getObjectId();
      docbaseName = dfTypedObject.getSession().getDocbaseName();
      loginName = dfTypedObject.getSession().getLoginUserName();
    } else {
      IDfSession session = (IDfSession) object;
      // A session has no object of its own, so the prefix shows the null id. The format is
      // "docbase:login:id - ".
      objectId = DfId.DF_NULLID;
      docbaseName = session.getDocbaseName();
      loginName = session.getLoginUserName();
    }
    
    result.append(docbaseName);
    result.append(':');
    result.append(loginName);
    result.append(':');
    result.append(objectId);
    result.append(" - ");
    return result.toString();
  }

  /**
   * Utility method to filter characters that cannot be handled as arguments by LOG 
   *
   * @param message String to be scanned
   * @return Filtered string
   */
  private static String getFormattedMessage(String message) {
    // '{' is used by the logger for argument placeholders
    return StringUtil.filterChar(message, "{");
  }


  private static final String MDC_METHOD = "methodName";
  private static final String MDC_CALLER = "callerName";
  private static final String METHOD_APPENDER = "C6MethodAppender";

  /**
   * Attach to the logger of the current thread an appender that only lets pass
   * the events logged under the given method name
   */
  public static void activateJMSLog(PrintWriter writer, String methodName) {
    // This cast requires logback to be the SLF4J binding; any other binding throws
    // ClassCastException here.
    LoggerContext loggerContext = (LoggerContext) LoggerFactory.getILoggerFactory();

    // AppenderList in place
    OutputStreamAppender<ILoggingEvent> writerAppender = new OutputStreamAppender<ILoggingEvent>();

    // Build Pattern for logback
    PatternLayoutEncoder encoder = new PatternLayoutEncoder();
    // Each line shows the time, the padded level, the class name shortened to 18 characters, and
    // the method name taken from the MDC.
    encoder.setPattern("%-16(%date{HH:mm:ss} [%-5level]) - %-40(%C{18}[%-20(%mdc{" + MDC_METHOD + "})]) : %message%n");
    encoder.setContext(loggerContext);
    // The encoder must be started before the appender writes through it.
    encoder.start();

    // Configuring Methods appender
    writerAppender.setEncoder(encoder);
    writerAppender.setContext(loggerContext);
    // deactivateJMSLog detaches the appender by this name, so the two must stay equal.
    writerAppender.setName(METHOD_APPENDER);
    writerAppender.setImmediateFlush(true);
    // the encoder writes bytes in the default charset: they are decoded into the given writer
    writerAppender.setOutputStream(new WriterOutputStream(writer, Charset.defaultCharset()));

    // building the MDC Filter
    EvaluatorFilter<ILoggingEvent> evaluatorMDCFilter = new EvaluatorFilter<ILoggingEvent>();
    evaluatorMDCFilter.setName("MyFilter");

    // Building the evaluator matching the method name in the MDC
    // the name is escaped so it stays a plain string literal in the expression
    String quotedName = methodName == null ? null : methodName.replace("\\", "\\\\").replace("\"", "\\\"");
    JaninoEventEvaluator evaluator = new JaninoEventEvaluator();
    // For method run, the expression becomes "run".equals(mdc.get("methodName")).
    evaluator.setExpression("\"" + quotedName + "\".equals(mdc.get(\"" + MDC_METHOD + "\"))");
    evaluator.setContext(loggerContext);
    evaluator.start();
    evaluatorMDCFilter.setEvaluator(evaluator);
    // Matching events get the default NEUTRAL reply and are written, while all others are denied.
    // As a result, the writer only receives events from the chosen method.
    evaluatorMDCFilter.setOnMismatch(FilterReply.DENY);
    evaluatorMDCFilter.start();

    // binding to the Evaluator
    writerAppender.addFilter(evaluatorMDCFilter);
    // The appender must be started to accept events. It is started only after the encoder and
    // filter are set.
    writerAppender.start();

    //every SLF4J calls passes via the same root logger
    ch.qos.logback.classic.Logger c6Logger = loggerContext.getLogger(String.valueOf(Thread.currentThread().getId()));

    // The MDC is per thread. Events logged here carry this name and pass the filter until
    // deactivateJMSLog removes it.
    MDC.put(MDC_METHOD, methodName);

    //binding appenders to the Logger & configuring loglevel
    if (c6Logger != null) {
      c6Logger.addAppender(writerAppender);

      // raise a WARN or ERROR level to INFO to let pass INFO messages; OFF stays off
      if (c6Logger.getLevel() != null && c6Logger.getLevel().isGreaterOrEqual(Level.INFO) && c6Logger.getLevel() != Level.OFF) {
        c6Logger.setLevel(Level.INFO);
      }
    }
  }
  
  /**
   * Detach the method appender from the logger of the current thread
   */
  public static void deactivateJMSLog() {
    //Detach logger from current Thread Id
    LoggerContext loggerContext = (LoggerContext) LoggerFactory.getILoggerFactory();

    //every SLF4J calls passes via the same root logger
    ch.qos.logback.classic.Logger c6Logger = loggerContext.getLogger(String.valueOf(Thread.currentThread().getId()));

    if (c6Logger != null) {
      // Removing the entry stops filter matches on this thread, even for any copy of the appender
      // still attached.
      MDC.remove(MDC_METHOD);
      // This is looked up by the name set in activateJMSLog. If no such appender is attached,
      // nothing is detached.
      c6Logger.detachAppender(C6Logger.METHOD_APPENDER);
    }

  }
  
  /**
   * Modifies the Level of the LOG in accordance with the given Trace/Trace level
   * 
   * @param iTraceLevel
   */
  public static void setJMSLevel(int iTraceLevel) {
    LoggerContext loggerContext = (LoggerContext) LoggerFactory.getILoggerFactory();

    //every SLF4J calls passes via the same root logger
    ch.qos.logback.classic.Logger c6Logger = loggerContext.getLogger(String.valueOf(Thread.currentThread().getId()));

    Level baseLevel = null;

    // A negative level turns logging off and 5 or more turns everything on. For example, 2 gives
    // INFO.
    if (iTraceLevel < 0) {
      baseLevel = Level.OFF;
    } else if (iTraceLevel >= s_convertJMSLevel2LogbackLevel.length) {
      // too large
      baseLevel = Level.ALL;
    } else {
      baseLevel = s_convertJMSLevel2LogbackLevel[iTraceLevel];
    }

    if (c6Logger != null) {
			// Only this thread's logger is changed, and its explicit level replaces any inherited
			// one.
			c6Logger.setLevel(baseLevel);
    }

  }
}
