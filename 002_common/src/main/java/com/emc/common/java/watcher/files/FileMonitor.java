/*
 * Polls one file's modification time on a shared daemon timer and calls a listener when the time
 * differs from the last value seen. The constructor records the starting time and schedules the
 * task; stop cancels it. All monitors share one timer thread, so a slow listener delays the
 * others.
 */
package com.emc.common.java.watcher.files;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class FileMonitor {
	private final FileMonitorTask m_task;
	/**
	 * A daemon timer, so pending polls never keep the JVM alive.
	 */
	private static Timer s_timer = new Timer(true);

	public FileMonitor(File file, FileChangeListener listener, long timerInterval) {
		// Create and schedule the monitoring task on the shared timer
		m_task = new FileMonitorTask(listener, file);
		s_timer.schedule(m_task, timerInterval, timerInterval);
	}

	public void stop() {
		m_task.cancel();
	}

	protected void fireFileChangeEvent(FileChangeListener listener, File file) throws IOException {
		listener.fileChanged(file);
	}

	class FileMonitorTask extends TimerTask {
		private final FileChangeListener m_listener;
		private long m_lastChanged = 0;
		private final File m_monitoredFile;

		FileMonitorTask(FileChangeListener listener, File file) {
			super();
			m_listener = listener;
			m_monitoredFile = file;
			m_lastChanged = m_monitoredFile.lastModified();
		}

		public void run() {
			long lastModified = m_monitoredFile.lastModified();
			// Any difference fires, not only a newer time: a deleted file reports lastModified as
			// 0, and that change is reported too.
			if (lastModified != m_lastChanged) {
				m_lastChanged = lastModified;
				try {
					fireFileChangeEvent(m_listener, m_monitoredFile);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

}
