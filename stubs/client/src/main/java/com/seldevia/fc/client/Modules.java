// Part of the stand-in for the repository client library: the services and modules the client hands out:
// the transformation services (a renderer is not rebuilt: a job completes by handing back its source
// content) and the D2BofServices module (login tickets of the repository; a keystore of properties kept
// in the file named by the system property "stub.keystore.file").
package com.seldevia.fc.client;

import com.seldevia.fc.common.DfException;
import com.seldevia.services.cts.df.profile.ICTSProfileService;
import com.seldevia.services.cts.df.realtime.IRealTimeProfileParameter;
import com.seldevia.services.cts.df.realtime.IRealTimeRequest;
import com.seldevia.services.cts.df.realtime.IRealTimeResponse;
import com.seldevia.services.cts.df.realtime.IRealTimeSourceContent;
import com.seldevia.services.cts.df.transform.ICTSTransformService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/** Services and modules of the stand-in. */
final class Modules {
	private Modules() {
	}

	/** @return the service implementing an interface name, or null. */
	static Object service(String name, StubSessionManager manager) {
		if (ICTSTransformService.class.getName().equals(name)) {
			return new Transform();
		}
		if (ICTSProfileService.class.getName().equals(name)) {
			return new Profiles(manager);
		}
		return null;
	}

	/** Finds profiles as repository objects by name. */
	private static final class Profiles implements ICTSProfileService {
		private final StubSessionManager m_manager;

		Profiles(StubSessionManager manager) {
			m_manager = manager;
		}

		public IDfPersistentObject getProfileByName(String docbase, String name) throws DfException {
			IDfSession session = m_manager.getSession(docbase);
			try {
				StubSession s = (StubSession) session;
				for (com.seldevia.fc.stub.Rec r : s.store().getObjects()) {
					if (r.has("object_name") && name != null && name.equals(r.value("object_name"))) {
						return s.wrap(r);
					}
				}
				return null;
			} finally {
				m_manager.release(session);
			}
		}
	}

	/** A request: its fields are read back by the transformation service. */
	private static final class Request implements IRealTimeRequest {
		final List<Source> m_sources = new ArrayList<Source>();
		String m_targetFormat;

		public IRealTimeProfileParameter newRealTimeProfileParameter(String name, String value, String type) {
			return new IRealTimeProfileParameter() {
				@Override
				public String toString() {
					return name + "=" + value;
				}
			};
		}

		public IRealTimeSourceContent newRealTimeSourceContent() {
			return new Source();
		}

		/**
		 * This and the other empty setters below drop their argument, so the profile, its
		 * parameters, the repository, the source format and the cache and store flags have no
		 * effect on transformJob, which reads only the sources; a real request carries these
		 * settings to the transformation service.
		 */
		public void setClearCacheOnExit(boolean clear) {
		}

		public void setIsStoreResultInRepo(boolean store) {
		}

		public void setParameters(IRealTimeProfileParameter[] parameters) {
		}

		public void setProfileId(String id) {
		}

		public void setProfileName(String name) {
		}

		public void setRepositoryName(String name) {
		}

		public void setSourceContent(IRealTimeSourceContent[] contents) {
			m_sources.clear();
			for (IRealTimeSourceContent c : contents) {
				m_sources.add((Source) c);
			}
		}

		public void setSourceFormat(String format) {
		}

		public void setTargetFormat(String format) {
			m_targetFormat = format;
		}
	}

	/** A source content. */
	private static final class Source implements IRealTimeSourceContent {
		String m_name;
		URL m_url;

		/**
		 * The content type is ignored as well: every source is read from its URL as raw bytes,
		 * whatever its type.
		 */
		public void setContentType(String type) {
		}

		public void setSourceName(String name) {
			m_name = name;
		}

		public void setSourceURL(URL url) {
			m_url = url;
		}
	}

	/** Completes each job by keeping a copy of the source content as its result. */
	private static final class Transform implements ICTSTransformService {
		public File getFile(String targetResource, String folder, boolean deleteOnServer) throws DfException {
			File source = new File(targetResource);
			if (!source.isFile()) {
				throw new DfException("[CTS_E_NO_RESULT]no result " + targetResource, null);
			}
			File dir = folder == null ? new File(System.getProperty("java.io.tmpdir")) : new File(folder);
			dir.mkdirs();
			String name = source.getName().substring(source.getName().indexOf('-') + 1);
			File target = new File(dir, name);
			try {
				Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
			} catch (IOException e) {
				throw new DfException("[CTS_E_NO_RESULT]cannot copy " + targetResource, e);
			}
			if (deleteOnServer) {
				source.delete();
			}
			return target;
		}

