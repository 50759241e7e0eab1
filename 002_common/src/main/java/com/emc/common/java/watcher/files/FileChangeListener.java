package com.emc.common.java.watcher.files;

import java.io.File;
import java.io.IOException;

/**
 * Called on the shared timer thread whenever the file's modification time changes; a thrown
 * exception is printed and monitoring continues.
 */
public interface FileChangeListener {
    
    public abstract void fileChanged(File file) throws IOException;
    
}
