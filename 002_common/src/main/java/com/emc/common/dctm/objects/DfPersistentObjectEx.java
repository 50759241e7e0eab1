/*
 * Copies an object's attribute values onto a new object of the same type, in three variants that
 * share one loop. saveAsNew saves the copy in the same session and returns its id. copyAsNew
 * returns the unsaved copy, optionally in another session, and its second overload also skips
 * named attributes. Attributes whose names start with r_ or i_ are never copied, so the copy keeps
 * whatever values its new object starts with. Repeating values are appended in index order, and
 * single values overwrite.
 */
package com.emc.common.dctm.objects;

import com.seldevia.fc.client.DfSysObject;
import com.seldevia.fc.client.IDfPersistentObject;
import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.DfId;
import com.seldevia.fc.common.IDfAttr;
import com.seldevia.fc.common.IDfId;
import com.seldevia.fc.common.IDfValue;

import java.util.List;

public class DfPersistentObjectEx extends DfSysObject implements IDfPersistentObjectEx
{
    @Override
    public final IDfId saveAsNew() throws DfException
    {
        IDfId result = DfId.DF_NULLID;
        final IDfPersistentObject newObject = getSession().newObject(getTypeName());
        final int count = newObject.getAttrCount();

        for (int i = 0; i < count; i++)
        {
            final IDfAttr attr = getAttr(i);
            final String attrName = attr.getName();

            if (attrName.startsWith("r_") || attrName.startsWith("i_"))
                continue;

            if (attr.isRepeating())
            {
                // Appending onto a fresh object keeps the source order, so value r of this object
                // becomes value r of the copy.
                final int repeatingCount = getValueCount(attrName);
                for (int r = 0; r < repeatingCount; r++)
                {
                    final IDfValue value = this.getRepeatingValue(attrName, r);
                    newObject.appendValue(attrName, value);
                }
            }
            else
            {
                final IDfValue value = this.getValue(attrName);
                newObject.setValue(attrName, value);
            }
        }

        // Saving here is what gives the copy its object id; copyAsNew leaves saving to the caller.
        newObject.save();
        result = newObject.getObjectId();

        return result;
    }

    @Override
    public final IDfPersistentObject copyAsNew(final IDfSession session) throws DfException
    {
        // A null session means the copy is created in this object's own session.
        final IDfSession sessionToUse = (session != null) ? session : getSession();
        final IDfPersistentObject newObject = sessionToUse.newObject(getTypeName());
        final int count = newObject.getAttrCount();

        for (int i = 0; i < count; i++)
        {
            final IDfAttr attr = getAttr(i);
            final String attrName = attr.getName();

            if (attrName.startsWith("r_") || attrName.startsWith("i_"))
                continue;

            if (attr.isRepeating())
            {
                final int repeatingCount = getValueCount(attrName);
                for (int r = 0; r < repeatingCount; r++)
                {
                    final IDfValue value = this.getRepeatingValue(attrName, r);
                    newObject.appendValue(attrName, value);
                }
            }
            else
            {
                final IDfValue value = this.getValue(attrName);
                newObject.setValue(attrName, value);
            }
        }
        // The copy is returned unsaved, so the caller must save it for it to be stored.
        return newObject;
    }

    @Override
    public final IDfPersistentObject copyAsNew(final IDfSession session, final List<String> skipAttributeList) throws DfException
    {
        final IDfSession sessionToUse = (session != null) ? session : getSession();
        final IDfPersistentObject newObject = sessionToUse.newObject(getTypeName());
        final int count = newObject.getAttrCount();

        for (int i = 0; i < count; i++)
        {
            final IDfAttr attr = getAttr(i);
            final String attrName = attr.getName();

            // The skip list must be non-null. Names match exactly, case included, since
            // List.contains uses equals.
            if (skipAttributeList.contains(attrName))
                continue;

            if (attrName.startsWith("r_") || attrName.startsWith("i_"))
                continue;

            if (attr.isRepeating())
            {
                final int repeatingCount = getValueCount(attrName);
                for (int r = 0; r < repeatingCount; r++)
                {
                    final IDfValue value = this.getRepeatingValue(attrName, r);
                    newObject.appendValue(attrName, value);
                }
            }
            else
            {
                final IDfValue value = this.getValue(attrName);
                newObject.setValue(attrName, value);
            }
        }
        return newObject;
    }

}
