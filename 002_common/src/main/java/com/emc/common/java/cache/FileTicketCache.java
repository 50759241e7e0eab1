package com.emc.common.java.cache;

import com.emc.common.dctm.contents.D2FileCleaningTracker;
import com.emc.common.dctm.logs.C6Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Date;
import java.util.HashMap;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;

/**
 * A singleton class to create tickets (in an internal cache) for files uploaded on the server. It can be reclaimed with this
 * ticket afterwards.
 * 
 * It uses a {@link SecureRandom} instance {@link #secureRandom} to create tickets.
 * 
 */
@SuppressWarnings("nls")
public class FileTicketCache {

    private static final Logger logger = C6Logger.getAPILogger(FileTicketCache.class);
    private final File appTempDir; // the directory designated by the server as temp dir
    private final SecureRandom secureRandom = new SecureRandom();
    private File uploadsDir;
    private final String fileUploadTempDirName = "uploaded";
    /**
     * Keyed by ticket id. Entries are removed only by the reclaim methods; getFileTicket leaves
     * them in place. The methods that use it are synchronized on this instance.
     */
    private final HashMap<Long, FileTicket> tickets = new HashMap<Long, FileTicket>();
    private static FileTicketCache singleton; // static lazy singleton pattern

    /**
     * Synchronized on the class, so only one instance is ever built. If the constructor throws,
     * the error is only logged and null is returned. Later calls try again because singleton is
     * still null.
     */
    public static synchronized FileTicketCache getInstance() {
        if (singleton == null) {
            //synchronize this class and not an instance
            synchronized (FileTicketCache.class) {
                try {
                    singleton = new FileTicketCache();
                } catch (IOException e) {
                    logger.error("Error chile creating FileTicketCache", e);
                }
            }
        }
        return singleton;
    }


    /**
     * Throws IOException when the temp directory is missing or the uploads directory can't be
     * created, so no half-set-up instance exists.
     */
    private FileTicketCache() throws IOException {
        // temp file is created in the server's temp dir
        // so retrieve that here
        File tempFile = File.createTempFile("FileUploadController_postConstructTempFile", "txt");
        // A file created without a directory argument goes into the JVM default temp directory, so
        // its parent is that directory.
        File tempDir = tempFile.getParentFile();
        // Only the parent directory is kept; the probe file itself is removed at once.
        tempFile.delete();
        if (!tempDir.exists()) { // very requirement sanity check
            final String msg = "Directory " + tempDir.getAbsolutePath() + " does not exist";
            logger.error(msg);
            throw new IOException(msg); // true cancellation exception (to prevent instanciation)
        }
        appTempDir = tempDir;
        createUploadsDir();
    }

    // Creates a securely random filename from a given fileName
    private String newUniqueFileName(String fileName) {
        StringBuilder sb = new StringBuilder(fileName);

        int seedByteCount = 20;
        // setSeed on a SecureRandom adds to its existing seed rather than replacing it, so fresh
        // seed bytes are mixed in before each draw.
        byte[] seed = secureRandom.generateSeed(seedByteCount);
        secureRandom.setSeed(seed);

        // For example, "report.pdf" with a draw of 42 gives "report.pdf42".
        return sb.append(Math.abs(secureRandom.nextLong())).toString();
    }

    // creating a directory with no files in it
    // which will be used to store
    // uploaded files temporarily
    private void createUploadsDir() throws IOException {
        uploadsDir = new File(appTempDir, fileUploadTempDirName);
        // An existing uploads directory is reused as it is. mkdir creates only this last level,
        // which is why the constructor checks appTempDir first.
        if (!uploadsDir.exists() && !uploadsDir.mkdir()) {
            final String msg = "Could not create upload directory: " + uploadsDir.getPath();
            logger.error(msg);
            throw new IOException(msg); // true cancellation exception (to prevent instanciation)
        }
    }

    /**
     * Get a new ticket for this user and this file
     * 
     * @param userName
     *            the userName
     * @param originalFile
     *            the file for which the ticket should be attached
     * @return a new ticket number; 0 if userName or originalFile is null
     * @throws Exception
     *             on failure
     */
    public long getNewTicket(String userName, File originalFile) throws Exception {
        return getNewTicket(userName, originalFile, (String) null);
    }

