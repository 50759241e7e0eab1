package com.emc.common.java.cache;

/**
 * Key of the object ids cache.
 *
 */
public interface ObjectIdsCacheKey
{
	/**
	 * Returns the object type for the key
	 * 
	 * @return
	 */
	public String getObjectType();

	/**
	 * Used as a cache key: equal keys must return equal hash codes.
	 */
	@Override
	public int hashCode();

	@Override
	public boolean equals(Object obj);

	@Override
	public String toString();
}
