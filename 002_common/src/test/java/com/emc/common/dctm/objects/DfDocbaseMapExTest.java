/*
 * Creates a second docbase beside the test one and checks that DfDocbaseMapEx lists both. The list
 * is sorted by the attribute and direction given to the constructor or to iterator. Each entry
 * exposes a description, a server version and a server host, and the name can also be built in the
 * docbase@host form.
 */
package com.emc.common.dctm.objects;

import static org.junit.Assert.assertEquals;

import com.emc.common.TestRepository;
import com.emc.common.dctm.objects.DfDocbaseMapEx.DfDocbaseEx;
import com.seldevia.fc.stub.Store;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;

/** The docbase map of the client, sorted, and a docbase with its server's host. */
public class DfDocbaseMapExTest {

	@Rule
	public TestRepository repo = new TestRepository();

	/**
	 * Collects docbase names in iteration order, so the assertions check the sort.
	 */
	private static List<String> names(Iterator<?> iterator) {
		List<String> result = new ArrayList<String>();
		while (iterator.hasNext()) {
			result.add(((DfDocbaseEx) iterator.next()).getDocbaseName());
		}
		return result;
	}

	@Test
	public void listsDocbasesSortedAndNamesServer() throws Exception {
		Store.create("zeta", TestRepository.OWNER, TestRepository.PASSWORD);
		repo.dql("update dm_docbase_config object set title = 'Work'");
		String docbase = repo.getDocbase();

		DfDocbaseMapEx map = new DfDocbaseMapEx("r_docbase_name", "Desc");
		// The constructor's sort applies to the no-argument iterator, and the two-argument form
		// overrides it.
		assertEquals(Arrays.asList("zeta", docbase), names(map.iterator()));
		assertEquals(Arrays.asList(docbase, "zeta"), names(map.iterator("r_docbase_name", "Asc")));
		DfDocbaseEx first = (DfDocbaseEx) map.iterator("r_docbase_description", "Asc").next();
		// The title set on dm_docbase_config is read back as the description, and this entry comes
		// first in ascending order.
		assertEquals("Work", first.getDocbaseDescription());
		assertEquals("7.3.0000.0205", first.getServerVersion());

		String host = repo.dql("select r_host_name from dm_server_config");
		assertEquals(host, first.getServerName());
		// getDocbaseWithServerName joins the docbase name and the host with @.
		assertEquals(docbase + "@" + host, DfDocbaseMapEx.getDocbaseWithServerName(docbase));
	}
}
