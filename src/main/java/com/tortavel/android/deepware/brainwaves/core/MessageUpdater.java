/*
 * Runnable that shows a message in the screen's banner, parsed as HTML and coloured by mode, or
 * hides the banner when the text is empty.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.text.Html;

public class MessageUpdater implements Runnable {

	final BrainwaveActivity screen;
	String text;
	int mode;

	public MessageUpdater(final BrainwaveActivity s, final String value, final int m) {
		screen = s;
		text = value;
		mode = m;
	}

	@Override
	public void run() {
		if (!text.equals("")) {
			screen.messagePanel.setText(Html.fromHtml(text));
			// Modes other than 0, 1 and 2 leave the panel's colour as it was.
			if (mode == 2) {
				screen.messagePanel.setRed();
			} else if (mode == 1) {
				screen.messagePanel.setGreen();
			} else if (mode == 0) {
				screen.messagePanel.setBlue();
			}
			// Longer messages stay visible for more seconds
			screen.messageTimer.setRemaining((text.length() / 20) + 2);
			screen.showBanner();
		} else {
			screen.hideBanner();
		}
	}
}
