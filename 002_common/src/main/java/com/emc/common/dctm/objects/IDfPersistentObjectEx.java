/*
 * Extends the persistent-object contract with duplication: saveAsNew returns the id of the saved
 * copy, and copyAsNew builds a copy in a given session, optionally skipping the listed attributes.
 * The prefix constants give the starts of internal, custom, read-only and application attribute
 * names.
 */
package com.emc.common.dctm.objects;

import com.seldevia.fc.client.IDfPersistentObject;
import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.IDfId;

import java.util.List;

public interface IDfPersistentObjectEx extends IDfPersistentObject
{

	public static final String PREFIX_INTERNAL_ATTRIBUTE = "i_";

	public static final String PREFIX_CUSTOM_ATTRIBUTE = "c_";

	public static final String PREFIX_READONLY_ATTRIBUTE = "r_";

	public static final String PREFIX_APPLICATION_ATTRIBUTE = "a_";

	IDfId saveAsNew() throws DfException;

	IDfPersistentObject copyAsNew(final IDfSession _session) throws DfException;

	IDfPersistentObject copyAsNew(final IDfSession _session, final List<String> _skipAttributeList) throws DfException;

}
