/*
 * Logs into a docbase using command-line arguments and prints one line for each dmi_index object,
 * giving the indexed type's name, an "_s" or "_r" suffix, the list of indexed columns and a
 * trailing " unique" flag where set. A read query returns only the index ids, and each index and
 * its type are then fetched as full objects to build the text. The lines are sorted before
 * printing, the collection is closed in an inner finally block and the session is released in an
 * outer one.
 */
package com.emc.common.dctm.tools;

import com.seldevia.fc.client.DfClient;
import com.seldevia.fc.client.DfQuery;
import com.seldevia.fc.client.IDfClient;
import com.seldevia.fc.client.IDfCollection;
import com.seldevia.fc.client.IDfPersistentObject;
import com.seldevia.fc.client.IDfQuery;
import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.client.IDfSessionManager;
import com.seldevia.fc.client.IDfType;
import com.seldevia.fc.common.DfLoginInfo;
import com.seldevia.fc.common.IDfId;
import com.seldevia.fc.common.IDfLoginInfo;
import com.emc.common.java.utils.ArgumentParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * <p>Title: DmIndex</p>
 *
 * <p>Description: This class will display the current dmi_index definition defined in the docbase.  This includes
 * indexes in the system table as well as any custom changes.</p>
 *
 */

public class DmIndex {

	public static void main(String[] args) throws Exception {
        ArgumentParser argumentParser = new ArgumentParser(args);
        String docbase = argumentParser.getStringArgument("-docbase");
        String userName = argumentParser.getStringArgument("-username");
        String password = argumentParser.getStringArgument("-password");
        // Only the domain is optional and defaults to null; the other three use the one-argument
        // form.
        String domain = argumentParser.getStringArgument("-domain", null);
        

        IDfClient client = DfClient.getLocalClient();
        IDfSessionManager sessionManager = client.newSessionManager();
        IDfSession session = null;
        try {
            IDfLoginInfo loginInfo = new DfLoginInfo();
            loginInfo.setUser(userName);
            loginInfo.setPassword(password);
            loginInfo.setDomain(domain);
            sessionManager.setIdentity(docbase, loginInfo);

            session = sessionManager.getSession(docbase);
            StringBuffer dql = new StringBuffer(128);
            // The query returns only ids, so each row costs extra object fetches for the index and
            // its type.
            dql.append("select r_object_id from dmi_index order by 1");
            IDfQuery query = new DfQuery();
            IDfCollection col = null;
            try {
                query.setDQL(dql.toString());
                col = query.execute(session, IDfQuery.DF_READ_QUERY);
                List<String> indexList = new ArrayList<String>();
                while (col.next()) {
                	StringBuffer text = new StringBuffer();
                	
                	IDfId objectId = col.getId("r_object_id");
                	IDfPersistentObject index = session.getObject(objectId);
                	// The index_type value is the id of the type object, which is needed to turn
                	// attribute positions into names.
                	IDfId typeId = index.getId("index_type");
                	IDfType type = (IDfType)session.getObject(typeId);
                	text.append(type.getName());
                	if (index.getBoolean("repeating")) {
                		text.append("_r");
                	} else {
                		text.append("_s");
                	}
                	List<String> attrs = new ArrayList<String>();
                	// The id and position columns, when flagged, come first and in this order,
                	// ahead of the attribute columns.
                	if (index.getBoolean("use_id_col")) {
                		attrs.add("r_object_id");
                	}
                	if (index.getBoolean("use_pos_col")) {
                		attrs.add("i_position");
                	}
                	for (int i = 0; i < index.getInt("attr_count"); i++) { 
	                	// Each attribute value is a position in the type's attribute list, so with
	                	// attr_count 2 a line reads like "my_type_r[r_object_id, i_position,
	                	// keywords, authors]".
	                	int pos = index.getRepeatingInt("attribute", i);
	                	attrs.add(type.getTypeAttr(pos).getName());
                	}
                	text.append(attrs);
                	if (index.getBoolean("is_unique")) {
                		text.append(" unique");
                	}
                	indexList.add(text.toString());
                }
                // The query orders by object id, so the built text is sorted here, ignoring case.
                Collections.sort(indexList, String.CASE_INSENSITIVE_ORDER);
                for (int i=0; i<indexList.size(); i++) {
                	System.out.println(indexList.get(i));
                }
            } finally {
                // The collection stays null if setDQL or execute throws.
                if (col != null) {
                    col.close();
                }
            }
        } finally {
            // The session stays null if login or getSession failed, so there is nothing to
            // release.
            if (sessionManager != null && session != null) {
                sessionManager.release(session);
            }
        }
    }

}
