/*
 * Checks the static conversions between extended-permit values and comma-separated names, and the
 * permit object's getters and setters. It also checks DfQueueItemEx's lookups of runtime and queue
 * states and its bit-flag helpers.
 */
package com.emc.common.dctm.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Extended permit names and values; queue item states and flags. */
public class DfAclXPermitTest {

	@Test
	public void convertsExtendedPermits() {
		// getNames lists the names in a fixed order, and getValue parses that same text back to
		// the value.
		assertEquals("CHANGE_LOCATION,CHANGE_PERMIT", DfAclXPermit.getNames(0x20001));
		assertEquals(0x20001, DfAclXPermit.getValue("CHANGE_LOCATION,CHANGE_PERMIT"));

		DfAclXPermit permit = new DfAclXPermit("CHANGE_STATE");
		// A permit built from a name reports the value asserted here; the setters below then add
		// or clear one permit each.
		assertEquals(0x10003, permit.getValue());
		assertFalse(permit.hasExecuteProc());
		permit.setExecuteProc(true);
		permit.setDeleteObject(true);
		permit.setChangeState(false);
		assertTrue(permit.hasExecuteProc());
		assertEquals("EXECUTE_PROC,DELETE_OBJECT", permit.getNames());
		assertEquals(0x80002, permit.getValue());
	}

	@Test
	public void convertsQueueItemStatesAndFlags() {
		assertEquals(3, DfQueueItemEx.getRuntimeState("paused"));
		assertEquals(-1, DfQueueItemEx.getRuntimeState("unknown"));
		assertEquals("dhalted", DfQueueItemEx.getQueueState(4));
		// An unknown state number gives an empty string, while an unknown state name gives -1.
		assertEquals("", DfQueueItemEx.getQueueState(9));
		int flags = DfQueueItemEx.forceFlagOn(DfQueueItemEx.FLAG_READ, DfQueueItemEx.FLAG_REJECT);
		// READ and REJECT combine to 3. forceFlagOff on READ leaves 2, and toggleFlag on REJECT
		// leaves 1.
		assertEquals(3, flags);
		assertTrue(DfQueueItemEx.isFlagOn(flags, DfQueueItemEx.FLAG_REJECT));
		assertEquals(2, DfQueueItemEx.forceFlagOff(flags, DfQueueItemEx.FLAG_READ));
		assertEquals(1, DfQueueItemEx.toggleFlag(flags, DfQueueItemEx.FLAG_REJECT));
	}
}
