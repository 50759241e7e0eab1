/*
 * Shared constants for reading Outlook message files: four-character hex strings naming message
 * properties and property value types, plus a tag string. The values are text, not numbers, so
 * comparing them with other text depends on case and width; "0C1F" does not equal FROM_ADDRESS.
 */
package com.emc.common.java.javamail;

public interface IOutlookMsgMessage
{
    public static final String                   ATTACH_TAG                      = "__attach_version1.0";

    /* Hex codes of message properties */
    public static final String                   TYPE_OF_MESSAGE                 = "001a";
    public static final String                   MESSAGE_ID                      = "1035";
    public static final String                   SUBJECT                         = "0037";
    public static final String                   FROM_ADDRESS                    = "0c1f";
    public static final String                   BCC_NAME                        = "0e02";
    public static final String                   CC_NAME                         = "0e03";
    public static final String                   TO_NAME                         = "0e04";
    public static final String                   SENDER_VARIANT_NAME             = "0042";
    public static final String                   PERSON_NAME                     = "3001";
    public static final String                   PERSON_ADDRESS                  = "3003";
    public static final String                   BODY_PLAIN                      = "1000";
    public static final String                   BODY_RTF                        = "1009";
    public static final String                   BODY_HTML                       = "1013";
    public static final String                   HEAD                            = "007d";

    /* Hex codes of property value types */
    public static final String                   BINARY_INFORMATION              = "0102";
    /**
     * ASCII_INFORMATION and UNICODE_INFORMATION differ only in their last hex digit, so a check
     * for text values has to accept both.
     */
    public static final String                   ASCII_INFORMATION               = "001e";
    public static final String                   UNICODE_INFORMATION             = "001f";
}
