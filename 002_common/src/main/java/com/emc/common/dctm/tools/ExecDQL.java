/*
 * Runs a script of DQL statements against a docbase: main logs in from command-line arguments and
 * passes the session and file name to importDQL. importDQL reads the whole file, gathers lines
 * into a buffer and executes the buffer each time a line reads "go". Each statement's collection
 * is closed before the next line is read, and the session is released when main ends.
 */
package com.emc.common.dctm.tools;

import com.seldevia.fc.client.DfClient;
import com.seldevia.fc.client.DfQuery;
import com.seldevia.fc.client.IDfClient;
import com.seldevia.fc.client.IDfCollection;
import com.seldevia.fc.client.IDfQuery;
import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.client.IDfSessionManager;
import com.seldevia.fc.common.DfLoginInfo;
import com.seldevia.fc.common.IDfLoginInfo;
import com.emc.common.java.utils.ArgumentParser;

import java.io.FileInputStream;
import java.util.List;
import java.util.Locale;

import org.apache.commons.io.IOUtils;

/**
 * <p>Title: ExecDQL</p>
 *
 * <p>Description: This tool is used to execute a series of DQLs in the input file</p>
 *
 */

public final class ExecDQL {
    /**
     * Executes all DQL statements in the input file
     * @param session
     * @param filename
     * @throws Exception
     */
    public static void importDQL(IDfSession session, String filename) throws Exception {
        int i;
        List lines;
        try (FileInputStream input = new FileInputStream(filename)) {
            // The file is read in full with the platform default encoding, and the stream is
            // closed before any statement runs.
            lines =  IOUtils.readLines(input);
        }
        StringBuffer dql = new StringBuffer();
        for (i=0; i<lines.size(); i++) {
            String line = (String)lines.get(i);
            // The match trims and ignores case, so "  GO " also ends a statement; the "go" line
            // itself is never added.
            if (line.trim().equalsIgnoreCase("go")) {
                // Execute DQL
                System.out.println(dql.toString());
                IDfQuery query = new DfQuery();
                IDfCollection col = null;
                try {
                    query.setDQL(dql.toString());
                    col = query.execute(session, IDfQuery.DF_EXEC_QUERY);
                    // Only the first result row is advanced to, and its values are never read.
                    col.next();
                } finally {
                    if (col != null) {
                        col.close();
                    }
                }
                // The buffer is cleared so the next statement starts empty; lines after the last
                // "go" are never executed.
                dql.setLength(0);
            } else if (!line.trim().startsWith("//")) {
                // Each line keeps its break, so a statement keeps the file's line layout.
                dql.append(line).append('\n');
            }
        }
    }
    public static void main(String[] args) throws Exception {
        ArgumentParser argumentParser = new ArgumentParser(args);
        IDfClient client = DfClient.getLocalClient();
        IDfSessionManager sessionManager = client.newSessionManager();
        IDfSession session = null;
        try {
            String docbase = argumentParser.getStringArgument("-docbase");
            String userName = argumentParser.getStringArgument("-username");
            String password = argumentParser.getStringArgument("-password");
            String domain = argumentParser.getStringArgument("-domain", null);
            // The locale defaults to the JVM's default language and is set before getSession so
            // the session is created with it.
            String locale = argumentParser.getStringArgument("-locale", Locale.getDefault().getLanguage());
            String fileName = argumentParser.getStringArgument("-file");
            
            IDfLoginInfo loginInfo = new DfLoginInfo();
            loginInfo.setUser(userName);
            loginInfo.setPassword(password);
            loginInfo.setDomain(domain);
            sessionManager.setIdentity(docbase, loginInfo);
            sessionManager.setLocale(locale);
            session = sessionManager.getSession(docbase);
            importDQL(session, fileName);
        } finally {
            if (sessionManager != null && session != null) {
                sessionManager.release(session);
            }
        }
    }
}
