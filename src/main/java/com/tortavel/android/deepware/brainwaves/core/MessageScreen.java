/*
 * Shows a single message. data is cast to an Integer string resource id, and the text is shown
 * centred in a styled blue pane. Header and buttons are collapsed and content is cleared first, so
 * only the pane remains, and a tap anywhere on the frame triggers MessageCloseListener.
 */
package com.tortavel.android.deepware.brainwaves.core;

import com.tortavel.android.deepware.brainwaves.lite.R;
import com.tortavel.android.deepware.brainwaves.util.StyledTextView;

public class MessageScreen extends PresetsMenu {

	public MessageScreen(VerticalAlphaSound sound) {
		super(sound, "");
	}

	/** fills this message frame */
	@Override
	public void createView() {
		header.sizer.resetSize();
		buttons.sizer.resetSize();
		content.removeAllViews();

		// make visible
		content.visibilityController.makeVisible();
		view.visibilityController.makeVisible();
		view.setOnClickListener( new MessageCloseListener(this));

		StyledTextView pane = new StyledTextView(sound);
		pane.textGravity.centerText();
		// If data is not an Integer, the cast throws; the exception is caught, and the pane is
		// still styled and added.
		try {
			pane.textController.setTextFromResource(
					((Integer) data).intValue()
					);
		} catch(Exception e) {	}
		pane.textController.setItalic();
		pane.setBack("bg_blue");
		pane.textController.setStyle(VerticalAlphaSound.primaryStyle);
		pane.textController.applyTypeface(BrainwaveActivity.fontBold);
		pane.textController.setTextColorResource(R.color.blanco);
		content.addChild(pane);

	}
}
