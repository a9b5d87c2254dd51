package com.tortavel.android.deepware.brainwaves.core;

import com.tortavel.android.deepware.brainwaves.lite.R;
import com.tortavel.android.deepware.brainwaves.util.StyledTextView;

/**
 * Credits screen on a black root: logos, edition, build time, credits, disclaimer.
 */
public class CreditsScreen extends PresetsMenu {
	final VerticalAlphaSound sound17;

	public CreditsScreen(VerticalAlphaSound sound, String message) {
		super(sound, message);
		sound17 = sound;
	}

	/** render the contents of this screen */
	@Override
	public void createView() {
		// black bg
		view.setBack(R.color.negro);

		buttons.sizer.reset();

		// compilation string
		StyledTextView compilation = new StyledTextView(sound17);
		// Build time goes through the activity's formatTimestamp, prefixed by the localized word
		// for compiled and one space.
		compilation.spacingStyle.setText(
			sound17.getString(R.string.word_Compiled) + " " +
			sound17.formatTimestamp(ClickTrack.getBuildTime())
		);
		compilation.spacingStyle.setStyle(VerticalAlphaSound.textStyleId);
		compilation.spacingStyle.setTextColor(R.color.gris_62);
		compilation.spacingStyle.setBold();
		compilation.shadowStyle.apply();

		InfoBanner creativeCredits = new InfoBanner(sound17);
		creativeCredits.sizer.setSize((float) VerticalAlphaSound.unitSize);
		creativeCredits.label.setTextColor(R.color.amarillo);
		creativeCredits.label.setText(R.string.credits_albert_merits);

		InfoBanner creator = new InfoBanner(sound17);
		creator.label.setItalic();
		creator.label.setText("Sam R. Placeholder");

		InfoBanner disclaimerEpigraph = new InfoBanner(sound17);
		disclaimerEpigraph.label.setTextColor(R.color.amarillo);
		disclaimerEpigraph.label.setText(R.string.word_Disclaimer);

		InfoBanner disclaimerText = new InfoBanner(sound17);
		disclaimerText.sizer.setSize((float) VerticalAlphaSound.unitSize);
		disclaimerText.label.setBold();
		disclaimerText.label.setText(R.string.credits_disclaimer_content);

		// Call order sets the layout. Logos, edition and build time come first. Each newRow then
		// starts the credits, the disclaimer and the bottom logos on separate rows.
		list.addChild(sound17.createTitleLogo(VerticalAlphaSound.unitSize))
			.addChild(sound17.createGraphicLogo(VerticalAlphaSound.unitSize))
			.addChild(sound17.buildEditionPanel())
			.addChild(compilation)
			.newRow().addChild(creativeCredits).addChild(creator)
			.newRow().addChild(disclaimerEpigraph)
			.addChild(disclaimerText)
			.newRow().addChild(sound17.createDeepwareLogo(VerticalAlphaSound.unitSize))
			.addChild(sound17.createUmiLogo(VerticalAlphaSound.unitSize));
	}
}
