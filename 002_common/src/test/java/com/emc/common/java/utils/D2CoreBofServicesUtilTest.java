/*
 * Checks the module's registry session, keystore keys, privileged login tickets and trust
 * credentials against a test repository. Before each test two properties files are written in a
 * temporary folder and their paths are set in the stub.preferences.file and stub.keystore.file
 * system properties. After each test both properties are cleared, so other tests do not see paths
 * to files that TemporaryFolder has deleted.
 */
package com.emc.common.java.utils;

import static org.junit.Assert.assertEquals;

import com.emc.common.TestRepository;
import com.emc.common.java.crypto.D2Crypto;
import com.emc.common.java.crypto.D2CryptoUtil;
import com.seldevia.fc.client.IDfPersistentObject;
import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.client.IDfSessionManager;
import com.seldevia.fc.common.IDfLoginInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class D2CoreBofServicesUtilTest {

	@Rule
	public TestRepository m_repo = new TestRepository();

	@Rule
	public TemporaryFolder m_folder = new TemporaryFolder();

	/**
	 * Arguments come in key and value pairs; an odd count throws ArrayIndexOutOfBoundsException at
	 * the last key.
	 */
	private File store(String name, String... keyValues) throws Exception {
		Properties properties = new Properties();
		for (int i = 0; i < keyValues.length; i += 2) {
			properties.setProperty(keyValues[i], keyValues[i + 1]);
		}
		File file = m_folder.newFile(name);
		OutputStream out = new FileOutputStream(file);
		properties.store(out, null);
		out.close();
		return file;
	}

	@Before
	public void setUp() throws Exception {
		// The registry repository is the test docbase, reached with the owner's credentials.
		System.setProperty("stub.preferences.file", store("dfc.properties", "globalregistry.repository", m_repo.getDocbase(),
				"globalregistry.username", TestRepository.OWNER, "globalregistry.password", TestRepository.PASSWORD).getPath());
		// The trust user names come as a wildcard entry and an entry for the test docbase, while
		// the password is given only for the wildcard.
		System.setProperty("stub.keystore.file", store("keystore.properties", "encryption_key", "K-1", "transient_encryption_key", "T-1",
				"D2FS-trust.*.username", "anyrepo", "D2FS-trust." + m_repo.getDocbase() + ".username", "trusted",
				"D2FS-trust.*.password", "tr0st").getPath());
	}

	@After
	public void tearDown() {
		System.clearProperty("stub.preferences.file");
		System.clearProperty("stub.keystore.file");
	}

	@Test
	public void keysOfTheModuleKeystore() throws Exception {
		// The session is logged in as the registry user configured above, and is released once it
		// has been checked.
		IDfSession session = D2CoreBofServicesUtil.getSessionForGlobalRegistryUser();
		assertEquals(TestRepository.OWNER, session.getLoginUserName());
		session.getSessionManager().release(session);

		// Passes when this client and right raise no exception.
		D2CoreBofServicesUtil.validatePrivilegedDFCClient("REGISTER_DFC_CLIENT", Locale.ENGLISH);
		assertEquals("K-1", D2CoreBofServicesUtil.getEncryptionKey());
		assertEquals("T-1", D2CoreBofServicesUtil.getTransientEncryptionKey());
		assertEquals("tr0st", D2CoreBofServicesUtil.getSecureProperties().get("D2FS-trust.*.password"));
		String signed = D2CryptoUtil.encryptSignTransientValue("0900000180000001");
		// The signed value decrypts with AES under the transient key T-1.
		assertEquals("0900000180000001", D2Crypto.getAESInstance().decrypt(signed, "T-1"));
	}

	@Test
	public void privilegedTicketLogsIn() throws Exception {
		String ticket = D2CoreBofServicesUtil.getPriviledgedTicket(m_repo.session(), Locale.ENGLISH);
		// The ticket is accepted in place of the owner's password.
		IDfSession session = m_repo.login(TestRepository.OWNER, ticket);
		assertEquals(TestRepository.OWNER, session.getLoginUserName());
		session.getSessionManager().release(session);
	}

	private String loginName(IDfLoginInfo credential) throws Exception {
		// A new session manager keeps this identity apart from the repository session the rule
		// holds.
		IDfSessionManager sessionManager = m_repo.session().getClient().newSessionManager();
		sessionManager.setIdentity(m_repo.getDocbase(), credential);
		IDfSession session = sessionManager.getSession(m_repo.getDocbase());
		try {
			return session.getLoginUserName();
		} finally {
			sessionManager.release(session);
		}
	}

	@Test
	public void trustCredentialPrefersTheRepositoryKey() throws Exception {
		// Both users get the wildcard password, since it is the only trust password configured.
		for (String user : new String[] { "trusted", "anyrepo" }) {
			IDfPersistentObject object = m_repo.session().newObject("dm_user");
			object.setString("user_name", user);
			object.setString("user_password", "tr0st");
			object.save();
		}
		// The test docbase uses its own user name, while any other repository falls back to the
		// wildcard entry.
		assertEquals("trusted", loginName(D2CoreBofServicesUtil.getTrustCredential(m_repo.getDocbase())));
		assertEquals("anyrepo", loginName(D2CoreBofServicesUtil.getTrustCredential("other")));
	}
}
