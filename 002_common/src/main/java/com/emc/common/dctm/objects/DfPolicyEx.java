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

        // Any failure returns null instead of throwing, such as a name with no policy or a failed
        // cast. Callers cannot tell an absent policy from an error.
        try
        {
            final IDfId objectId = C6DfSessionUtil.getObjectIdByName(session, "dm_policy", objectName);
            result = (IDfSysObject) session.getObject(objectId);
        }
        catch (final Exception ex)
        {
            result = null;
        }

        return result;
    }
}
