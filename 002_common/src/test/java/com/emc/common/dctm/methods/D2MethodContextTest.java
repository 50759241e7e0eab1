/*
 * Checks that D2MethodContext.getContext gives one instance per thread and that state set on it is
 * seen only by later calls on the same thread. It also checks that removeContext discards the
 * context, so the next getContext starts fresh.
 */
package com.emc.common.dctm.methods;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The per-thread method context. */
public class D2MethodContextTest {

	@Test
	public void contextIsPerThreadUntilRemoved() throws Exception {
		D2MethodContext context = D2MethodContext.getContext();
		assertSame(context, D2MethodContext.getContext());
		assertFalse(context.isMethodServerCall());
		context.setIsNestedMethodServerCall(true);
		assertTrue(D2MethodContext.getContext().isNestedMethodServerCall());

		// A one-element array lets the lambda hand the other thread's context back, and join makes
		// that write visible before the check.
		D2MethodContext[] other = new D2MethodContext[1];
		Thread thread = new Thread(() -> other[0] = D2MethodContext.getContext());
		thread.start();
		thread.join();
		assertNotSame(context, other[0]);
		assertFalse(other[0].isNestedMethodServerCall());

		// removeContext returns true only when a context existed; the second call finds none.
		assertTrue(D2MethodContext.removeContext());
		assertFalse(D2MethodContext.removeContext());
		assertFalse(D2MethodContext.getContext().isNestedMethodServerCall());
		// Leaves the thread without a context, so later tests on the same thread start clean.
		D2MethodContext.removeContext();
	}
}
