package com.tortavel.android.deepware.brainwaves.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HubTest {

	@Test
	public void startShowsSplashThenMainScreen() throws Exception {
		VerticalSplash splash = AppHost.startSplash();
		VerticalAlphaSound app = AppHost.tapStart(splash);
		assertTrue(splash.isFinishing());
		assertNotNull(app.getEngine());
		assertEquals(app.getEngine().getTracks().size(), app.panels.size());
	}
}
