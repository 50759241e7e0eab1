package com.emc.common.dctm.utils;

import com.seldevia.fc.client.DfQuery;
import com.seldevia.fc.client.IDfACL;
import com.seldevia.fc.client.IDfCollection;
import com.seldevia.fc.client.IDfFolder;
import com.seldevia.fc.client.IDfGroup;
import com.seldevia.fc.client.IDfPersistentObject;
import com.seldevia.fc.client.IDfQuery;
import com.seldevia.fc.client.IDfQueueItem;
import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.client.IDfSysObject;
import com.seldevia.fc.client.IDfUser;
import com.seldevia.fc.client.IDfWorkflow;
import com.seldevia.fc.client.IDfWorkitem;
import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.DfId;
import com.seldevia.fc.common.IDfId;
import com.seldevia.fc.common.IDfTime;
import com.emc.common.dctm.logs.C6Logger;
import com.emc.common.java.utils.D2fsThreadLocal;
import com.emc.common.java.utils.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;

public final class DfUserUtil {
  private static final Logger LOG = C6Logger.getAPILogger(DfUserUtil.class.getName());

  public static boolean isUserInGroup( IDfSession session, String groupName ) throws DfException {
    return isUserInGroup( session, groupName, null );
  }

  public static boolean isUserInGroup( IDfSession session, String groupName, String userName ) throws DfException {
    return D2UserGroupCache.isUserInGroup( session, groupName, userName );
  }

  @Deprecated
  public static boolean isUserInGroup( IDfGroup group, String userName ) throws DfException {
    boolean result = false;
    if ( group != null ) {
      result = isUserInGroup( group.getSession(), group.getGroupName(), userName );
    }
    return result;
  }

  public static final String DF_CAPABILITY_CONSUMER_LABEL = "consumer";

  public static final String DF_CAPABILITY_CONTRIBUTOR_LABEL = "contributor";

  public static final String DF_CAPABILITY_COORDINATOR_LABEL = "coordinator";

  public static final String DF_CAPABILITY_ADMINISTRATOR_LABEL = "administrator";

  public static final String RESOURCES_PATH = "/Resources";

  public static int getClientCapabilityFromString( String clientCapabilityLabel ) {
    int result = 0;
    if ( clientCapabilityLabel.equalsIgnoreCase( DF_CAPABILITY_CONTRIBUTOR_LABEL )  ) {
      result = 2;
    } else if ( clientCapabilityLabel.equalsIgnoreCase( DF_CAPABILITY_COORDINATOR_LABEL ) ) {
      result = 4;
    } else if ( clientCapabilityLabel.equalsIgnoreCase( DF_CAPABILITY_ADMINISTRATOR_LABEL ) ) {
      result = 8;
    } else {
      result = 1;
    }
    return result;
  }

  public static IDfId sendNotification( IDfSession session, String sDocID, String sUserName, String sEvent,
      String sMessage, int priority, boolean bSendMail ) {
    return sendNotification( session, sDocID, null, sUserName, sEvent, sMessage, priority, bSendMail );
  }

