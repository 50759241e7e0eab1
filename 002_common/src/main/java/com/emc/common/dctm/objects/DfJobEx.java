/*
 * Reads and writes a job's method_arguments, a repeating attribute whose entries hold "name value"
 * text split at the first space, and reads a few job flags. getJobArgumentString is the single
 * parser. The int, boolean, id and list readers call it with a null default so they can tell a
 * missing argument from an empty one. setJobArgumentString and runNow change the job and save it
 * at once.
 */
package com.emc.common.dctm.objects;

import com.seldevia.fc.client.IDfSysObject;
import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.DfId;
import com.seldevia.fc.common.DfUtil;
import com.seldevia.fc.common.IDfId;
import com.emc.common.java.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public final class DfJobEx
{
    // ===========================================
    //
    // JOB METHODS
    //
    // ===========================================
    public static String getJobArgumentString(final IDfSysObject job, final String argumentName, final String defaultValue) throws DfException
    {
        String result = defaultValue;
        final int count = job.getValueCount("method_arguments");

        // Names match ignoring case, and the first match wins. For "-batch 50 100" the name is
        // "-batch" and the value is "50 100", since only the first space splits.
        for (int i = 0; i < count; i++)
        {
            final String argument = job.getRepeatingString("method_arguments", i);
            final int posSeparator = argument.indexOf(' ');
            // an argument without a value has no separator
            final String name = posSeparator < 0 ? argument : argument.substring(0, posSeparator);
            final String value = posSeparator < 0 ? "" : argument.substring(posSeparator + 1);

            if (argumentName.equalsIgnoreCase(name))
            {
                result = value;
                break;
            }
        }

        return result;
    }

    public static List<String> getJobArgumentList(final IDfSysObject job, final String argumentName) throws DfException
    {
        // Null means the argument is absent and is passed straight back; an argument present with
        // no value gives a one-element list holding "".
        final String strValue = getJobArgumentString(job, argumentName, null);

        if (strValue == null)
            return null;

        List<String> result = new ArrayList<String>();
        // Delimiters are tried in a fixed order and only the first one present is used: "a%2Cb,c"
        // splits on "%2C" into "a" and "b,c".
        if (strValue.indexOf("%2C") >= 0)
        {
            result = StringUtil.split(strValue, "%2C");
        }
        else if (strValue.indexOf(",") >= 0)
        {
            result = StringUtil.split(strValue, ",");
        }
        else if (strValue.indexOf("¬") >= 0)
        {
            result = StringUtil.split(strValue, "¬");
        }
        else
        {
            result.add(strValue);
        }

        return result;
    }

    public static void setJobArgumentString(final IDfSysObject job, final String argumentName, final String argumentValue) throws DfException
    {
        final int count = job.getValueCount("method_arguments");
        boolean isFound = false;
        // The entry is built as "name value"; an empty value still leaves the trailing space.
        final String argumentToUpdate = argumentName + ' ' + argumentValue;

        for (int i = 0; i < count; i++)
        {
            final String argument = job.getRepeatingString("method_arguments", i);
            final int posSeparator = argument.indexOf(' ');
            // an argument without a value has no separator
            final String name = posSeparator < 0 ? argument : argument.substring(0, posSeparator);

            // Only the first matching entry is replaced; if none matches, the entry is appended at
            // the end.
            if (argumentName.equalsIgnoreCase(name))
            {
                job.setRepeatingString("method_arguments", i, argumentToUpdate);
                isFound = true;
                break;
            }
        }

        if (!isFound)
        {
            job.appendString("method_arguments", argumentToUpdate);
        }

        // Saved on every call, whether an entry was replaced or appended.
        job.save();
    }

    public static int getJobArgumentInt(final IDfSysObject job, final String argumentName, final int defaultValue) throws DfException
    {
        int result = defaultValue;
        final String value = getJobArgumentString(job, argumentName, null);

        if (value != null)
        {
            // A value that is present but non-numeric or empty throws NumberFormatException rather
            // than falling back to the default.
            result = Integer.parseInt(value);
        }

        return result;
    }

    public static boolean getJobArgumentBoolean(final IDfSysObject job, final String argumentName, final boolean defaultValue) throws DfException
    {
        boolean result = defaultValue;
        final String value = getJobArgumentString(job, argumentName, null);

        if (value != null)
        {
            // Only "true", in any letter case, gives true; any other value that is present,
            // including "", gives false instead of the default.
            result = Boolean.valueOf(value).booleanValue();
        }

        return result;
    }

    public static IDfId getJobArgumentId(final IDfSysObject job, final String argumentName) throws DfException
    {
        // DF_NULLID is returned when the argument is absent.
        IDfId result = DfId.DF_NULLID;
        final String value = getJobArgumentString(job, argumentName, null);

        if (value != null)
        {
            result = DfUtil.toId(value);
        }

        return result;
    }

    public static int getMethodTraceLevel(final IDfSysObject job) throws DfException
    {
        return job.getInt("method_trace_level");
    }

    public static boolean isRunning(final IDfSysObject job) throws DfException
    {
        // Reports the job's checked-out state as its running state.
        return job.isCheckedOut();
    }

    public static boolean isInactive(final IDfSysObject job) throws DfException
    {
        return job.getBoolean("is_inactive");
    }

    public static void runNow(final IDfSysObject job) throws DfException
    {
        // Sets the flag and saves at once, so the change is stored before the method returns.
        job.setBoolean("run_now", true);
        job.save();
    }
}
