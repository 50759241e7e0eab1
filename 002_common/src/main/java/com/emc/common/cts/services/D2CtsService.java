package com.emc.common.cts.services;

import com.seldevia.fc.client.DfServiceException;
import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.client.IDfSessionManager;
import com.seldevia.fc.common.DfException;
import com.seldevia.services.cts.df.profile.ICTSProfileService;
import com.seldevia.services.cts.df.realtime.IRealTimeProfileParameter;
import com.seldevia.services.cts.df.realtime.IRealTimeRequest;
import com.seldevia.services.cts.df.realtime.IRealTimeResponse;
import com.seldevia.services.cts.df.realtime.IRealTimeSourceContent;
import com.seldevia.services.cts.df.transform.ICTSTransformService;
import com.emc.common.dctm.logs.C6Logger;
import com.emc.common.java.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;

/**
 * This class implements the methods used to contact CTS server.
 * <p>
 */
public class D2CtsService implements ID2CtsService
{
	private final static Logger LOG          = C6Logger.getAPILogger(D2CtsService.class.getName());
	/**
	 * Holds the singleton for the double-checked locking in getInstance; volatile makes a fully
	 * constructed instance visible to threads that skip the lock.
	 */
	public volatile static D2CtsService instance = null;

	/**
	 * Environment Variable Name which has preference file location.
	 */
	public static String CTS_CONFIG_LOC      = "CTS_CONFIG_LOC";
	/**
	 * Property which transformation.jar uses to get location of preference file.
	 */
	public static String CTS_CONFIG_PROPERTY = "CTSWSConfig";
	/**
	 * CTS temporary directory
	 */
	public static String CTS_TMP_DIR         = null;

	private D2CtsService() {}
	
	/**
	 * Get Singleton instance
	 * 
	 * @return
	 */
	public static D2CtsService getInstance()
	{
		// Reads the volatile field once, so a call that finds the instance already set does a
		// single read and takes no lock.
		D2CtsService local_instance = instance;
		if(local_instance == null) 
		{
			synchronized(D2CtsService.class) 
			{
				// Checks again under the lock, because another thread may have created the
				// instance between the first check and taking the lock.
				local_instance = instance;
				if(local_instance == null) 
				{
					// The property file update and temp directory creation run only once, by the
					// thread that creates the instance, before the instance is published.
					local_instance = new D2CtsService();
					updateCtsPropertyFile();
					createCTStempDir();
					instance = local_instance;
				}
			}
		}
		
		return local_instance;
	}

	/**
	 * This method creates temporary directory to store files.
	 */
	private static void createCTStempDir()
	{
		// create a temporary directory for CTS files. These are needed for transformation/optimization requests
		CTS_TMP_DIR = FileUtil.getTempPath().getAbsolutePath() + File.separator + "cts";
		File file = new File(CTS_TMP_DIR);
		// An existing directory is reused. mkdir creates only the last "cts" level, so the temp
		// path from FileUtil must already exist.
		if (!file.exists())
		{
			if(file.mkdir())
			{
				LOG.info("CTS temp directory created!");
			}
		}
	}

	/**
	 * Updates transformation.properties file with the preferences.xml file location.
	 */
	private static void updateCtsPropertyFile()
	{
		OutputStream out = null;
		try
		{
			Properties props = new Properties();
			String preferenceFilePath = System.getenv(CTS_CONFIG_LOC);
			// Relative path, so the file is read from and written to the JVM's working directory.
			File propFile = new File("transformation.properties");
			if (propFile.exists())
			{
				try (FileReader reader = new FileReader(propFile)) {
					props.load(reader);
				}
				// Existing entries are kept and only CTSWSConfig is overwritten. For example,
				// CTS_CONFIG_LOC=/opt/cts on Unix gives /opt/cts/preferences.xml.
				props.setProperty(CTS_CONFIG_PROPERTY, preferenceFilePath + File.separator + "preferences.xml");
			}
			else
			{
				props.setProperty(CTS_CONFIG_PROPERTY, preferenceFilePath + File.separator + "preferences.xml");
				propFile.createNewFile();
			}
			// store rewrites the whole file from the Properties, so comment lines that were in the
			// file before are not kept.
			out = new FileOutputStream(propFile);
			props.store(out, "CTSWSConfig variable set by D2 client");
			LOG.info("CTS preferences File location: " + props.get(CTS_CONFIG_PROPERTY));
		}
		catch (Exception e)
		{
			// Failures are only logged, and getInstance still returns the instance.
			LOG.error(e.getMessage());
			if(LOG.isDebugEnabled())
			    e.printStackTrace();
		} 
		finally
		{
			if (out != null)
			{
				try
				{
					out.close();
				}
				catch (IOException e)
				{
					LOG.error("Could not close transformation.properties output stream; " + e.getMessage());
				}
			}
		}
	}
	
