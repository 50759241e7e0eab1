package com.emc.common.java.utils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.apache.commons.io.IOUtils;

/**
 * String helpers shared by the library.
 */
public class StringUtil
{
    private static final String HEX_DIGITS = "0123456789abcdef";

    /**
     * Doubles each single quote so that the value can stand inside a quoted DQL string.
     *
     * @param value the value, may be null
     * @return the escaped value, or null for null
     */
    public static String escapeQuote(String value)
    {
        return (value == null) ? null : replaceAll(value, "'", "''");
    }

    /**
     * Tells whether a string is null or has no character.
     *
     * @param value the value
     * @return true when null or empty
     */
    public static boolean isNullOrEmpty(String value)
    {
        return value == null || value.length() == 0;
    }

    /**
     * Replaces every occurrence of a literal text (no regular expression).
     *
     * @param value the value, may be null
     * @param search the text to replace
     * @param replacement the text put in its place
     * @return the new value, or null for null
     */
    public static String replaceAll(String value, String search, String replacement)
    {
        if (value == null || isNullOrEmpty(search))
        {
            return value;
        }
        return value.replace(search, replacement);
    }

    /**
     * Replaces each character of <code>before</code> by the character at the same position in <code>after</code>.
     *
     * @param value the value, may be null
     * @param before the characters to replace
     * @param after their replacements, position by position
     * @return the new value, or null for null
     */
    public static String replaceCharByAnother(String value, String before, String after)
    {
        if (value == null)
        {
            return null;
        }
        StringBuilder result = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            int pos = before.indexOf(c);
            result.append((pos >= 0 && pos < after.length()) ? after.charAt(pos) : c);
        }
        return result.toString();
    }

    /**
     * Removes from a string every character found in <code>chars</code>.
     *
     * @param value the value, may be null
     * @param chars the characters to remove
     * @return the filtered value, or null for null
     */
    public static String filterChar(String value, String chars)
    {
        if (value == null)
        {
            return null;
        }
        StringBuilder result = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++)
        {
            if (chars.indexOf(value.charAt(i)) < 0)
            {
                result.append(value.charAt(i));
            }
        }
        return result.toString();
    }

    /**
     * Splits a string on a separator character. Empty tokens are kept, a leading one included.
     *
     * @param value the value, may be null
     * @param separator the separator
     * @return the tokens, an empty list for null
     */
    public static List<String> split(String value, char separator)
    {
        return split(value, String.valueOf(separator));
    }

    /**
     * Splits a string on a literal separator text. Empty tokens are kept, a leading one included.
     *
     * @param value the value, may be null
     * @param separator the separator
     * @return the tokens, an empty list for null
     */
    public static List<String> split(String value, String separator)
    {
        List<String> result = new ArrayList<String>();
        if (value != null)
        {
            int start = 0;
            int pos;
            while ((pos = value.indexOf(separator, start)) >= 0)
            {
                result.add(value.substring(start, pos));
                start = pos + separator.length();
            }
            result.add(value.substring(start));
        }
        return result;
    }

    /**
     * Encodes bytes as lower case hexadecimal digits, two per byte.
     *
     * @param bytes the bytes
     * @return the hexadecimal text
     */
    public static String hexEncode(byte[] bytes)
    {
        StringBuilder result = new StringBuilder(bytes.length * 2);
        for (byte b : bytes)
        {
            result.append(HEX_DIGITS.charAt((b >> 4) & 0xf)).append(HEX_DIGITS.charAt(b & 0xf));
        }
        return result.toString();
    }

    /**
     * Decodes hexadecimal text written by {@link #hexEncode(byte[])}.
     *
     * @param text the hexadecimal text
     * @return the bytes
     * @throws IOException if the text is no hexadecimal text
     */
    public static byte[] hexDecode(String text) throws IOException
    {
        if (text.length() % 2 != 0)
        {
            throw new IOException("Odd hexadecimal length: " + text.length());
        }
        byte[] result = new byte[text.length() / 2];
        for (int i = 0; i < result.length; i++)
        {
            int high = Character.digit(text.charAt(2 * i), 16);
            int low = Character.digit(text.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0)
            {
                throw new IOException("Not an hexadecimal text: " + text);
            }
            result[i] = (byte) ((high << 4) | low);
        }
        return result;
    }

    /**
     * Reads a stream to its end as UTF-8 text. The stream is not closed.
     *
     * @param is the stream
     * @return the text
     * @throws IOException if the stream cannot be read
     */
    public static String inputStreamToString(InputStream is) throws IOException
    {
        return IOUtils.toString(is, StandardCharsets.UTF_8);
    }

    /**
     * Encodes bytes as Base64 text.
     *
     * @param bytes the bytes
     * @return the Base64 text
     */
    public static String base64Encode(byte[] bytes)
    {
        return Base64.getEncoder().encodeToString(bytes);
    }

    /**
     * Decodes Base64 text; line breaks are ignored.
     *
     * @param text the Base64 text
     * @return the bytes
     */
    public static byte[] base64Decode(String text)
    {
        return Base64.getMimeDecoder().decode(text);
    }

    /**
     * Counts the bytes of a text encoded as UTF-8.
     *
     * @param text the text
     * @return its UTF-8 length
     */
    public static int getUTF8Length(CharSequence text)
    {
        return text.toString().getBytes(StandardCharsets.UTF_8).length;
    }

    /**
     * Cuts a text so that its UTF-8 encoding holds at most <code>maxBytes</code> bytes, never inside a character.
     *
     * @param text the text, may be null
     * @param maxBytes the largest UTF-8 length
     * @return the text, shortened if needed, or null for null
     */
    public static String truncateUTF8String(String text, int maxBytes)
    {
        if (text == null || getUTF8Length(text) <= maxBytes)
        {
            return text;
        }
        int end = 0;
        int bytes = 0;
        while (end < text.length())
        {
            int next = text.offsetByCodePoints(end, 1);
            bytes += getUTF8Length(text.substring(end, next));
            if (bytes > maxBytes)
            {
                break;
            }
            end = next;
        }
        return text.substring(0, end);
    }
}
