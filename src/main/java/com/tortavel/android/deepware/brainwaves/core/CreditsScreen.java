/*
 * Renders a credits page on a black background. It stacks, in order, the title and graphic logos,
 * the edition panel, a build-time line, credit and disclaimer banners, and two closing logos, all
 * in list. The button strip is collapsed, so the list is the only content below the header.
 */
package com.tortavel.android.deepware.brainwaves.core;

import com.tortavel.android.deepware.brainwaves.lite.R;
import com.tortavel.android.deepware.brainwaves.util.StyledTextView;

public class CreditsScreen extends PresetsMenu {

	public CreditsScreen(VerticalAlphaSound sound, String message) {
		super(sound, message);
	}

	/** render the contents of this screen */
	@Override
	public void createView() {
		// black bg
		view.setBack(R.color.negro);

		buttons.sizer.resetSize();

		// compilation string
		StyledTextView compilation = new StyledTextView(sound);
		// The text is the localized word for "Compiled", a space, then ClickTrack's build time
		// formatted by the activity's formatTimestamp.
		compilation.setText(
			sound.getString(R.string.word_Compiled) + " " +
			sound.formatTimestamp(ClickTrack.getBuildTime())
		);
		compilation.textController.setStyle(VerticalAlphaSound.primaryStyle);
		compilation.textController.setTextColorResource(R.color.gris_62);
		compilation.textController.makeBold();
		compilation.textGravity.centerText();

		InfoBanner creativeCredits = new InfoBanner(sound);
		// The credits and disclaimer bodies are widened to the full unit size; the short name and
		// heading banners keep their default width.
		creativeCredits.sizer.setWidthRatio((float) VerticalAlphaSound.unitSize);
		creativeCredits.textController.setTextColorResource(R.color.amarillo);
		creativeCredits.textController.setTextFromResource(R.string.credits_albert_merits);

		InfoBanner creator = new InfoBanner(sound);
		creator.textController.setItalic();
		// A fixed name line, shown in italics under the credits text.
		creator.setText("Sam R. Placeholder");

		InfoBanner disclaimerEpigraph = new InfoBanner(sound);
		disclaimerEpigraph.textController.setTextColorResource(R.color.amarillo);
		disclaimerEpigraph.textController.setTextFromResource(R.string.word_Disclaimer);

		InfoBanner disclaimerText = new InfoBanner(sound);
		disclaimerText.sizer.setWidthRatio((float) VerticalAlphaSound.unitSize);
		disclaimerText.textController.makeBold();
		disclaimerText.textController.setTextFromResource(R.string.credits_disclaimer_content);

		// addDefaultSpacer separates the logo block, the credits, the disclaimer and the closing
		// logos. Each logo is sized to unitSize.
		list.addChild(sound.createTitleLogo(VerticalAlphaSound.unitSize))
			.addChild(sound.createGraphicLogo(VerticalAlphaSound.unitSize))
			.addChild(sound.buildEditionPanel())
			.addChild(compilation)
			.addDefaultSpacer().addChild(creativeCredits).addChild(creator)
			.addDefaultSpacer().addChild(disclaimerEpigraph)
			.addChild(disclaimerText)
			.addDefaultSpacer().addChild(sound.createDeepwareLogo(VerticalAlphaSound.unitSize))
			.addChild(sound.createUmiLogo(VerticalAlphaSound.unitSize));
	}
}
