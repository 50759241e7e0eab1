/*
 * Checks D2CtsService.optimizePdf against a new repository per test. When a document named after
 * the profile exists, the call returns another file under CTS_TMP_DIR with the input's content and
 * deletes the input. When the named profile is absent, it returns the very input file and leaves
 * it in place. getInstance leaves a properties file in the working folder, so the class records
 * whether it existed before the run and deletes it afterwards only if the run created it.
 */
package com.emc.common.cts.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.emc.common.TestRepository;
import com.seldevia.fc.client.IDfSysObject;

import java.io.File;
import java.util.Collections;

import org.apache.commons.io.FileUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** A PDF optimised through the transformation service, the input kept on failure. */
public class D2CtsServiceTest {

	private static final File PROPERTIES = new File("transformation.properties");
	/**
	 * Read once before any test; cleanUp relies on it so that a file present before the run is
	 * kept.
	 */
	private static boolean s_hadProperties;

	@Rule
	public TestRepository repo = new TestRepository();

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void remember() {
		s_hadProperties = PROPERTIES.exists();
	}

	/** getInstance writes the service's properties file in the working folder; a file it created is removed. */
	@AfterClass
	public static void cleanUp() {
		if (!s_hadProperties) {
			PROPERTIES.delete();
		}
	}

	private File input() throws Exception {
		File input = tmp.newFile("scan.pdf");
		FileUtils.writeStringToFile(input, "%PDF-1.4 scan", "utf-8");
		return input;
	}

	@Test
	public void returnsServiceFileAndDeletesInput() throws Exception {
		// The profile is an ordinary dm_document whose object_name is the profile name; its
		// presence is what lets the job succeed.
		IDfSysObject profile = (IDfSysObject) repo.session().newObject("dm_document");
		profile.setObjectName(ID2CtsService.CTS_PROFILE_NAME_OPTIMIZE_PDF);
		profile.save();
		File input = input();

		File result = D2CtsService.getInstance().optimizePdf(input, "scan.pdf", new D2CTSProfileInfo(
				ID2CtsService.CTS_PROFILE_NAME_OPTIMIZE_PDF, Collections.singletonMap("quality", "high")), repo.session());
		assertNotEquals(input, result);
		// The result is put in the service's own temporary folder, not next to the input.
		assertEquals(new File(D2CtsService.CTS_TMP_DIR), result.getParentFile());
		assertEquals("%PDF-1.4 scan", FileUtils.readFileToString(result, "utf-8"));
		assertFalse(input.exists());
		// The result is outside the TemporaryFolder rule, so it is removed by hand.
		result.delete();
	}

	/** Without the profile in the repository the job fails, and the input comes back. */
	@Test
	public void returnsInputOnFailedJob() throws Exception {
		File input = input();
		// Each test gets a new repository, and PDF_A names a profile that is never saved, so the
		// job fails.
		File result = D2CtsService.getInstance().optimizePdf(input, "scan.pdf", new D2CTSProfileInfo(
				ID2CtsService.CTS_PROFILE_NAME_PDF_A, Collections.<String, String>emptyMap()), repo.session());
		// assertSame: the same File object comes back, not merely an equal path.
		assertSame(input, result);
		assertTrue(input.exists());
	}
}
