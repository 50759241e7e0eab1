package com.emc.common.dctm.utils;

import com.seldevia.fc.client.DfPermit;
import com.seldevia.fc.client.IDfACL;
import com.seldevia.fc.client.IDfPermit;
import com.seldevia.fc.client.IDfPersistentObject;
import com.seldevia.fc.client.IDfSysObject;
import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.IDfList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PermissionUtil {
  /**
   * Update permissions for document
   * 
   * @param document
   * @param permissionArray
   * @throws JSONException
   */
  public static void updateDocumentPermission( IDfSysObject document, JSONArray permissionArray ) throws DfException,
      JSONException {

    if ( null != permissionArray && permissionArray.length() > 0 ) {
      // first Revoke All Permission
      IDfList permits = document.getPermissions();
      for ( int i = 0; i < permits.getCount(); i++ ) {
        IDfPermit permit = (IDfPermit) permits.get( i );
        document.revokePermit( permit );
      }
      // Grant all Permission as per request
      for ( int l = 0; l < (permissionArray).length(); l++ ) {
        JSONObject permissionObject = (JSONObject) permissionArray.get( l );
        AccessorPermission accessorPermission = new AccessorPermission();
        if ( permissionObject.has( "accessor" ) ) {
          if ( permissionObject.has( "accessor-type" ) && ( permissionObject.getString( "accessor-type" ).equalsIgnoreCase( "group" )
              || permissionObject.getString( "accessor-type" ).equalsIgnoreCase( "role" ) ) ) {
            accessorPermission.setAccessor( permissionObject.getString( "accessor" ).toLowerCase() );
          } else {
            accessorPermission.setAccessor( permissionObject.getString( "accessor" ) );
          }
        }

        if ( permissionObject.has( "basic-permission" ) ) {
          accessorPermission.setBasicPermission( permissionObject.getString( "basic-permission" ) );
        }

        if ( permissionObject.has( "extend-permissions" ) ) {
          accessorPermission.setExtendPermissions( permissionObject.getString( "extend-permissions" ) );
        } else {
          accessorPermission.setExtendPermissions( "" );
        }
        accessorPermission.setAccessType( "PERMIT" );
        int permitType = getPermitType( accessorPermission );

        if ( !isApplicationPermitType( permitType ) && !isRequireGroupOrSetType( permitType ) ) {
          if ( accessorPermission.getExtendPermissions() != null ) {
            // the extended permit type is the basic permit type + 1
            grantPermit( document, accessorPermission.getAccessor(), accessorPermission.getExtendPermissions(), permitType + 1 );
          }
          if ( accessorPermission.getBasicPermission() != null ) {
            grantPermit( document, accessorPermission.getAccessor(), accessorPermission.getBasicPermission(), permitType );
          }
        }
      }
    }
  }

  /**
   * Get the permitType for an object
   * 
   * @param entry
   * @return 2 when the entry has no basic permission, 0 otherwise
   */
  private static int getPermitType( AccessorPermission entry ) {
    int permit = 0;
    if ( isApplicationType( entry ) ) {
      permit = 2;
    }
    return permit;
  }

  /**
   * An entry without basic permission is treated as application type
   * 
   * @param entry
   * @return
   */
  private static boolean isApplicationType( AccessorPermission entry ) {
    return ( entry.getBasicPermission() == null );
  }

  /**
   * Check whether the permit type is 2 or 5
   * 
   * @param permit
   * @return
   */
  private static boolean isApplicationPermitType( int permit ) {
    return permit == 2 || permit == 5;
  }

  /**
   * Check permit type value
   * 
   * @param type
   */
  private static boolean isRequireGroupOrSetType( int type ) {
    return 7 == type || 6 == type;
  }

  /**
   * Grant Permit to Document
   * 
   * @param object
   * @param accessor
   * @param permitValue
   * @param permitType
   * @throws DfException
   */
  private static <T extends IDfPersistentObject> void grantPermit( T object, String accessor, String permitValue, int permitType )
      throws DfException {
    IDfPermit permit = generatePermit( accessor, permitValue, permitType );

    if ( object instanceof IDfSysObject )
      ( (IDfSysObject) object ).grantPermit( permit );
    else
      ( (IDfACL) object ).grantPermit( permit );
  }

  /**
   * Generate permission
   * 
   * @param accessor
   * @param permitValue
   * @param permitType
   * @return
   */
  private static IDfPermit generatePermit( String accessor, String permitValue, int permitType ) {
    IDfPermit permit = new DfPermit();
    permit.setAccessorName( accessor );
    if ( null != permitValue && !permitValue.isEmpty() )
      permit.setPermitValue( permitValue );
    permit.setPermitType( permitType );
    return permit;
  }
}
