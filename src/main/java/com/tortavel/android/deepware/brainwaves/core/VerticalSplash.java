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
		new SplashWorker(this).execute2();
	}

	/**
	 * Lays out the splash: title and graphic logos, edition panel, start button, maker logos.
	 */
	@Override
	public void onGridReady() {
		int width = getColumnsForOrientation();
		captureLayout.removeAllViews();
		captureLayout.addDefaultSpacer();
		captureLayout.addChildView(createTitleLogo(width));
		captureLayout.addChildView(createGraphicLogo(width / 2));
		captureLayout.addChildView(buildEditionPanel());
		captureLayout.addSpacer(spacingFour);
		StyledButton start = new StyledButton(this);
		start.aligner.setText(R.string.splash_button_start);
		start.aligner.setTypeface(fontBold);
		start.aligner.setStyle(2);
		start.sizer.setSize(width / 2);
		start.setBack("selector_button_on");
		start.setOnClickListener(new SplashStartClickListener(this));
		captureLayout.addChildView(start);
		captureLayout.addSpacer(spacingFour);
		captureLayout.addChildView(createDeepwareLogo(width / 2));
		captureLayout.addChildView(createUmiLogo(width / 3));
		captureLayout.sizeController.center();
	}
}
