package com.emc.common.dctm.objects;

import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.client.IDfSysObject;
import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.IDfId;
import com.emc.common.dctm.utils.C6DfSessionUtil;

public final class DfPolicyEx
{
    // ===========================================
    //
    // POLICY METHODS
    //
    // ===========================================
    public static IDfSysObject getInstanceByName(final IDfSession session, final String objectName) throws DfException
    {
        IDfSysObject result = null;

        // A name with no policy, or a failed cast, returns null. A session or repository error
        // reaches the caller.
        try
        {
            final IDfId objectId = C6DfSessionUtil.getObjectIdByName(session, "dm_policy", objectName);
            if (!objectId.isNull())
            {
                result = (IDfSysObject) session.getObject(objectId);
            }
        }
        catch (final ClassCastException ex)
        {
            result = null;
        }

        return result;
    }
}