    /**
     * Get a new ticket for this user and this file
     * 
     * @param userName
     *            the userName
     * @param originalFile
     *            the file for which the ticket should be attached
     * @param fileName
     *            the original file NAME (to name to use for the final file) MUST contain extension. if null given, the originalFile
     *            name is kept.
     * @return a new ticket number; 0 if userName or originalFile is null
     * @throws Exception
     *             on failure
     */
    public synchronized long getNewTicket(String userName, File originalFile, String fileName) throws Exception {
        // 0 means "no ticket", both for null arguments and as the loop sentinel, so a real ticket
        // id is never 0.
        Long ticketId = 0L;
        if ((userName == null) || (originalFile == null)) {
            return ticketId;
        }
        logger.debug("Get new ticket for file {} for user {}", originalFile.getAbsolutePath(), userName);
        // generate a new ID
        int seedByteCount = 20;
        byte[] seed = secureRandom.generateSeed(seedByteCount);
        secureRandom.setSeed(seed);
        // Repeats until an id is neither in the map nor already used by a file in uploadsDir.
        while (ticketId == 0) {
            ticketId = Math.abs(secureRandom.nextLong());
            // Ensure no such file id currently exists or is already taken
            logger.debug("Creating ticket id {} ", ticketId);
            if (tickets.containsKey(ticketId)) {
                logger.debug("Ticket id {} already exists - creating new one", ticketId);
                ticketId = 0L;
                continue;
            }
            // note that this name is the cached file name, not the originalName nor the target name set online !
            final String ticketFileName = originalFile.getName() + ticketId;
            File ticketFile = new File(uploadsDir, ticketFileName);

            logger.debug("Creating new file for ticket {} with path {}", ticketId, ticketFile.getAbsolutePath());
            if (ticketFile.exists()) {
                logger.debug("File {} already existing for ticket {}", ticketFile.getAbsolutePath(), ticketId);
                ticketId = 0L;
                continue;
            }
            logger.debug("Moving file from {} to {} for ticket {}", originalFile.getAbsolutePath(), ticketFile.getAbsolutePath(),
                    ticketId);
            try {
                // A failed move is logged and thrown, so no ticket is registered for it.
                FileUtils.moveFile(originalFile, ticketFile);
            } catch (final IOException ioe) {
                logger.warn("File rename/moving : {}", ioe.getMessage());
                throw ioe;
            }
            // register the ticket file for automatic cleanup
            logger.debug("adding file {} to D2FileCleaningTracker for ticket {}", originalFile.getAbsolutePath(), ticketId);
            D2FileCleaningTracker.add(ticketFile);
            final FileTicket ticket = new FileTicket();
            ticket.id = ticketId;
            ticket.file = ticketFile;
            // With no fileName given, the caller-visible name falls back to the uploaded file's
            // own name.
            ticket.fileName = (fileName == null) ? originalFile.getName() : fileName;
            ticket.userName = userName;
            ticket.date = new Date();
            // The id is now nonzero, so this put also ends the loop.
            tickets.put(ticketId, ticket);
            logger.info("New ticket #{} for file {}", ticket.id, originalFile.getName());
        } // end While
        return ticketId;
    }

    
    /** Reclaim the file for the ticket; the ticket is removed from the cache */
    public File reclaimFile(String userName, String ticketId) throws Exception {
    	try {
    		return reclaimFile(userName, Long.valueOf(ticketId));
    	} catch (Exception e) {
			// Parse errors for a null or non-numeric id, and every FileNotFoundException from the
			// lookup, are rethrown here as one FileNotFoundException with the original as cause.
			FileNotFoundException exc = new FileNotFoundException("The ticket #"+ ((ticketId!=null)?ticketId:null) +" seems to be invalid");
			exc.initCause(e);
			throw exc;
		}
    }

    /** Reclaim the file for the ticket; the ticket is removed from the cache */
    public synchronized File reclaimFile(String userName, long ticketId) throws Exception {
        logger.debug("reclaiming ticket with id {} for user {}", Long.valueOf(ticketId), userName);
        final FileTicket ticket = tickets.get(ticketId);
        // no such ticket
        if (ticket == null) {
            logger.info("The file does not exist anymore for the ticket {} and the user {} in the ticket base", Long.valueOf(ticketId), userName);
			throw new FileNotFoundException("The file does not exist anymore in the ticket base");
        }
		// ticket exists but is not for this user ?
		if (!ticket.userName.equals(userName)) {
			logger.info("The file  for the ticket {} exists but is not available and the user {} in the ticket base", Long.valueOf(ticketId), userName);
			throw new FileNotFoundException("The file exists but is not available for this user in the ticket base");
		} else {
			// Removal comes before the file check, so a ticket whose file has vanished is still
			// dropped from the cache.
			tickets.remove(ticketId);
		}
		// ticket exists for this user but file doesn't ?
		if ((ticket.file == null) || !ticket.file.exists()) {
			logger.info("The file  for the ticket {} and the user {}  exists in the ticket base but was not found on file system", Long.valueOf(ticketId), userName);
			throw new FileNotFoundException("The file exists in the ticket base but was not found on file system");
		}
		// the ticket exists for this user and its file also : return file
		return ticket.file;
    }
    