  public static IDfId sendNotification( IDfSession session, String sDocID, IDfTime dueDate, String sUserName,
      String sEvent, String sMessage, int priority, boolean bSendMail ) {
    String sNotifID;

    String sSendMail = "F";
    IDfSysObject dummyObject = null;

    // when no document ID is given, a placeholder object is used for the notification
    if ( sDocID == null || sDocID.length() == 0 ) {
      try {
        // ... create a placeholder object for queue() to use...
        dummyObject = (IDfSysObject) session.newObject( "dm_sysobject" );
        dummyObject.setObjectName( sUserName ); // ... object name appended to subject...
        dummyObject.save();
        sDocID = dummyObject.getObjectId().getId(); // ... set new docbase-id...
      } catch ( DfException e ) {
        LOG.warn( "null ID used for this notification" ); // if creation of a placeholder object fails
        sDocID = "0000000000000000";
      }
    }

    if ( bSendMail ) {
      sSendMail = "T";
    }

    try {
      if ( sUserName != null && sUserName.contains( "," ) == true ) {
        if ( dummyObject != null ) {
          // ... then call queue on placeholder object, not the one represented by sDocID...
          IDfId inboxId = dummyObject.queue( sUserName, sEvent, priority, bSendMail, dueDate, sMessage );
          sNotifID = inboxId.getId();
        } else {
          IDfPersistentObject perObject = session.getObject( new DfId( sDocID ));
          IDfId inboxId = DfId.DF_NULLID;

          if ( perObject instanceof IDfSysObject ) {
            inboxId = ((IDfSysObject) perObject).queue( sUserName, sEvent, priority, bSendMail, dueDate, sMessage );
          } else if ( perObject instanceof IDfWorkitem ) {
            inboxId = ((IDfWorkitem) perObject).queue( sUserName, sEvent, priority, bSendMail, dueDate, sMessage );
          } else if ( perObject instanceof IDfWorkflow ) {
            inboxId = ((IDfWorkflow) perObject).queue( sUserName, sEvent, priority, bSendMail, dueDate, sMessage );
          }

          sNotifID = inboxId.getId();
        }
      } else { // call the server API
        if ( dueDate != null ) {
          sNotifID = session.apiGet( "queue", sDocID + "," + sUserName + "," + sEvent + ","
              + Integer.toString( priority ) + "," + sSendMail + "," + dueDate.toString() + "," + sMessage );
        } else {
          sNotifID = session.apiGet( "queue", sDocID + "," + sUserName + "," + sEvent + ","
              + Integer.toString( priority ) + "," + sSendMail + "," + "," + sMessage );
        }
      }
    } catch ( DfException e ) {
      LOG.error( "{}", e );
      return DfId.DF_NULLID;
    }

    IDfId notifId = new DfId( sNotifID ); // save in order to return..

    // ... finally, remove the placeholder if it exists.
    if ( dummyObject != null ) {
      try {
        dummyObject.destroy();
        IDfQueueItem queueItem = (IDfQueueItem) session.getObject( notifId );
        queueItem.setString( "item_id", "0000000000000000" ); // change it back to 0's
        queueItem.save();
      } catch ( DfException e ) {
        LOG.error( "{}", e );
      }
    }
    return notifId;
  }

  /**
   * Send notification to a user by creating a dmi_queue_item.
   * 
   * @param session
   * @param userName
   * @param event
   * @param message
   * @param documentName
   * @param priority
   * @return an IDfQueueItem object corresponding to the created notification.
   * @throws DfException
   */
  @Deprecated
  public static IDfQueueItem sendNotification( IDfSession session, String userName, String event, String message,
      String documentName, int priority ) throws DfException {
    IDfQueueItem queue = (IDfQueueItem) session.newObject( "dmi_queue_item" );
    // Queue Name
    queue.setString( "name", userName );
    // Queue event
    queue.setString( "event", event );
    // Queue message
    queue.setString( "message", message );
    // Document title
    queue.setString( "item_name", documentName );
    // Set the date sent
    queue.setTime( "date_sent", C6DfSessionUtil.getServerTime( session ) );
    // Set the sent_by : property to retrieve the value of the sender
    queue.setString( "sent_by", session.getLoginUserName() );
    // Set the priority
    queue.setInt( "priority", priority );
    // Set the stamp
    queue.setId( "stamp", queue.getObjectId() );
    // save the queue item
    queue.save();
    return queue;
  }

  public static String getUserLogin( IDfUser user ) throws DfException {
    if ( null == user ) {
      return "";
    }
    if ( user.getString( "user_login_name" ).length() > 0 ) {
      return user.getString( "user_login_name" );
    }
    return user.getUserOSName();
  }

  /**
   * @param session
   * @param attributeName
   * @param attributeValue
   * @return the list of user names where the attributeName equals the attributeValue.
   * @throws DfException 
   */
  @SuppressWarnings( "rawtypes" )
  public static List getUsersNamesByAttribute( IDfSession session, String attributeName, String attributeValue )
      throws DfException {
    return getUsersNamesByAttribute( session, attributeName, attributeValue, null );
  }

