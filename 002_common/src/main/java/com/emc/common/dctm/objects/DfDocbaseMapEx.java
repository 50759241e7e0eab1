/*
 * Lists the repositories known to the local client's docbase map, each as a small name, server,
 * description and version record kept in a TreeSet ordered by a chosen attribute and direction.
 * The constructor loads the entries once. iterator() returns them in that order, and
 * iterator(attr, dir) re-sorts a copy without touching the stored set. For each repository the
 * server is the host the map reports as current when it is one of the listed hosts, otherwise the
 * first listed host. getDocbaseWithServerName applies the same rule to a single repository and
 * formats it as name@server.
 */
package com.emc.common.dctm.objects;

import com.seldevia.fc.client.DfClient;
import com.seldevia.fc.client.IDfClient;
import com.seldevia.fc.client.IDfDocbaseMap;
import com.seldevia.fc.client.IDfTypedObject;
import com.seldevia.fc.common.DfException;
import com.emc.common.dctm.logs.C6Logger;
import com.emc.common.java.utils.StopWatch;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.slf4j.Logger;

public final class DfDocbaseMapEx
{
    // ===========================================
    //
    // PRIVATE STATIC MEMBERS
    //
    // ===========================================
    private static final Logger LOG = C6Logger.getAPILogger(DfDocbaseMapEx.class.getName());

    // ===========================================
    //
    // INNER CLASSES
    //
    // ===========================================
    public final class DfDocbaseEx
    {
        /**
         * The values live in a map keyed by attribute name, so the comparator can sort on any of
         * them through getValue; a key other than the four set in the constructor returns null.
         */
        private final Map<String, String> m_values = new HashMap<String, String>();

        // ===========================================
        //
        // CONSTRUCTORS
        //
        // ===========================================
        DfDocbaseEx(final String name, final String server, final String description, final String version)
        {
            // The constructor is package-private and the class is an inner, non-static one, so a
            // record needs an enclosing map instance and is made only by the outer constructor.
            m_values.put("r_docbase_name", name);
            m_values.put("r_host_name", server);
            m_values.put("r_docbase_description", description);
            m_values.put("r_server_version", version);
        }

        public String getValue(final String name)
        {
            return m_values.get(name);
        }

        public String getDocbaseName()
        {
            return getValue("r_docbase_name");
        }

        public String getServerName()
        {
            return getValue("r_host_name");
        }

        public String getDocbaseDescription()
        {
            return getValue("r_docbase_description");
        }

        public String getServerVersion()
        {
            return getValue("r_server_version");
        }
    }

    /**
     * Orders by one attribute, ignoring case. The exact string "Asc" keeps the operands in place,
     * and any other direction swaps them to sort descending.
     */
    private final class DfDocbaseComparator implements Comparator<DfDocbaseEx>
    {
        private final String m_attrName;
        private final String m_direction;

        public DfDocbaseComparator(final String attrName, final String direction)
        {
            m_attrName = attrName;
            m_direction = direction;
        }

        @Override
        public int compare(final DfDocbaseEx docbase1, final DfDocbaseEx docbase2)
        {
            int result = 0;
            String value1 = m_direction.equals("Asc") ? docbase1.getValue(m_attrName) : docbase2.getValue(m_attrName);
            String value2 = m_direction.equals("Asc") ? docbase2.getValue(m_attrName) : docbase1.getValue(m_attrName);

            // Example: sorting by r_host_name with "Asc", the hosts "alpha" and "Beta" give a
            // negative result, so alpha comes first; with "Desc" the operands are swapped and Beta
            // comes first.
            result = value1.compareToIgnoreCase(value2);
            if (result == 0)
            {
                // equal on the sort attribute: fall back to the docbase name
                value1 = docbase1.getValue("r_docbase_name");
                value2 = docbase2.getValue("r_docbase_name");
                // The tie-break always runs ascending by name, whatever the direction. Two records
                // equal on both values compare as 0, so the TreeSet treats them as one and does
                // not add the later one.
                result = value1.compareToIgnoreCase(value2);
            }

            return result;
        }
    }

    // ===========================================
    //
    // PRIVATE MEMBERS
    //
    // ===========================================
    private final Set<DfDocbaseEx> m_docbases;

    // ===========================================
    //
    // CONSTRUCTORS
    //
    // ===========================================
    public DfDocbaseMapEx(final String attrName, final String direction) throws DfException
    {
        final StopWatch stopWatch = new StopWatch(true);
        // The comparator fixed here decides both the iteration order and which records count as
        // duplicates in m_docbases.
        m_docbases = new TreeSet<DfDocbaseEx>(new DfDocbaseComparator(attrName, direction));
        final IDfClient client = DfClient.getLocalClient();
        final IDfDocbaseMap docbaseMap = client.getDocbaseMap();
        final int count = docbaseMap.getDocbaseCount();
        for (int i = 0; i < count; i++)
        {
            try
            {
                final IDfTypedObject serverMap = docbaseMap.getServerMap(i);

                final String name = docbaseMap.getDocbaseName(i);
                // Current server
                final String currentServer = serverMap.getString("i_host_name");
                final String server;
                // findString returns -1 when the reported current host is not among the listed
                // hosts.
                if (serverMap.findString("r_host_name", currentServer) == -1)
                {
                    // not selected server falls back to primary one
                    server = serverMap.getRepeatingString("r_host_name", 0);
                }
                else
                {
                    server = currentServer;
                }

                final String description = docbaseMap.getDocbaseDescription(i);
                final String version = docbaseMap.getServerVersion(i);

                final DfDocbaseEx docbase = new DfDocbaseEx(name, server, description, version);

                m_docbases.add(docbase);
            }
            catch (final DfException ex)
            {
                // log and continue with the next docbase
                LOG.error("{}", ex);
            }
        }
        LOG.debug("Load docbases from docbrocker {}", stopWatch);
    }

    /**
     * Static and independent of any instance: it reads the docbase map again for this one
     * repository and returns, for example, "repo1@hostA".
     */
    public static String getDocbaseWithServerName(final String docbaseName) throws DfException
    {
        final StringBuffer result = new StringBuffer();
        final StopWatch stopWatch = new StopWatch(true);
        final IDfClient client = DfClient.getLocalClientEx();
        final IDfDocbaseMap docbaseMap = client.getDocbaseMap();
        final IDfTypedObject serverMap = docbaseMap.getServerMapByName(docbaseName);
        final String currentServer = serverMap.getString("i_host_name");
        // if not selected server falls back to primary one
        final String server = serverMap.findString("r_host_name", currentServer) == -1 ? serverMap
                .getRepeatingString("r_host_name", 0) : currentServer;

        result.append(docbaseName);
        result.append('@');
        result.append(server);

        LOG.debug("Get docbase name with server name {}", stopWatch);
        return result.toString();
    }

    // ===========================================
    //
    // PUBLIC METHODS
    //
    // ===========================================
    public Iterator iterator(final String attrName, final String direction)
    {
        // A fresh set is built so the stored order stays unchanged; records that compare equal
        // under the new comparator collapse to one in the returned iteration.
        final Set<DfDocbaseEx> docbases = new TreeSet<DfDocbaseEx>(new DfDocbaseComparator(attrName, direction));
        docbases.addAll(m_docbases);
        return docbases.iterator();
    }

    public Iterator<DfDocbaseEx> iterator()
    {
        // Iterates the stored set itself, in the order chosen at construction.
        return m_docbases.iterator();
    }
}
