/*
 * Manages a subscription as a dm_relation named dm_subscription whose parent is the object and
 * whose child is the current user's dm_user object. findRelationId is the shared lookup. subscribe
 * creates the relation only when that lookup returns a null id, unsubscribe destroys it only when
 * it returns a real one, and isSubscribe reports whether it exists. isInstalled checks that the
 * relation type itself is defined.
 */
package com.emc.common.dctm.objects;

import com.seldevia.fc.client.IDfRelation;
import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.client.IDfSysObject;
import com.seldevia.fc.common.DfDocbaseConstants;
import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.DfTime;
import com.seldevia.fc.common.IDfId;

public final class DfSubscriptionEx
{
    public static final String DM_SUBSCRIPTION = "dm_subscription";

    private DfSubscriptionEx()
    {

    }

    /**
     * Builds a qualification for getIdByQualification; USER in DQL stands for the session's user,
     * so only the caller's own subscription matches, and a null id comes back when there is none.
     */
    private static IDfId findRelationId(final IDfSession session, final IDfId objectId) throws DfException
    {
        final StringBuffer qualification = new StringBuffer(400);

        qualification.append("dm_relation, dm_user ");
        qualification.append("u where relation_name = '");
        qualification.append(DM_SUBSCRIPTION);
        qualification.append("' and u.user_name = USER and u.r_object_id = child_id");
        qualification.append(" and parent_id = '");
        qualification.append(objectId);
        qualification.append('\'');

        return session.getIdByQualification(qualification.toString());
    }

    public static void subscribe(final IDfSysObject sysObject) throws DfException
    {
        final IDfId relationId = findRelationId(sysObject.getSession(), sysObject.getObjectId());

        // Calling subscribe twice leaves a single relation, since the second call finds the one
        // made by the first.
        if (relationId.isNull())
        {
            final IDfSession session = sysObject.getSession();
            final IDfRelation relation = (IDfRelation) session.newObject(DfDocbaseConstants.DM_RELATION);

            relation.setRelationName(DM_SUBSCRIPTION);
            relation.setParentId(sysObject.getObjectId());
            relation.setChildId(session.getUser(null).getObjectId());
            relation.setPermanentLink(true);
            relation.setEffectiveDate(new DfTime());
            relation.save();
        }
    }

    public static void unsubscribe(final IDfSysObject sysObject) throws DfException
    {
        final IDfId relationId = findRelationId(sysObject.getSession(), sysObject.getObjectId());

        // Nothing happens when the user is not subscribed.
        if (!relationId.isNull())
        {
            final IDfRelation relation = (IDfRelation) sysObject.getSession().getObject(relationId);
            relation.destroy();
        }
    }

    public static boolean isSubscribe(final IDfSession session, final IDfId objectId) throws DfException
    {
        return !findRelationId(session, objectId).isNull();
    }

    public static boolean isInstalled(final IDfSession session) throws DfException
    {
        // A null id means no relation type of this name exists.
        final String qualification = "dm_relation_type where relation_name = '" + DM_SUBSCRIPTION + "'";
        final IDfId testId = session.getIdByQualification(qualification);
        return !testId.isNull();
    }

}
