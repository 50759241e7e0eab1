package com.emc.common;

import com.emc.common.java.utils.AbstractVersion;

/**
 * The Class C6CommonVersion.
 * 
 * A class to get the current version of the Common library.
 */
public final class C6CommonVersion extends AbstractVersion
{
}
