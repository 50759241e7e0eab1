package com.emc.common;

import com.seldevia.fc.client.DfClient;
import com.seldevia.fc.client.DfQuery;
import com.seldevia.fc.client.IDfCollection;
import com.seldevia.fc.client.IDfQuery;
import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.client.IDfSessionManager;
import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.DfLoginInfo;
import com.seldevia.fc.common.IDfLoginInfo;
import com.seldevia.fc.stub.Store;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.io.FileUtils;
import org.junit.rules.ExternalResource;

/**
 * Test rule: a new repository of the stand-in in a temporary folder, with a session of its install owner.
 * Each instance gets its own repository name, so that no cache of the library mixes two repositories.
 */
public final class TestRepository extends ExternalResource
{
    public static final String OWNER = "dmadmin";
    public static final String PASSWORD = "secret";
    private static final AtomicInteger s_count = new AtomicInteger();

    private final String m_docbase = "repo" + s_count.incrementAndGet();
    private File m_folder;
    private IDfSession m_session;

    @Override
    protected void before() throws Throwable
    {
        m_folder = Files.createTempDirectory("repository").toFile();
        System.setProperty("stub.repository.dir", m_folder.getPath());
        Store.create(m_docbase, OWNER, PASSWORD);
        m_session = login(OWNER, PASSWORD);
    }

    @Override
    protected void after()
    {
        try
        {
            m_session.getSessionManager().release(m_session);
        }
        catch (DfException e)
        {
            throw new IllegalStateException(e);
        }
        FileUtils.deleteQuietly(m_folder);
    }

    public String getDocbase()
    {
        return m_docbase;
    }

    /** @return the install owner's session */
    public IDfSession session()
    {
        return m_session;
    }

    /** Opens a session of another user in a session manager of its own. */
    public IDfSession login(String user, String password) throws DfException
    {
        IDfSessionManager sessionManager = DfClient.getLocalClient().newSessionManager();
        IDfLoginInfo loginInfo = new DfLoginInfo();
        loginInfo.setUser(user);
        loginInfo.setPassword(password);
        sessionManager.setIdentity(m_docbase, loginInfo);
        return sessionManager.getSession(m_docbase);
    }

    /** Runs a DQL statement as the install owner and gives the first column of its first row, or null. */
    public String dql(String statement) throws DfException
    {
        IDfQuery query = new DfQuery();
        query.setDQL(statement);
        IDfCollection col = query.execute(m_session, IDfQuery.DF_EXEC_QUERY);
        try
        {
            return col.next() ? col.getValueAt(0).asString() : null;
        }
        finally
        {
            col.close();
        }
    }
}
