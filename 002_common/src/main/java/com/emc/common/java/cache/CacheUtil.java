package com.emc.common.java.cache;

import com.emc.common.dctm.logs.C6Logger;

import java.io.File;
import java.io.Serializable;

import net.sf.ehcache.Element;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;

/**
 * Utility for the cache module.
 */
public final class CacheUtil
{
	private static final Logger	LOG	= C6Logger.getAPILogger(CacheUtil.class.getName());

	private CacheUtil ()
	{

	}

	/**
	 * Deletes the temporary file held as value by the given cache element, if any.
	 */
	public static void deleteFile (final Element element)
	{
		// A null element is a no-op.
		if (element == null) return;

		final Serializable value = element.getValue();

		if (value != null && value instanceof File)
		{
			final File file = (File) value;
			// deleteQuietly never throws. It returns false when the file could not be deleted or
			// does not exist.
			if (FileUtils.deleteQuietly(file))
			{
				LOG.debug("'{}' temporary file deleted", file);
			}
			else
			{
				LOG.debug("'{}' temporary file NOT deleted", file);
			}
		}
	}
}
