/*
 * Shows an "are you sure" prompt with No and Yes buttons on a blue panel. No detaches this screen
 * through ConfirmNoListener, and Yes calls finish on the activity through ConfirmYesListener. The
 * prompt goes into content after the header, not into list.
 */
package com.tortavel.android.deepware.brainwaves.core;

import com.tortavel.android.deepware.brainwaves.lite.R;
import com.tortavel.android.deepware.brainwaves.util.ContentView;
import com.tortavel.android.deepware.brainwaves.util.HorizontalLinearLayout;
import com.tortavel.android.deepware.brainwaves.util.StyledTextView;

public class ConfirmScreen extends PresetsMenu {

	public ConfirmScreen(VerticalAlphaSound sound, String message) {
		super(sound, message);
	}

	/** populates this empty frame */
	@Override
	public void createView() {
		// list is emptied and stays empty; the prompt panel is placed in content below.
		list.removeAllViews();
		buttons.sizer.resetSize();

		StyledTextView sure = new StyledTextView(sound);
		sure.textGravity.centerText();
		sure.textController.setTextFromResource(R.string.areyousure_are_you_sure);
		sure.textController.setItalic();
		sure.textController.setStyle(VerticalAlphaSound.secondaryStyle);
		sure.textController.setTextColorResource(R.color.blanco);

		HorizontalLinearLayout buttonBar = new HorizontalLinearLayout(sound);
		// The button bar is two units narrower than the full unit width, the same width as the
		// activator options row.
		buttonBar.sizer.setWidthRatio((float) (VerticalAlphaSound.unitSize - 2));

		HelpTextButton noButton = new HelpTextButton(sound);
		noButton.showNeutral();
		noButton.textController.setTextFromResource(R.string.word_No);
		noButton.textController.setUnderline();
		noButton.textController.setStyle(VerticalAlphaSound.secondaryStyle);
		// No is added to the bar before Yes, so it comes first.
		noButton.setOnClickListener(new ConfirmNoListener(this)
		);

		buttonBar.addChild(noButton);

		HelpTextButton yesButton = new HelpTextButton(sound);
		yesButton.showNeutral();
		yesButton.textController.setTextFromResource(R.string.word_Yes);
		yesButton.textController.setUnderline();
		yesButton.textController.setStyle(VerticalAlphaSound.secondaryStyle);
		yesButton.setOnClickListener(
				new ConfirmYesListener(this)
				);

		buttonBar.addChild(yesButton);

		// render composite ContentView
		ContentView promptPanel = new ContentView(sound);
		promptPanel.setBack("bg_blue");
		promptPanel.sizer.applyWrapContent();
		promptPanel.addChild(sure).addSpacer(sound.footer).addChild(buttonBar);


		// add upper and lower margins
		view.visibilityController.makeVisible();
		// The header comes first, then the panel, and the trailing spacer of two half units forms
		// the lower margin.
		content.addChild(header).addChild(promptPanel).addSpacer(sound.halfUnit * 2);
	}

}
