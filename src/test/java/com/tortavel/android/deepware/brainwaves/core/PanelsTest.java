package com.tortavel.android.deepware.brainwaves.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.tortavel.android.deepware.brainwaves.util.LayeredButton;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PanelsTest {

	@Test
	public void smoke() throws Exception {
		VerticalAlphaSound app = AppHost.startMainScreen();
		System.out.println("TRACKS " + app.getEngine().getTracks());
		System.out.println("PANELS " + app.panels);
	}
}
