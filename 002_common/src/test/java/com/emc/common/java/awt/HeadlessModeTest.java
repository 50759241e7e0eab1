/*
 * Checks that activate sets java.awt.headless to "true" and that restore puts back whatever value
 * was there before.
 */
package com.emc.common.java.awt;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HeadlessModeTest {

	@Test
	public void activateThenRestoreGivesBackThePreviousSetting() {
		String before = System.getProperty(HeadlessMode.JAVA_AWT_HEADLESS);
		HeadlessMode.activate();
		assertEquals("true", System.getProperty(HeadlessMode.JAVA_AWT_HEADLESS));
		HeadlessMode.restore();
		assertEquals(before, System.getProperty(HeadlessMode.JAVA_AWT_HEADLESS));
	}
}
