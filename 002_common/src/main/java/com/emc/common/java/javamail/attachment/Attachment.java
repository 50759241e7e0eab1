package com.emc.common.java.javamail.attachment;

/**
 * An attachment of a mail message.
 */
public interface Attachment
{
}