    /** Reclaim the fileTicket for the ticketId; the ticket is removed from the cache */
    public FileTicket reclaimFileTicket(String userName, String ticketId) throws Exception {
    	try {
    		return reclaimFileTicket(userName, Long.valueOf(ticketId));
    	} catch (Exception e) {
			// Same wrapping as reclaimFile: any failure becomes a FileNotFoundException with the
			// cause kept.
			FileNotFoundException exc = new FileNotFoundException("The ticket #"+ ((ticketId!=null)?ticketId:null) +" seems to be invalid");
			exc.initCause(e);
			throw exc;
		}
    }

    /** Reclaim the fileTicket for the ticketId; the ticket is removed from the cache */
    public synchronized FileTicket reclaimFileTicket(String userName, long ticketId) throws Exception {
        logger.debug("reclaiming ticket with id {} for user {}", Long.valueOf(ticketId), userName);
        final FileTicket ticket = tickets.get(ticketId);
        // no such ticket
        if (ticket == null) {
            logger.info("The file does not exist anymore for the ticket {} and the user {} in the ticket base", Long.valueOf(ticketId), userName);
			throw new FileNotFoundException("The file does not exist anymore in the ticket base");
        }
		// ticket exists but is not for this user ?
		if (!ticket.userName.equals(userName)) {
			logger.info("The file  for the ticket {} exists but is not available and the user {} in the ticket base", Long.valueOf(ticketId), userName);
			throw new FileNotFoundException("The file exists but is not available for this user in the ticket base");
		} else {
			tickets.remove(ticketId);
		}
		// ticket exists for this user but file doesn't ?
		if ((ticket.file == null) || !ticket.file.exists()) {
			logger.info("The file  for the ticket {} and the user {}  exists in the ticket base but was not found on file system", Long.valueOf(ticketId), userName);
			throw new FileNotFoundException("The file exists in the ticket base but was not found on file system");
		}
		// the ticket exists for this user and its file also : return ticket
		return ticket;
    }    
    /**
     * Reclaim the ticket but does not destroy it, nor the file
     */
    public synchronized FileTicket getFileTicket(String userName, String strTicketId) throws Exception {
    	// Unlike the reclaim methods, a bad id surfaces here as NumberFormatException, not
    	// FileNotFoundException.
    	Long ticketId = Long.valueOf(strTicketId);
    	logger.debug("get ticket with id {} for user {}", ticketId, userName);
    	final FileTicket ticket = tickets.get(ticketId);
    	// no such ticket
    	if (ticket == null) {
    		logger.info("The file does not exist anymore for the ticket {} and the user {} in the ticket base", ticketId, userName);
    		throw new FileNotFoundException("The file does not exist anymore in the ticket base");
    	}
    	// ticket exists but is not for this user ?
    	if (!ticket.userName.equals(userName)) {
    		logger.info("The file  for the ticket {} exists but is not available and the user {} in the ticket base", ticketId, userName);
    		throw new FileNotFoundException("The file exists but is not available for this user in the ticket base");
    	}
    	// ticket exists for this user but file doesn't ?
    	if ((ticket.file == null) || !ticket.file.exists()) {
    		logger.info("The file  for the ticket {} and the user {}  exists in the ticket base but was not found on file system", ticketId, userName);
    		throw new FileNotFoundException("The file exists in the ticket base but was not found on file system");
    	}
    	// the ticket exists for this user and its file also : return ticket
    	return ticket;
    }
    
     
 ///////////////////////////////////////////////////////////////////////////////////////////////////////
 ///// Inner class
 ///////////////////////////////////////////////////////////////////////////////////////////////////////	
    
    public class FileTicket {
        /**
         * Fields are filled only by getNewTicket. Being a non-static inner class, each ticket
         * holds a reference to the cache.
         */
        protected long id;
        protected File file;  // name on disk
        protected String fileName;  // original name (set by user)
        protected Date date;
        protected String userName;
        
        public File getFile() {
			return file;
		}
        
        public String getFileName() {
			return fileName;
		}
    }


}
