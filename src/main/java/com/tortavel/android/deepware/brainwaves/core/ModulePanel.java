/*
 * Links a ToggleableUnit to its panel and builds the shared header controls: a deploy button that
 * folds the content block and an on button that toggles the unit. Both click handlers end in
 * refreshState, directly or through onExpanded, which repaints the two buttons and the header
 * background from the unit and the content block's visibility. Subclasses fill headerRow and
 * contentBlock and override onExpanded; the base onExpanded only calls refreshState.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

import com.tortavel.android.deepware.brainwaves.lite.R;
import com.tortavel.android.deepware.brainwaves.util.ContentView;
import com.tortavel.android.deepware.brainwaves.util.HorizontalLinearLayout;

/**
 * Base of every panel tied to a ToggleableUnit. It is not a View: getView gives the root block,
 * which holds the header row (headerRow) over the content block (contentBlock) that the deploy button
 * folds. The constructor links the unit to this panel.
 */
public abstract class ModulePanel
{
	final VerticalAlphaSound sound;

	/** The edited unit. */
	final ToggleableUnit track;

	/** The panel width in squares. */
	final float panelWidth;

	ContentView mainBlock;

	/** The header row. Subclasses fill it. */
	HorizontalLinearLayout headerRow;

	/** The content block, shown while the panel is deployed. */
	ContentView contentBlock;

	HelpIconButton deployButton;

	HelpIconButton onButton;

	public ModulePanel(VerticalAlphaSound sound, ToggleableUnit unit, float width)
	{
		this.sound = sound;
		track = unit;
		panelWidth = width;
		// Done before any view is built, so the unit points at this panel from construction on.
		unit.setPanel(this);
		mainBlock = new ContentView(sound);
		headerRow = new HorizontalLinearLayout(sound);
		contentBlock = new ContentView(sound);
		mainBlock.addChild(headerRow);
		mainBlock.addChild(contentBlock);
		deployButton = new HelpIconButton(sound);
		deployButton.setFront("icon_deploy");
		deployButton.setHelp(R.string.help_panel_deploy);
		deployButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				// Folds or unfolds the content block; opening it reloads what it shows.
				boolean open = contentBlock.getVisibility() != View.VISIBLE;
				contentBlock.setVisibility(open ? View.VISIBLE : View.GONE);
				if (open)
					onExpanded();
				else
					refreshState();
			}
		});
		onButton = new HelpIconButton(sound);
		onButton.setFront("icon_on");
		onButton.setHelp(R.string.help_panel_on_off);
		onButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				// Flips the unit's flag; refreshState then repaints the on button and the header
				// background for the new state.
				track.setEnabled(!track.isEnabled());
				refreshState();
			}
		});
	}

	public View getView()
	{
		return mainBlock;
	}

	/**
	 * Shows the on/off and deploy states and the header background of the unit's state.
	 */
	public void refreshState()
	{
		if (track.isEnabled())
			onButton.showEnabled();
		else
			onButton.showNeutral();
		if (contentBlock.getVisibility() == View.VISIBLE)
			deployButton.showEnabled();
		else
			deployButton.showNeutral();
		// The header background is looked up for the unit on every refresh, so it follows the
		// on/off toggle.
		headerRow.setBack(BaseScreenActivity.getRackStateBackground(track));
	}

	/**
	 * Reloads every control from the model. Subclasses override it; the deploy button calls it on
	 * opening.
	 */
	public void onExpanded()
	{
		refreshState();
	}
}
