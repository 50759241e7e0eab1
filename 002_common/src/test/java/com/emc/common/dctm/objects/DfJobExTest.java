/*
 * Saves a dm_job whose method_arguments hold space-separated name and value pairs. The tests read
 * them through DfJobEx's typed getters and rewrite them through its setter. They also check the
 * trace level and the run_now, lock owner and inactive state that the helpers read.
 */
package com.emc.common.dctm.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.emc.common.TestRepository;
import com.seldevia.fc.client.IDfSysObject;
import com.seldevia.fc.common.DfId;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/** A job's arguments, trace level and run flags. */
public class DfJobExTest {

	@Rule
	public TestRepository repo = new TestRepository();

	private IDfSysObject job;

	@Before
	public void setUp() throws Exception {
		job = (IDfSysObject) repo.session().newObject("dm_job");
		job.setObjectName("cleanup");
		job.setInt("method_trace_level", 10);
		// Each entry is a name, then its value. -flag has no value and -users holds a
		// comma-separated list.
		for (String argument : new String[] { "-queue_name q1", "-window 120", "-users a,b", "-enabled TRUE", "-target 0900000000000001", "-flag" }) {
			job.appendString("method_arguments", argument);
		}
		job.save();
	}

	@Test
	public void readsAndWritesJobArguments() throws Exception {
		// Argument names match regardless of case.
		assertEquals("q1", DfJobEx.getJobArgumentString(job, "-QUEUE_NAME", null));
		// A name present without a value gives an empty string, not the default. Only a missing
		// name gives the default.
		assertEquals("", DfJobEx.getJobArgumentString(job, "-flag", "x"));
		assertEquals("x", DfJobEx.getJobArgumentString(job, "-missing", "x"));
		// Values are split on commas. A single value gives a one-element list, and a missing name
		// gives null.
		assertEquals(Arrays.asList("a", "b"), DfJobEx.getJobArgumentList(job, "-users"));
		assertEquals(Collections.singletonList("q1"), DfJobEx.getJobArgumentList(job, "-queue_name"));
		assertNull(DfJobEx.getJobArgumentList(job, "-missing"));
		assertEquals(120, DfJobEx.getJobArgumentInt(job, "-window", 0));
		assertEquals(7, DfJobEx.getJobArgumentInt(job, "-missing", 7));
		assertTrue(DfJobEx.getJobArgumentBoolean(job, "-enabled", false));
		assertEquals(new DfId("0900000000000001"), DfJobEx.getJobArgumentId(job, "-target"));
		// A missing id argument gives a null id object rather than a null reference.
		assertTrue(DfJobEx.getJobArgumentId(job, "-missing").isNull());

		// Changing -window keeps its position at index 1 but stores the name as passed. An unknown
		// name is appended after the six existing entries, at index 6.
		DfJobEx.setJobArgumentString(job, "-Window", "60");
		DfJobEx.setJobArgumentString(job, "-mode", "full");
		// Reloads the job so the checks see what the setter stored.
		job.fetch(null);
		assertEquals("-Window 60", job.getRepeatingString("method_arguments", 1));
		assertEquals("-mode full", job.getRepeatingString("method_arguments", 6));
	}

	@Test
	public void readsTraceLevelAndRunFlags() throws Exception {
		assertEquals(10, DfJobEx.getMethodTraceLevel(job));
		assertFalse(DfJobEx.isInactive(job));
		assertFalse(DfJobEx.isRunning(job));

		// runNow sets run_now in the repository, which is checked by DQL rather than on the cached
		// object.
		DfJobEx.runNow(job);
		assertEquals("1", repo.dql("select count(*) from dm_job where object_name = 'cleanup' and run_now = true"));
		// The lock owner and is_inactive are changed by DQL, so fetch is needed. Once r_lock_owner
		// is set, isRunning reports true.
		repo.dql("update dm_job object set r_lock_owner = 'dmadmin', set is_inactive = true where object_name = 'cleanup'");
		job.fetch(null);
		assertTrue(DfJobEx.isRunning(job));
		assertTrue(DfJobEx.isInactive(job));
	}
}
