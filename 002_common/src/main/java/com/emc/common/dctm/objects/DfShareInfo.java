package com.emc.common.dctm.objects;

import com.seldevia.fc.client.DfQuery;
import com.seldevia.fc.client.IDfCollection;
import com.seldevia.fc.client.IDfQuery;
import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.IDfId;

/**
 * Checks whether the current user has a share relation to an object, and of which type.
 */
public final class DfShareInfo
{
    public final static String EXTERNAL_SHARE_RELATION = "sns_share_relation";
    public final static String EXTERNAL_SHARE_RELATION_NAME = "sns_core_share";
    private final static String SHARED_AS_PUBLISHED = "Publish";
    private final static String SHARED_AS_COLLABORATED = "Collaborate";

    private DfShareInfo()
    {}

    /**
     * Returns the share type of the first matching relation, or null when the user has none. The
     * collection is closed even if the query throws.
     */
    private static String findShareType(final IDfSession session, final IDfId objectId) throws DfException
    {
        // return share type
        final IDfQuery query = new DfQuery();
        final StringBuffer dql = new StringBuffer(128);

        IDfCollection col = null;
        String shareType = null;

        try
        {
            dql.append("select r.r_object_id, r.source_share_type ");
            dql.append(" from sns_share_relation r, dm_user u");
            dql.append(" where r.relation_name = 'sns_core_share' ");
            dql.append("and u.r_object_id=r.parent_id and u.r_object_id='");
            dql.append(session.getUser(null).getObjectId());
            dql.append("' and r.child_id='").append(objectId);
            dql.append("'");

            query.setDQL(dql.toString());
            col = query.execute(session, IDfQuery.DF_READ_QUERY);
            if (col.next())
            {
                // Index 1 is source_share_type, the second selected column.
                shareType = col.getValueAt(1).asString();
            }
        }
        finally
        {
            if (col != null)
            {
                col.close();
            }
        }
        return shareType;
    }

    /**
     * Is the object is shared or not
     * 
     * @param session
     * @param objectId
     * @return true if the object is shared with the current user
     */
    public static boolean isShared(final IDfSession session, final IDfId objectId) throws DfException
    {
        // Any share type counts, including types other than Publish and Collaborate.
        return (findShareType(session, objectId) != null);
    }

    /**
     * Is the object is collaborated or not
     * 
     * @param session
     * @param objectId
     * @return true if the object is shared for collaboration
     */
    public static boolean isCollaborated(final IDfSession session, final IDfId objectId) throws DfException
    {
        final String shareType = findShareType(session, objectId);
        // The comparison ignores case, so "collaborate" also matches.
        return (shareType != null) && shareType.equalsIgnoreCase(DfShareInfo.SHARED_AS_COLLABORATED);
    }

    /**
     * Is the object is published or not
     * 
     * @param session
     * @param objectId
     * @return true if the object is shared as published
     */
    public static boolean isPublished(final IDfSession session, final IDfId objectId) throws DfException
    {
        final String shareType = findShareType(session, objectId);
        return (shareType != null) && shareType.equalsIgnoreCase(DfShareInfo.SHARED_AS_PUBLISHED);
    }

    /**
     * Is the external share relation is installed or not
     * 
     * @param session
     * @return true if the share relation type exists
     */
    public static boolean isInstalled(final IDfSession session) throws DfException
    {
        final String qualification = "dm_relation_type where relation_name = '" + EXTERNAL_SHARE_RELATION_NAME + "'";
        final IDfId testId = session.getIdByQualification(qualification);
        // getIdByQualification gives a null id when no relation type matches.
        return !testId.isNull();
    }
}
