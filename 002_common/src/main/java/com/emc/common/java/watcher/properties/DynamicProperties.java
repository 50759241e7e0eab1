/*
 * A Properties table filled from one or more files, each optionally watched by a FileMonitor that
 * merges later edits back in. Changed values, keys added outside a load, and keys dropped from a
 * watched file are reported to one optional listener. Each loaded file is kept for reload, and
 * m_loading tells put whether a load is in progress.
 */
package com.emc.common.java.watcher.properties;

import com.emc.common.java.watcher.files.FileChangeListener;
import com.emc.common.java.watcher.files.FileMonitor;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class DynamicProperties extends Properties implements FileChangeListener {
	private static final long serialVersionUID = 8303688016890267194L;
	/**
	 * Maps each loaded File to its monitor, so loading the same file again replaces its poller
	 * instead of adding a second one.
	 */
	private final HashMap m_filesToFileMonitor = new HashMap();
	private final ArrayList m_files = new ArrayList();
	private PropertyChangedListener m_propertyChangedListener;
	private boolean m_loading;

	public void load(File propFile) throws IOException {
		load(propFile, -1);
	}

	/**
	 * A monitorInterval of zero or less loads once without watching; the one-argument overload
	 * passes -1.
	 */
	public void load(File propFile, long monitorInterval) throws IOException {
		// super.load routes each entry through the overridden put, which reads this flag to
		// suppress new-key notices; finally resets it even when reading fails.
		m_loading = true;
		try (FileInputStream in = new FileInputStream(propFile)) {
			super.load(in);
		} finally {
			m_loading = false;
		}
		if (m_filesToFileMonitor.containsKey(propFile)) {
			FileMonitor fileMonitor = (FileMonitor) m_filesToFileMonitor.remove(propFile);
			fileMonitor.stop();
		}
		if (monitorInterval > 0) {
			FileMonitor fm = new FileMonitor(propFile, this, monitorInterval);
			m_filesToFileMonitor.put(propFile, fm);
		}
		// Appended on every call, so a file loaded twice is listed twice and reload reads it
		// twice.
		m_files.add(propFile);
	}

	public synchronized void reload() {
		Iterator iterator = m_files.iterator();
		while (iterator.hasNext()) {
			File file = (File) iterator.next();
			try (FileInputStream in = new FileInputStream(file)) {
				// This path leaves m_loading false, so keys that appear only now are reported as
				// additions.
				load(in);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public synchronized Object put(Object key, Object value) {
		Object oldVal = get(key);
		// containsKey is tested first, so oldVal is non-null here; a value changed from "a" to "b"
		// reports (key, "a", "b") whether or not a load is running.
		if (containsKey(key) && !oldVal.equals(value) && m_propertyChangedListener != null) {
			m_propertyChangedListener.propertyChanged((String) key, (String)oldVal, (String)value);
		}
		if (!containsKey(key) && !m_loading && m_propertyChangedListener != null) {
			m_propertyChangedListener.propertyChanged((String) key, null, (String)value);
		}
		return super.put(key, value);
	}

	public void fileChanged(File file) throws IOException {
		entrySet();
		// Snapshot of the current keys; after the merge, any key not in the changed file is
		// removed, including keys that came from other loaded files.
		Set oldKeys = new HashSet(keySet());
		Properties newProperties = new Properties();
		try (FileInputStream in = new FileInputStream(file)) {
			newProperties.load(in);
		}
		Set entries = newProperties.entrySet();
		Iterator iterator = entries.iterator();
		while (iterator.hasNext()) {
			Map.Entry e = (Map.Entry) iterator.next();
			put(e.getKey(), e.getValue());
		}
		Set newKeys = newProperties.keySet();
		oldKeys.removeAll(newKeys);
		for (Iterator i = oldKeys.iterator(); i.hasNext();) {
			Object key = i.next();
			if (m_propertyChangedListener != null) {
				// The listener receives the value about to be removed as old and null as new.
				m_propertyChangedListener.propertyChanged((String)key, (String)get(key), null);
			}
			remove(key);
		}
	}

	/**
	 * Stops every registered monitor so its timer task no longer polls the file.
	 */
	protected void finalize() throws Throwable {
		Iterator iterator = m_filesToFileMonitor.values().iterator();
		while (iterator.hasNext()) {
			FileMonitor fileMonitor = (FileMonitor) iterator.next();
			fileMonitor.stop();
		}
		super.finalize();
	}

	public void setPropertyChangedListener(PropertyChangedListener propertyChangedListener) {
		m_propertyChangedListener = propertyChangedListener;
	}
}