	/**
	 * Optimize file using provided CTS Profile.
	 * @param inputFile
	 * @param fileName 
	 * @return
	 */
	@Override
	public File optimizePdf(File inputFile, String fileName, D2CTSProfileInfo ctsProfileInfo, IDfSession session)
	{
		// Every failure path returns inputFile unchanged, so the caller always gets a usable file
		// back.
		ICTSTransformService ctsService       = null;
		ICTSProfileService   profileService   = null;
		IDfSessionManager    sessionManager   = null;
		IRealTimeRequest     ctsRequest       = null;
		String               profileId        = null;
		try
		{
			sessionManager = session.getSessionManager();
			ctsService     = (ICTSTransformService)session.getClient().newService(ICTSTransformService.class.getName(), sessionManager);
			profileService = (ICTSProfileService)session.getClient().newService(ICTSProfileService.class.getName(), sessionManager);
			ctsRequest     = ctsService.getNewRealTimeRequest();
		}
		catch (DfServiceException dfe)
		{
			LOG.error("Error while contacting cts: " + dfe.getMessage());
			if(LOG.isDebugEnabled())
			    dfe.printStackTrace();
			return inputFile;
		}
		
		try
		{
			ctsRequest.setRepositoryName(session.getDocbaseName());
			ctsRequest.setIsStoreResultInRepo(false);
			ctsRequest.setClearCacheOnExit(false);
			ctsRequest.setSourceFormat(FILE_FORMAT_PDF); // We support only PDF format
			ctsRequest.setTargetFormat(FILE_FORMAT_PDF);
			ctsRequest.setProfileName(ctsProfileInfo.getProfileName());

			// set profile id
			profileId = profileService.getProfileByName(session.getDocbaseName(), ctsProfileInfo.getProfileName()).getObjectId().getId();
			ctsRequest.setProfileId(profileId);
			LOG.debug("CTS profile ID is : "+profileId);

			// set the profile parameters
			List<IRealTimeProfileParameter> paramsList = new ArrayList<IRealTimeProfileParameter>();
			for (Map.Entry<String, String> parameter : ctsProfileInfo.getParameters().entrySet())
			{
				paramsList.add(ctsRequest.newRealTimeProfileParameter(parameter.getKey(),parameter.getValue(),null));
			}
			IRealTimeProfileParameter [] params =
					new IRealTimeProfileParameter[paramsList.size()];
			ctsRequest.setParameters(paramsList.toArray(params));

			// set the content details
			IRealTimeSourceContent sourceContent = ctsRequest.newRealTimeSourceContent();
			sourceContent.setSourceName(fileName);
			sourceContent.setSourceURL(inputFile.toURL());
			IRealTimeSourceContent[] sourceContents = {sourceContent};
			sourceContent.setContentType("BinaryContent");
			ctsRequest.setSourceContent(sourceContents);

			// make the request
			LOG.info("Making transformation request to CTS.");
			// Only the first response is used.
			IRealTimeResponse responses[] = ctsService.transformJob(ctsRequest, session);
			LOG.debug("Response received from CTS server.");

			// if there was no response
			if (responses == null || responses.length <= 0)
			{
				LOG.error("The response failed: no response received from CTS.");
				return inputFile;
			}

			// if job is not completed
			if (!responses[0].getJobStatus().equals(JOB_STATUS_COMPLETE))
			{
				return inputFile;
			}

			// get the transformed file and download it to the CTS temporary directory
			LOG.info("Response was completed successfully.");
			// The result is written into CTS_TMP_DIR, which getInstance sets before this method
			// can be reached through the singleton.
			File responseFile = ctsService.getFile(responses[0].getTargetResource(), CTS_TMP_DIR, false);
			LOG.debug("Got the file " + responseFile.getName() + " -> " + responses[0].getTargetResource());

			// delete the original file since it was copied to the client
			FileUtil.deleteQuietly(inputFile);
			return responseFile;
		}
		catch (DfException dfe)
		{
			LOG.error("Error during transformation of file. " + dfe.getMessage());
			if(LOG.isDebugEnabled())
			    dfe.printStackTrace();
			return inputFile;
		} 
		catch (Exception e)
		{
			LOG.error("Error during transformation of file. " + e.getMessage());
			if(LOG.isDebugEnabled())
			    e.printStackTrace();
			return inputFile;
		}
	}
}
