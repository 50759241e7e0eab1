package com.emc.common.dctm.utils;

import com.seldevia.fc.client.DfDborEntry;
import com.seldevia.fc.client.DfServiceException;
import com.seldevia.fc.client.DfSimpleDbor;
import com.seldevia.fc.client.IDfDbor;
import com.seldevia.fc.client.IDfDborEntry;

/**
 * <p>
 * DfTBOUtil
 * </p>
 * This contains utilities for Documentum Object Server manipulation.
 * It currently only installs and uninstalls TBOs.
 */
public final class DfTBOUtil {

	private DfTBOUtil() {}

	/**
	 * Prepares the simple DBOR entry ready to
	 * be used to register.
	 * @param typeName The type name.
	 * @param classObject The class object or the Java class that will instantiate when the named
	 * type in Documentum is instantiated.
	 * @return the DBOR entry
	 */
	private static IDfDborEntry getTBOEntry(String typeName, Class classObject) {
		// Only the name, the non-service mode, the class name and the version are set on the
		// entry.
		IDfDborEntry result = new DfDborEntry();
		result.setName(typeName);
		/* Do not use service-based. This is for a Document TBO. */
		result.setServiceBased(false);
		/* The caller provides the class object to instantiate when this type in Documentum is instantiated. */
		result.setJavaClass(classObject.getName());
		/* The version seems to be arbitrary. */
		result.setVersion("1.0");
		return result;
	}

	/**
	 * Removes the installation of the TBO.
	 * @param typeName The type name.
	 */
	public static void uninstallTBO(String typeName) {
		IDfDbor dbor = new DfSimpleDbor();
		try {
			// Any DfServiceException from unregister is ignored here.
			dbor.unregister(typeName);
		} catch (DfServiceException e) {}
	}

	/**
	 * Prepares for the installation as a TBO.
	 * @param typeName The Documentum type name.
	 * @param classObject The TBO.
	 * @throws DfServiceException if the type entry cannot be registered
	 */
	public static void installTBO(String typeName, Class classObject) throws DfServiceException {
		// Unregistering first lets register replace an existing entry. Its failure is ignored in a
		// separate try, so register is still attempted.
		IDfDbor dbor = new DfSimpleDbor();
		try {
			/* Remove first. */
			dbor.unregister(typeName);
		} catch (DfServiceException e) {}
		try {
			IDfDborEntry tboEntry = getTBOEntry(typeName, classObject);
			// A DfServiceException from register is passed to the caller.
			dbor.register(tboEntry);
		} catch (DfServiceException e) {
			throw e;
		}
	}
}