		public IRealTimeRequest getNewRealTimeRequest() {
			return new Request();
		}

		public IRealTimeResponse[] transformJob(IRealTimeRequest request, IDfSession session) throws DfException {
			List<IRealTimeResponse> responses = new ArrayList<IRealTimeResponse>();
			// The target format plays no part here: the bytes of each source URL are copied
			// unchanged into a temporary file, which is deleted when the JVM exits.
			for (Source s : ((Request) request).m_sources) {
				try (InputStream in = s.m_url.openStream()) {
					String name = s.m_name == null ? "result" : new File(s.m_name).getName();
					File result = File.createTempFile("cts", "-" + name);
					result.deleteOnExit();
					Files.copy(in, result.toPath(), StandardCopyOption.REPLACE_EXISTING);
					final String target = result.getPath();
					responses.add(new IRealTimeResponse() {
						public String getJobStatus() {
							return "SC_COMPLETED";
						}

						public String getTargetResource() {
							return target;
						}
					});
				} catch (IOException e) {
					throw new DfException("[CTS_E_TRANSFORM]cannot read the source " + s.m_url, e);
				}
			}
			return responses.toArray(new IRealTimeResponse[0]);
		}
	}

	/** @return a proxy of the project's D2BofServices interface for a repository. */
	static Object bofServices(String docbase, StubSessionManager manager) throws DfException {
		Class<?> bof = load("com.seldevia.services.d2.D2BofServices");
		Class<?> keystore = load("com.seldevia.services.d2.D2Keystore");
		Object store = Proxy.newProxyInstance(keystore.getClassLoader(), new Class<?>[] {keystore}, (proxy, m, args) -> {
			switch (m.getName()) {
				case "getProperties":
					return keystoreProperties();
				case "setProperties":
					@SuppressWarnings("unchecked")
					Map<String, String> values = (Map<String, String>) args[0];
					saveKeystore(values);
					return null;
				default:
					return objectMethod(proxy, m.getName(), args);
			}
		});
		return Proxy.newProxyInstance(bof.getClassLoader(), new Class<?>[] {bof}, (proxy, m, args) -> {
			switch (m.getName()) {
				case "getPriviledgedTicket":
					IDfSession s = manager.getSession(docbase);
					try {
						// the callers pass the ticket scope first: the ticket is the module session user's
						StubSession session = (StubSession) s;
						return session.store().ticket(session.getLoginUserName(), 0);
					} finally {
						manager.release(s);
					}
				case "getKeystore":
					return store;
				default:
					return objectMethod(proxy, m.getName(), args);
			}
		});
	}

	private static Object objectMethod(Object proxy, String name, Object[] args) {
		switch (name) {
			case "equals":
				return proxy == args[0];
			case "hashCode":
				return System.identityHashCode(proxy);
			default:
				return "stand-in " + proxy.getClass().getInterfaces()[0].getSimpleName();
		}
	}

	private static Class<?> load(String name) throws DfException {
		try {
			ClassLoader cl = Thread.currentThread().getContextClassLoader();
			return Class.forName(name, true, cl != null ? cl : Modules.class.getClassLoader());
		} catch (ClassNotFoundException e) {
			throw new DfException("[DM_MODULE_E_NOT_FOUND]interface " + name + " is not on the class path", e);
		}
	}

	private static File keystoreFile() throws DfException {
		String f = System.getProperty("stub.keystore.file");
		if (f == null || f.isEmpty()) {
			throw new DfException("[DM_KEYSTORE_E_NOT_SET]the keystore file (system property stub.keystore.file) is not set", null);
		}
		return new File(f);
	}

	private static Map<String, String> keystoreProperties() throws DfException {
		Properties p = new Properties();
		File f = keystoreFile();
		if (f.isFile()) {
			try (InputStream in = new FileInputStream(f)) {
				p.load(in);
			} catch (IOException e) {
				throw new DfException("[DM_KEYSTORE_E_READ]cannot read " + f, e);
			}
		}
		Map<String, String> result = new HashMap<String, String>();
		for (String k : p.stringPropertyNames()) {
			result.put(k, p.getProperty(k));
		}
		return result;
	}

	private static void saveKeystore(Map<String, String> values) throws DfException {
		Properties p = new Properties();
		p.putAll(values);
		File f = keystoreFile();
		try (OutputStream out = new FileOutputStream(f)) {
			p.store(out, "stand-in keystore");
		} catch (IOException e) {
			throw new DfException("[DM_KEYSTORE_E_WRITE]cannot write " + f, e);
		}
	}
}