  /**
   * @param session
   * @param attributeName
   * @param attributeValue
   * @param filter
   * @return the list of user names having the given filter where the attributeName equals the attributeValue.
   * @throws DfException 
   */
  public static List<String> getUsersNamesByAttribute( IDfSession session, String attributeName, String attributeValue,
      String filter ) throws DfException {
    List<String> result = new ArrayList<>();
    if ( attributeName != null && attributeValue != null ) {
      // build DQL Expression
      StringBuffer dql = new StringBuffer( 128 );
      dql.append( "select upper(user_name), user_name from dm_user where " ).append( attributeName ).append( "='" );

      // Escape the single quote if the value contains it
      dql.append( StringUtil.escapeQuote( attributeValue ) );
      dql.append( "'" );
      if ( filter != null ) {
        dql.append( " and " ).append( filter );
      }
      dql.append( " order by 1" );

      IDfQuery query = new DfQuery();
      IDfCollection col = null;
      try {
        query.setDQL( dql.toString() );
        col = query.execute( session, IDfQuery.DF_READ_QUERY );
        // iteration on the result
        while ( col.next() ) {
          String userName = col.getString( "user_name" );
          result.add( userName );
        }
      } finally {
        if ( col != null ) {
          col.close();
        }
      }
    }
    return result;
  }

  /**
   * 
   * @param user
   * @return the sorted list of group names that the given user is a direct member of
   * @throws DfException
   * @see this.getAllGroupNamesMemberOf
   */
  public static List<String> getGroupNamesMemberOf( IDfUser user, String filter ) throws DfException {
    return getGroupNamesMemberOf( user, false, filter );
  }

  /**
   * 
   * @param user
   * @return the sorted list of group names that the given user is member of (directly or indirectly)
   * @throws DfException
   * @see this.getGroupNamesMemberOf
   */
  public static List<String> getAllGroupNamesMemberOf( IDfUser user, String filter ) throws DfException {
    return getGroupNamesMemberOf( user, true, filter );
  }

  private static List<String> getGroupNamesMemberOf( IDfUser user, boolean all, String filter ) throws DfException {
    List<String> result = new ArrayList<String>();
    if ( null != user ) {
      // build DQL Expression
      StringBuffer dql = new StringBuffer( 128 );
      dql.append( "select group_name from dm_group where any " );
      if ( all ) {
        dql.append( "i_all_users_names" );
      } else {
        dql.append( "users_names" );
      }
      dql.append( " = '" );
      dql.append( StringUtil.escapeQuote( user.getUserName() ) );
      dql.append( "'" );

      if ( !StringUtil.isNullOrEmpty( filter ) ) {
        dql.append( " and " );
        dql.append( filter );
      }

      IDfQuery query = new DfQuery();
      IDfCollection col = null;
      try {
        query.setDQL( dql.toString() );
        col = query.execute( user.getSession(), IDfQuery.DF_READ_QUERY );
        // iteration on the result
        while ( col.next() ) {
          String groupName = col.getString( "group_name" );
          result.add( groupName );
        }
      } finally {
        if ( col != null ) {
          col.close();
        }
      }
    }
    // user name as written in the dm_group object may not have the same case.. so do a case insensitive sort to be safe
    Collections.sort( result, String.CASE_INSENSITIVE_ORDER );
    return result;
  }

  public static List<String> getAllUsersNames( IDfSession session, String groupName ) throws DfException {
    List<String> result = new ArrayList<String>();

    StringBuffer dql = new StringBuffer( 128 );
    dql.append( "select i_all_users_names from dm_group where group_name = '" );
    dql.append( StringUtil.escapeQuote( groupName ) ).append( "'" );
    IDfQuery query = new DfQuery();
    IDfCollection col = null;
    try {
      query.setDQL( dql.toString() );
      col = query.execute( session, IDfQuery.DF_READ_QUERY );
      // iteration on the result
      while ( col.next() ) {
        String userName = col.getString( "i_all_users_names" );
        result.add( userName );
      }
    } finally {
      if ( col != null ) {
        col.close();
      }
    }
    return result;
  }

