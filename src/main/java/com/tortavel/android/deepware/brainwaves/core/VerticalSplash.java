/*
 * Launcher activity: onCreate hands the activity to a SplashWorker once the base setup is done,
 * and the layout is built later, whenever the base class calls onGridReady. The grid is cleared at
 * the start of every onGridReady, so a repeated call replaces the splash instead of stacking a
 * second copy.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.os.Bundle;

import com.tortavel.android.deepware.brainwaves.lite.R;
import com.tortavel.android.deepware.brainwaves.util.StyledButton;

/**
 * Launcher: checks the factory presets in the background (extracting them when the copy is
 * missing or older than the build), and shows the logos, the edition panel and the start button,
 * which opens the main screen.
 */
public class VerticalSplash extends BaseScreenActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new SplashWorker(this).execute();
	}

	/**
	 * Lays out the splash: title and graphic logos, edition panel, start button, maker logos.
	 */
	@Override
	public void onGridReady() {
		// Column count of the current orientation, from which all widths below are derived: with 6
		// columns, the graphic logo, the start button and the maker logo span 3 each and the last
		// logo 2.
		int width = getColumnsForOrientation();
		captureLayout.removeAllViews();
		captureLayout.addDefaultSpacer();
		captureLayout.addChild(createTitleLogo(width));
		captureLayout.addChild(createGraphicLogo(width / 2));
		captureLayout.addChild(buildEditionPanel());
		captureLayout.addSpacer(spacingFour);
		StyledButton start = new StyledButton(this);
		start.textController.setTextFromResource(R.string.splash_button_start);
		start.textController.applyTypeface(fontBold);
		start.textController.setStyle(VerticalAlphaSound.titleStyle);
		start.sizer.setWidthRatio(width / 2);
		start.setBack("selector_button_on");
		start.setOnClickListener(new SplashStartClickListener(this));
		captureLayout.addChild(start);
		captureLayout.addSpacer(spacingFour);
		captureLayout.addChild(createDeepwareLogo(width / 2));
		captureLayout.addChild(createUmiLogo(width / 3));
		// Runs after the last child is added, so the centring sees the full height of the content.
		captureLayout.gravityHelper.centerContent();
	}
}
