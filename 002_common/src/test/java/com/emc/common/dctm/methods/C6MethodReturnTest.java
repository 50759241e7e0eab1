/*
 * Creates the h_method_return type with its repeating name and value attributes and registers
 * C6MethodReturn as its type-based class, so newObject and getObject hand back that class. Each
 * test stores parameters, reloads the object by id and reads them back. The first test covers how
 * lists, numbers and null become stored strings. The second covers long values split across the
 * repeating parameter_value attribute.
 */
package com.emc.common.dctm.methods;

import static org.junit.Assert.assertEquals;

import com.emc.common.TestRepository;
import com.emc.common.dctm.utils.DfTBOUtil;
import com.seldevia.fc.client.IDfSession;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/** A method return object made by the repository through its registered class. */
public class C6MethodReturnTest {

	@Rule
	public TestRepository m_repo = new TestRepository();

	private IDfSession m_session;

	@Before
	public void registerType() throws Exception {
		// Runs before each test, because the type must exist and the class be installed before any
		// newObject call on h_method_return.
		m_session = m_repo.session();
		m_repo.dql("create type h_method_return (code string(32), error string(255), message string(2000),"
				+ " parameter_name string(255) repeating, parameter_value string(2000) repeating) with supertype null publish");
		DfTBOUtil.installTBO("h_method_return", C6MethodReturn.class);
	}

	@Test
	public void parametersAreStoredAndReadBack() throws Exception {
		// The cast holds only because of the registration in registerType.
		IC6MethodReturn result = (IC6MethodReturn) m_session.newObject("h_method_return");
		result.setCode("0");
		result.setMessage("done");
		result.addParameter("ids", Arrays.asList("a", null, "b"));
		result.addParameter("count", 2);
		result.addParameter("none", null);
		result.save();

		IC6MethodReturn read = (IC6MethodReturn) m_session.getObject(result.getObjectId());
		assertEquals("0", read.getCode());
		// error was never set and reads back as an empty string, not null.
		assertEquals("", read.getError());
		assertEquals("done", read.getMessage());
		assertEquals(Arrays.asList("ids", "count", "none"), read.getParameterNamesList());
		Map<String, String> expected = new HashMap<String, String>();
		expected.put("ids", "a\u00ac\u00acb");
		expected.put("count", "2");
		expected.put("none", "");
		assertEquals(expected, read.getParameters());
		// An unknown name yields an empty string rather than null.
		assertEquals("", read.getParameterValue("unknown"));
	}

	/** A value over 2000 bytes is split into parts of at most 2000 UTF-8 bytes and joined back. */
	@Test
	public void longValuesAreSplitAndJoined() throws Exception {
		C6MethodReturn result = (C6MethodReturn) m_session.newObject("h_method_return");
		String accents = StringUtils.repeat("\u00e9", 1500);
		String ascii = StringUtils.repeat("x", 4500);
		result.addParameter("accents", accents);
		result.addParameter("ascii", ascii);
		result.save();

		C6MethodReturn read = (C6MethodReturn) m_session.getObject(result.getObjectId());
		// The 1500 two-byte characters are 3000 bytes, giving parts of 1000 and 500 characters.
		// The 4500 ASCII bytes give 2000, 2000 and 500. That makes five values: index 0 holds 1000
		// characters and index 3, the second ASCII part, holds 2000.
		assertEquals(5, read.getValueCount("parameter_value"));
		assertEquals(1000, read.getRepeatingString("parameter_value", 0).length());
		assertEquals(2000, read.getRepeatingString("parameter_value", 3).length());
		assertEquals(accents, read.getParameterValue("accents"));
		assertEquals(ascii, read.getParameters().get("ascii"));
		// A value split over several parts still appears only once in the name list.
		assertEquals(Arrays.asList("accents", "ascii"), read.getParameterNamesList());
	}
}