  public static List<String> computeUserNamesInGroups( IDfSession session, List<String> usersOrGroups )
      throws DfException {
    List<String> usernames = new ArrayList<String>();
    for ( Iterator<String> itOGroups = usersOrGroups.iterator(); itOGroups.hasNext(); ) {
      String userOrGroupName = itOGroups.next();
      // Check if the group really exists
      StringBuilder qualif = new StringBuilder();
      qualif.append( "dm_group where group_name = '" );
      qualif.append( StringUtil.escapeQuote( userOrGroupName ) );
      qualif.append( "'" );
      IDfPersistentObject dmGroup = session.getObjectByQualification( qualif.toString() );
      // if the group exists
      if ( dmGroup != null ) {
        List<String> tmpAllUserNames = getAllUsersNames( session, userOrGroupName );
        for ( Iterator<String> itUserNames = tmpAllUserNames.iterator(); itUserNames.hasNext(); ) {
          String user = itUserNames.next();
          if ( !usernames.contains( user ) ) {
            usernames.add( user );
          }
        }
      } else {
        if ( !usernames.contains( userOrGroupName ) ) {
          usernames.add( userOrGroupName );
        }
      }
    }
    return usernames;

  }

  /**
   * Compute and create if necessary the resources folder of the user named userName. If userName is empty the returned resource folder will be the one of
   * the user logged on the given session.
   *
   * @param session
   * @param userName
   *          is null or blank if one should consider the user <b>logged on the session</b>.
   * @param create
   *          if true, the resource folder is created when it does not exist.
   */
  public static String getUserResourceFolderPath( IDfSession session, String userName, boolean create )
      throws DfException {
    String objectName = userName;
    if ( StringUtil.isNullOrEmpty( objectName ) ) {// use session user name otherwise
      objectName = session.getUser( null ).getUserName();
    }
    String folderName = StringUtil.replaceAll( objectName, "/", "-" );
    String resourcesPath = RESOURCES_PATH + "/" + folderName;
    if ( create ) {
      IDfFolder folder = session.getFolderByPath( resourcesPath );
      if ( folder == null ) {
        folder = (IDfFolder) session.newObject( "dm_folder" );
        folder.setObjectName( folderName );

        try {
          DfObjectUtil.forceLink( folder, RESOURCES_PATH, null, null, false );
          folder.grant( objectName, IDfACL.DF_PERMIT_WRITE, null );
          folder.grant( "admingroup", IDfACL.DF_PERMIT_DELETE, null );
          folder.setOwnerName( objectName );
          folder.save();
        } catch ( DfException e ) {
          // Ignore the path exists exception.
          if ( e.getMessageId().equals( "DM_FOLDER_E_PATH_EXISTS" ) ) {
            resourcesPath = getUserResourceFolderPath( session, userName, false );
          } else {
            throw e;
          }
        }
      }
    }
    return resourcesPath;
  }

  private static final char SEPARATOR = '_';

  public static String computeObjectName( String userName ) {
    String objectName = userName;
    String applicationName = D2fsThreadLocal.getApplicationName();
    if ( !StringUtil.isNullOrEmpty( applicationName ) ) {
      objectName += SEPARATOR;
      objectName += applicationName;
    }
    return objectName;
  }

  public static String createUserResourceFolderPath( IDfSession session, String userName ) throws DfException {
    if ( userName == null ) {
      userName = session.getUser( null ).getUserName();
    }
    String folderName = StringUtil.replaceAll( userName, "/", "-" );
    return RESOURCES_PATH + "/" + folderName;
  }

  public static List<String> getListOfPrivilegeGroups( IDfUser user) throws DfException {
    List<String> listOfPrivilegeGroups = new ArrayList<String>();
    if ( null != user ) {
      // build DQL Expression
      StringBuffer dql = new StringBuffer( 128 );
      dql.append( "select group_name from dm_group where any " );
      dql.append( "i_all_users_names" );
      dql.append( " = '" );
      dql.append( StringUtil.escapeQuote( user.getUserName() ) );
      dql.append( "' and " );
      dql.append( "group_class" );
      dql.append( " = '" );
      dql.append( "privilege group" );
      dql.append( "'" );

      IDfQuery query = new DfQuery();
      IDfCollection col = null;
      try {
        query.setDQL( dql.toString() );
        col = query.execute( user.getSession(), IDfQuery.DF_READ_QUERY );
        // iteration on the result
        while ( col.next() ) {
          String groupName = col.getString( "group_name" );
          listOfPrivilegeGroups.add( groupName );
        }
      } finally {
        if ( col != null ) {
          col.close();
        }
      }
    }
    // user name as written in the dm_group object may not have the same case.. so do a case insensitive sort to be safe
    Collections.sort( listOfPrivilegeGroups, String.CASE_INSENSITIVE_ORDER );
    return listOfPrivilegeGroups;
  }
}
