/*
 * Gives each thread one context, created on first getContext, that records whether the current
 * call runs under the method servlet class, plus a nested-call flag that callers set. The servlet
 * check scans the thread's stack once per context and keeps the result. removeContext clears the
 * thread's entry, so the next getContext on that thread builds a fresh one that repeats the stack
 * scan.
 */
package com.emc.common.dctm.methods;

import com.emc.common.dctm.logs.C6Logger;

import org.slf4j.Logger;

public class D2MethodContext {

  static final String METHOD_SERVLET_CLASS = "com.seldevia.mthdservlet.DoMethod";
  static ThreadLocal<D2MethodContext> methodContextLocal = new ThreadLocal<>();
  private static final Logger LOG = C6Logger.getAPILogger(D2MethodContext.class.getName());
  private boolean isMethodServerCall = false;
  private boolean isNestedMethodServerCall = false;
  private boolean isContextInitialized = false;

  private D2MethodContext() {
  }

  public static D2MethodContext getContext() {
    D2MethodContext context = methodContextLocal.get();
    if (context == null) {
      context = new D2MethodContext();
      methodContextLocal.set(context);
    }
    return methodContextLocal.get();

  }

  public boolean isMethodServerCall() {
    if (isContextInitialized) {
      return isMethodServerCall;
    } else {
      isContextInitialized = true;
      // The stack is scanned only on the first call, so later calls return that first answer even
      // from a different call path.
      isMethodServerCall = isMethodServerContext();
      return isMethodServerCall;
    }
  }

  public void setIsNestedMethodServerCall(final boolean isNestedMethodServerCall) {
    this.isNestedMethodServerCall = isNestedMethodServerCall;
  }

  public boolean isNestedMethodServerCall() {
    return isNestedMethodServerCall;
  }

  public boolean isMethodServerContext() {
    StackTraceElement[] callingStack = Thread.currentThread().getStackTrace();
    for (StackTraceElement staElement : callingStack) {
      // A frame of exactly this class anywhere in the current stack is enough.
      if (staElement.getClassName().equals(METHOD_SERVLET_CLASS)) {
        return true;
      }
    }
    return false;
  }

  public static boolean removeContext() {
    if (methodContextLocal.get() != null) {
      methodContextLocal.remove();
      return true;
    }
    return false;
  }

}
