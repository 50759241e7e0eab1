package com.emc.common.java.utils;

/**
 * Base of the classes that stand for the version of a library.
 */
public abstract class AbstractVersion
{
}
