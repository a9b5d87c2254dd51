/*
 * Builds the tree mainBlock, headerRack holding headerRow, then detailBlock holding detailText,
 * and creates the controls every item shares: name and description labels taken from the
 * PresetItem, load, edit and more icons, and a remove button. Only the more button gets a listener
 * here; MoreClickListener flips the item's selection and calls refreshState, which shows or hides
 * the detail block. Load, edit and the remove button are left without click listeners by this
 * class.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

import com.tortavel.android.deepware.brainwaves.lite.R;

import com.tortavel.android.deepware.brainwaves.util.ContentView;
import com.tortavel.android.deepware.brainwaves.util.HorizontalLinearLayout;

/**
 * Base of the preset and category items of the menus: a header row with the name and the buttons,
 * and a detail block with the description that shows only while the item is selected. The
 * subclasses fill the header row, in order, and end their constructors with refreshState.
 */
public class MachinePanel {

	final VerticalAlphaSound activity;

	/**
	 * Supplies the title and description, and its selection flag is the only state refreshState
	 * reads.
	 */
	PresetItem item;

	/** The root block, holding the header and the detail block. */
	ContentView mainBlock;

	/** The header block, with the background of the item. */
	ContentView headerRack;

	/** The row of the name and the buttons inside the header. */
	HorizontalLinearLayout headerRow;

	/** The block with the description, shown while the item is selected. */
	ContentView detailBlock;

	HelpTextButton nameLabel;

	HelpTextButton detailText;

	HelpIconButton loadButton;
	HelpIconButton editButton;
	HelpIconButton moreButton;

	/** The long-press delete button. */
	OctogonalAddRemoveButton liteButton;

	public MachinePanel(VerticalAlphaSound activity, PresetItem item) {
		this.activity = activity;
		this.item = item;

		mainBlock = new ContentView(activity);
		mainBlock.sizer.setWidthRatio(VerticalAlphaSound.unitSize);
		headerRack = new ContentView(activity);
		headerRack.sizer.applyMatchWidthWrap();
		headerRow = new HorizontalLinearLayout(activity);
		headerRow.sizer.applyMatchWidthWrap();
		detailBlock = new ContentView(activity);
		detailBlock.sizer.applyMatchWidthWrap();

		// The name takes the width left by the buttons.
		nameLabel = new HelpTextButton(activity);
		// Colour 0 is fully transparent, so the header's background shows through the label.
		nameLabel.setBackgroundColor(0);
		nameLabel.setText(item.getDisplayTitle());

		// Width unitSize with height -1 takes the HelpTextButton branch that sets only the width,
		// together with that constructor's multi-line secondary style.
		detailText = new HelpTextButton(activity, VerticalAlphaSound.unitSize, -1.0f);
		detailText.setBackgroundColor(0);
		detailText.setText(item.getDescription());

		loadButton = new HelpIconButton(activity);
		loadButton.setFront("icon_load");
		loadButton.showNeutral();
		editButton = new HelpIconButton(activity);
		editButton.setFront("icon_edit");
		editButton.showNeutral();
		moreButton = new HelpIconButton(activity);
		moreButton.setFront("icon_more");
		moreButton.setOnClickListener(new MoreClickListener(this));
		moreButton.setHelp(R.string.help_show_hide_details);
		liteButton = new OctogonalAddRemoveButton(activity);
		liteButton.showRemoveIcon();
		liteButton.showNeutral();

		// headerRow joins the tree while still empty, so controls added to it later appear without
		// re-adding it.
		headerRack.addChild(headerRow);
		detailBlock.addChild(detailText);
		mainBlock.addChild(headerRack).addChild(detailBlock);
	}

	public View getView() {
		return mainBlock;
	}

	/**
	 * The detail block shows only while the item is selected; the more button is lit meanwhile.
	 */
	public void refreshState() {
		if (item.isSelected()) {
			detailBlock.visibilityController.makeVisible();
			moreButton.showEnabled();
		} else {
			detailBlock.visibilityController.makeGone();
			moreButton.showNeutral();
		}
	}
}
