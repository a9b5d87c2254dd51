/*
 * Panel row for one preset that wires its load, edit, lite and optional disk-save buttons to
 * listeners holding this row and its preset. The header always gets the name label and the more
 * button, and the load button when requested. Edit, save and lite appear only while editing an
 * editable preset or when long clicks are enabled.
 */
package com.tortavel.android.deepware.brainwaves.core;

import com.tortavel.android.deepware.brainwaves.lite.R;

public class PresetRow extends MachinePanel
{

	Machine preset;

	public PresetRow(VerticalAlphaSound alphaSound, PresetItem item,
			boolean withLoadButton, boolean withSaveButton)
	{
		super(alphaSound, item);
		// The item must be a Machine, or this cast throws ClassCastException.
		preset = (Machine) item;
		headerRack.setBack("bg_blue");
		detailBlock.setBack("bg_blue");

		// buttons hook up
		loadButton.setOnClickListener(new PresetLoadClickListener(this, preset));
		editButton.setLiteOnClickListener(new PresetEditClickListener(this,
				preset));
		liteButton.setLiteOnLongClickListener(new PresetDeleteLongClickListener(this, preset));

		// button help
		loadButton.setHelp(R.string.help_load_this_preset);
		editButton.setHelp(R.string.help_edit_preset_category_title_and_description);

		// layout
		nameLabel.paddingController.setPadding(alphaSound.padding, 0, alphaSound.padding, 0);
		detailText.paddingController.setPadding(alphaSound.padding, 0, alphaSound.padding, alphaSound.padding);

		headerRow.addChild(nameLabel);

		if (withLoadButton)
		{
			headerRow.addChild(loadButton);
		}

		if ((VerticalAlphaSound.editing && preset.isEditable()) || alphaSound.longClickEnabled)
		{
			headerRow.addChild(editButton);
		}

		headerRow.addChild(moreButton);
		
		if(withSaveButton){
			// The save button is built whenever it is requested, but it is added to the header
			// only under the same condition as edit and lite.
			HelpIconButton saveButton = new HelpIconButton(alphaSound);
			saveButton.setFront("icon_disk");
			saveButton.showNeutral();
			saveButton.setLiteOnClickListener(new DiskSaveClickListener(this));

			if ((VerticalAlphaSound.editing && preset.isEditable())
					|| alphaSound.longClickEnabled)
			{
				headerRow.addChild(saveButton);
			}
		}

		if ((VerticalAlphaSound.editing && preset.isEditable()) || alphaSound.longClickEnabled)
		{
			headerRow.addChild(liteButton);
		}

		refreshState();
	}
}
