package com.tortavel.android.deepware.brainwaves.core;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.tortavel.android.deepware.brainwaves.lite.R;
import com.tortavel.android.deepware.brainwaves.util.ContentView;
import com.tortavel.android.deepware.brainwaves.util.FrameContainer;
import com.tortavel.android.deepware.brainwaves.util.HorizontalLinearLayout;
import com.tortavel.android.deepware.brainwaves.util.SizedLinearLayout;
import com.tortavel.android.deepware.brainwaves.util.StyledImageView;

import java.util.List;

/**
 * Page that shows and edits a chord track
 */
public class ChordPage extends AmplitudeModulationPanel {

	ContentView keyboardContainer;
	ContentView trackContainer;
	ContentView tracksContainer;

	/**
	 * Indexed by semitone 0 to 11, not by position on screen. These keys take the clicks and show
	 * the notes the chord holds.
	 */
	HelpButton[] pulseKeys = new HelpButton[12];
	/**
	 * Also indexed by semitone. These keys show the notes of the current scale and get no click
	 * listener.
	 */
	HelpButton[] activeKeys = new HelpButton[12];

	HelpIconButton noteEditButton;
	HelpIconButton scaleEditButton;
	HelpTextButton bachTuning;
	HelpTextButton pythagorasTuning;
	HelpTextButton justTuning;

	FrameContainer keyboardFrame;
	FrameContainer keyOverlayFrame;

	HorizontalLinearLayout keyboardRow;

	/**
	 * True while a key click adds or removes a note. False while two clicks move a chord note to
	 * another key.
	 */
	boolean scaleEdition = true;

	// selection state when moving a note: 0 = waiting for the source note, 1 = source note selected
	int selectionState = 0;

	// the source note of a move, -1 when none is selected
	int selectedKey = -1;

	// display sizes for the chord page
	float keyWidth = 10.5F;
	float rowHeight = 3.0F;
	float keySize = 1.5F;
	float keyGap = 1.5F;

	HelpLcdText noteToTrack;
	HelpIconButton arpeggioButton;
	EditableNumberControl arpeggioSeparation;
	HelpTextView tuningPanel;

	/**
	 * Constructor - assembles the chord page from its parts
	 * 
	 * @param context
	 * @param trackForChord
	 * @param display_width
	 */
	public ChordPage(VerticalAlphaSound context, AudioSource trackForChord, float display_width) {
		super(context, trackForChord, display_width);

		configureLiteButton();

		// Runs before buildTitle, which adds the title and the track buttons to headerRow.
		buildVolumeSlider(display_width - 7.0F);

		// add the title text
		buildTitle();

		// build the keyboards including the tuning and edition controls
		buildKeyboards();

		// build the note to track and arpeggio controls
		buildTrackControls();

		// add the chord change editor
		ContentView diagramContainer = new ContentView(sound);
		diagramContainer.sizer.applyMatchWidthWrap();
		diagramContainer.paddingController.setSmallPadding();
		diagramContainer.setBack("contour_chord_change");
		// track is cast to ChordSequencer here and throughout the page, so the page only works
		// with a chord track.
		ChordBarEditor chordEditor = new ChordBarEditor(sound, ((ChordSequencer) track).getEffectChain(), display_width);
		diagramContainer.addChild(chordEditor.getView());

		// add the sections to the page body
		contentBlock.addChild(tuningPanel).addSpacer(context.rowSpacing).addChild(keyboardContainer).addSpacer(context.rowSpacing);
		contentBlock.addChild(tracksContainer).addSpacer(context.rowSpacing);
		contentBlock.addChild(diagramContainer);

		// initialize the complete page and display it
		onExpanded();
	}

	/**
	 * True asks for scale edition and false for note edition. Note edition is refused while the
	 * chord and its transitions are both enabled: the request becomes scale edition and a warning
	 * is shown.
	 */
	public void setEditMode(boolean scaleEdition) {
		if (scaleEdition == false) {
			ChordSequencer activeSequencer = (ChordSequencer) track;
			if (activeSequencer.isEnabled() && activeSequencer.getEffectChain().isEnabled()) {
				scaleEdition = true;
				sound.postMessage(R.string.message_note_edition_chord_or_transitions_must_be_off, 2);
			}
			else
				sound.postMessage(R.string.message_note_edition_notes_edition_enabled, 1);
		}
		else {
			sound.postMessage(R.string.message_note_edition_scale_edition_enabled, 1);
		}
		setScaleEdition(scaleEdition);

	}

	/**
	 * Only switching into scale edition drops a half-done note move and redraws the keys.
	 * Switching to note edition leaves selectionState and selectedKey as they are.
	 */
	public void setScaleEdition(boolean enabled) {
		scaleEdition = enabled;
		if (scaleEdition) {
			// reset the state of the selection
			selectionState = 0;
			selectedKey = -1;
			updateKeys();
		}
	}

	@Override
	public void onExpanded() {
		updateTuning();
		// updateEditButtons can force scale edition, which resets the move selection, so it runs
		// before updateKeys draws the keys.
		updateEditButtons();
		updateKeys();
		updateArpeggioProgress();
		updateArpeggio();
		updateTrackList();

		ChordSequencer activeSequencer = (ChordSequencer) track;
		activeSequencer.getEffectChain().getEditor().onExpanded();
		refreshState();
	}

	/**
	 * @category Helpers called during the constructor
	 */

	public void buildTitle() {
		// add the title text
		HelpButton titleButton = new HelpButton(sound);
		titleButton.setFront("title_chord");
		titleButton.setHelp(R.string.help_chord_machine);
		titleButton.sizer.setSize(2.0F, 1.0F);
		headerRow.addChild(titleButton).addChild(loadButton).addChild(volumeSlider).addChild(deployButton).addChild(liteButton).addChild(onButton);
	}

	/**
	 * builds the section of the page with the notes, tuning and edition buttons
	 */
	public void buildKeyboards() {

		keyboardRow = new HorizontalLinearLayout(sound);
		// 12 units wide: the 10.5 wide keyboard plus the 1.5 wide column of edit buttons.
		keyboardRow.sizer.setSize(12.0F, 3.0F);

		// frame holding the key drawings and the key overlays
		keyboardFrame = new FrameContainer(sound);
		keyboardFrame.sizer.setSize(keyWidth, rowHeight);

		// frame holding the key overlays
		keyOverlayFrame = new FrameContainer(sound);
		keyOverlayFrame.sizer.setSize(keyWidth, rowHeight);

		// clickable pulse keys, white keys
		HorizontalLinearLayout lowerWhiteRow = new HorizontalLinearLayout(sound);
		lowerWhiteRow.sizer.setSize(keyWidth, keyGap);
		// whiteKeyToSemitone turns white key position 0 to 6 into the semitone the key arrays are
		// indexed by.
		for (int i = 0; i < 7; i++) {
			int linearKey = OctavePitch.whiteKeyToSemitone(i);
			pulseKeys[linearKey] = new HelpButton(sound);
			pulseKeys[linearKey].sizer.setSize(keySize, keyGap);
			pulseKeys[linearKey].setOnClickListener(new NoteKeyClickListener(this, linearKey));
			lowerWhiteRow.addChild(pulseKeys[linearKey]);
		}

		// clickable pulse keys, black keys
		HorizontalLinearLayout lowerBlackRow = new HorizontalLinearLayout(sound);
		lowerBlackRow.sizer.setSize(keyWidth, keyGap);
		for (int i = 0; i < 5; i++) {
			int blackKeyMapped = OctavePitch.blackKeyToSemitone(i);
			switch (i) {
			case 0:
				// half key offset before the first black key
				lowerBlackRow.addSpacer((int) (sound.halfSide * keySize));
				break;
			case 2:
				// full key gap where there is no black key
				lowerBlackRow.addSpacer((int) (sound.squareSide * keySize));
				break;
			}
			pulseKeys[blackKeyMapped] = new HelpButton(sound);
			pulseKeys[blackKeyMapped].sizer.setSize(keySize, keyGap);
			pulseKeys[blackKeyMapped].setOnClickListener(new NoteKeyClickListener(this, blackKeyMapped));
			lowerBlackRow.addChild(pulseKeys[blackKeyMapped]);
		}

		// scale keys, white keys
		HorizontalLinearLayout upperWhiteRow = new HorizontalLinearLayout(sound);
		upperWhiteRow.sizer.setSize(keyWidth, keyGap);
		// Same layout as the pulse rows, but these keys have no click listener.
		for (int i = 0; i < 7; i++) {
			int linearKey = OctavePitch.whiteKeyToSemitone(i);
			activeKeys[linearKey] = new HelpButton(sound);
			activeKeys[linearKey].sizer.setSize(keySize, keyGap);
			upperWhiteRow.addChild(activeKeys[linearKey]);
		}
		// scale keys, black keys
		HorizontalLinearLayout upperBlackRow = new HorizontalLinearLayout(sound);
		upperBlackRow.sizer.setSize(keyWidth, keyGap);
		for (int i = 0; i < 5; i++) {
			int blackKeyMapped = OctavePitch.blackKeyToSemitone(i);
			switch (i) {
			case 0:
				// half key offset before the first black key
				upperBlackRow.addSpacer((int) (sound.halfSide * keySize));
				break;
			case 2:
				// full key gap where there is no black key
				upperBlackRow.addSpacer((int) (sound.squareSide * keySize));
				break;
			}
			activeKeys[blackKeyMapped] = new HelpButton(sound);
			activeKeys[blackKeyMapped].sizer.setSize(keySize, keyGap);
			upperBlackRow.addChild(activeKeys[blackKeyMapped]);
		}

		// the scale keys first, the clickable pulse keys above them
		keyOverlayFrame
				.addChild(new SizedLinearLayout(sound, 81, upperWhiteRow))
				.addChild(upperBlackRow);
		keyOverlayFrame.addChild(new SizedLinearLayout(sound, 81, lowerWhiteRow)).addChild(lowerBlackRow);

		HorizontalLinearLayout labeledKeys = new HorizontalLinearLayout(sound);
		// 7 drawings of keySize 1.5 give keyWidth 10.5, so the drawings fill the frame under the
		// overlays.
		labeledKeys.sizer.setSize(keyWidth, rowHeight);

		// the key drawings from C to B
		StyledImageView keyC = new StyledImageView(sound);
		keyC.sizer.setSize(keySize, rowHeight);
		keyC.setFront(sound.getDrawableId("full_keyboard_c", sound.squareSide));
		StyledImageView keyD = new StyledImageView(sound);
		keyD.sizer.setSize(keySize, rowHeight);
		keyD.setFront(sound.getDrawableId("full_keyboard_d", sound.squareSide));
		StyledImageView keyE = new StyledImageView(sound);
		keyE.sizer.setSize(keySize, rowHeight);
		keyE.setFront(sound.getDrawableId("full_keyboard_e", sound.squareSide));
		StyledImageView keyF = new StyledImageView(sound);
		keyF.sizer.setSize(keySize, rowHeight);
		keyF.setFront(sound.getDrawableId("full_keyboard_f", sound.squareSide));
		StyledImageView keyG = new StyledImageView(sound);
		keyG.sizer.setSize(keySize, rowHeight);
		keyG.setFront(sound.getDrawableId("full_keyboard_g", sound.squareSide));
		StyledImageView keyA = new StyledImageView(sound);
		keyA.sizer.setSize(keySize, rowHeight);
		keyA.setFront(sound.getDrawableId("full_keyboard_a", sound.squareSide));
		StyledImageView keyB = new StyledImageView(sound);
		keyB.sizer.setSize(keySize, rowHeight);
		keyB.setFront(sound.getDrawableId("full_keyboard_b", sound.squareSide));
		labeledKeys.addChild(keyC).addChild(keyD).addChild(keyE).addChild(keyF).addChild(keyG).addChild(keyA).addChild(keyB);

		// the key drawings go first
		keyboardFrame.addChild(labeledKeys);
		// and the key overlays above them
		keyboardFrame.addChild(keyOverlayFrame);
		// add the complete keyboard to the root row
		keyboardRow.addChild(keyboardFrame);

		// build the tuning controls
		tuningPanel = new HelpTextView(sound);
		tuningPanel.sizer.applyMatchWidthWrap();
		tuningPanel.paddingController.setSmallPadding();
		tuningPanel.setHelp(R.string.help_chord_tuning_system_selection);
		tuningPanel.setBack("contour_tuning");
		bachTuning = new HelpTextButton(sound, 3.333333F);
		bachTuning.setText(sound.getString(R.string.tuning_bach));
		bachTuning.setHelp(R.string.help_chord_tuning_system_selection);
		justTuning = new HelpTextButton(sound, 3.333333F);
		justTuning.setText(sound.getString(R.string.tuning_just));
		justTuning.setHelp(R.string.help_chord_tuning_system_selection);
		pythagorasTuning = new HelpTextButton(sound, 3.333333F);
		pythagorasTuning.setText(sound.getString(R.string.tuning_pythagoras));
		pythagorasTuning.setHelp(R.string.help_chord_tuning_system_selection);
		bachTuning.setOnClickListener(new BachTuningClickListener(this));
		justTuning.setOnClickListener(new JustTuningClickListener(this));
		pythagorasTuning.setOnClickListener(new PythagorasTuningClickListener(this));
		// Shown as Bach, Pythagoras, Just, which is the order of root modes 0, 1 and 2 in
		// updateTuning.
		tuningPanel.addChild(new TipButton(sound, "icon_tuning")).addChild(bachTuning).addChild(pythagorasTuning).addChild(justTuning)
				.addChild(new TipButton(sound, "icon_tuning_2"));

		// scale and note edition buttons beside the keyboard
		ContentView note_button_container = new ContentView(sound);
		// keySize by rowHeight, the 1.5 wide column left beside the 10.5 wide keyboard in the 12
		// wide row.
		note_button_container.sizer.setSize(keySize, rowHeight);
		scaleEditButton = new HelpIconButton(sound, keySize);
		scaleEditButton.setFront(sound.getDrawableId("icon_edit_scale", (int) (keySize * sound.squareSide)));
		scaleEditButton.setHelp(R.string.help_chord_edition_scale);
		scaleEditButton.setOnClickListener(new ScaleEditClickListener(this));
		noteEditButton = new HelpIconButton(sound, keySize);
		noteEditButton.setFront(sound.getDrawableId("icon_edit_notes", (int) (keySize * sound.squareSide)));
		noteEditButton.setHelp(R.string.help_chord_edition_note);
		noteEditButton.setOnClickListener(new NoteEditClickListener(this));
		note_button_container.addChild(scaleEditButton).addChild(noteEditButton);
		keyboardRow.addChild(note_button_container);
		// apply the drawing for the keyboard to the content layout
		keyboardContainer = new ContentView(sound);
		keyboardContainer.sizer.applyMatchWidthWrap();
		keyboardContainer.setBack("contour_keyboard");
		keyboardContainer.paddingController.setSmallPadding();
		keyboardContainer.addChild(keyboardRow);

	}

	public void buildTrackControls() {
		HelpTextView noteToTrackRow = new HelpTextView(sound);
		noteToTrackRow.paddingController.setSmallPadding();
		noteToTrackRow.sizer.setHeightRatio(1.0F);
		noteToTrackRow.setHelp(R.string.help_chord_note_to_track);
		HelpButton noteToTrack_group = new HelpButton(sound);
		noteToTrack_group.sizer.setSize(2.0F, 1.0F);
		noteToTrack_group.setFront("icon_note2track");
		noteToTrack = new HelpLcdText(sound);
		// panelWidth less 3 leaves room for the 2 wide icon before it and the select button after
		// it.
		noteToTrack.sizer.setSize(panelWidth - 3.0F, 1.0F);
		noteToTrack.setBlue();
		HelpIconButton noteToTrack_button = new HelpIconButton(sound);
		noteToTrack_button.showNeutral();
		noteToTrack_button.setFront("icon_select");
		noteToTrack_button.setHelp(R.string.help_chord_note_to_track);
		noteToTrack_button.setOnClickListener(new NoteToTrackClickListener(this));
		noteToTrackRow.addChild(noteToTrack_group).addChild(noteToTrack).addChild(noteToTrack_button);

		// arpeggio controls
		HorizontalLinearLayout arpeggioContainer = new HorizontalLinearLayout(sound);
		arpeggioContainer.paddingController.setSmallPadding();
		arpeggioContainer.sizer.setHeightRatio(1.0F);
		HelpButton icon_container = new HelpButton(sound);
		icon_container.sizer.setSize(2.0F, 1.0F);
		icon_container.setFront("icon_arpegian");
		arpeggioSeparation = new EditableNumberControl(sound, 0.0F, 2.0F, panelWidth - 5.0F);
		arpeggioSeparation.setIconGraphicResource("");
		arpeggioSeparation.setThumbGraphicResource("thumb_percentage");
		// Values are percentages, in the same units as getShuffleAmountPercent and
		// setShuffleAmountPercent.
		arpeggioSeparation.setLinearRange(0.0F, 100.0F);
		arpeggioSeparation.setHelp(R.string.help_chord_arpeggio_separation);
		arpeggioSeparation.setOnProgressChangeListener(new ArpeggioProgressListener(this));
		arpeggioSeparation.setOnEditionListener(new ArpeggioEditListener(this));
		// on/off control for the arpeggio
		arpeggioButton = new HelpIconButton(sound);
		arpeggioButton.setFront("icon_arpegian_button");
		arpeggioButton.setHelp(R.string.help_chord_arpeggio_on_off);
		arpeggioButton.setOnClickListener(new ArpeggioToggleClickListener(this));
		arpeggioContainer.addChild(icon_container).addChild(arpeggioSeparation).addChild(arpeggioButton);

		// container of the track panels
		trackContainer = new ContentView(sound);
		trackContainer.sizer.applyMatchWidthWrap();
		// building the track display container
		tracksContainer = new ContentView(sound);
		tracksContainer.sizer.applyMatchWidthWrap();
		tracksContainer.setBack("contour_tracks");
		tracksContainer.paddingController.setSmallPadding();
		tracksContainer.addChild(noteToTrackRow).addChild(arpeggioContainer).addChild(trackContainer);
	}

	/**
	 * The selected tuning is shown disabled and the other two neutral. Root mode 0 is Bach, 1
	 * Pythagoras and 2 Just; any other value leaves the labels unchanged.
	 */
	public void updateTuning() {
		ChordSequencer chordTrack = (ChordSequencer) track;
		int rootMode = chordTrack.getRootMode();
		switch (rootMode) {
		case 0:
			// Bach tuning selected
			bachTuning.showDisabled();
			justTuning.showNeutral();
			pythagorasTuning.showNeutral();
			break;
		case 1:
			// Pythagoras tuning selected
			bachTuning.showNeutral();
			justTuning.showNeutral();
			pythagorasTuning.showDisabled();
			break;
		case 2:
			// Just tuning selected
			bachTuning.showNeutral();
			justTuning.showDisabled();
			pythagorasTuning.showNeutral();
			break;
		}
	}

	/**
	 * The button of the current mode is shown inactive and the other one neutral.
	 */
	public void updateEditButtons() {

		ChordSequencer chordTrack = (ChordSequencer) track;
		// scale edition is forced while the chord and its transitions are on
		if (chordTrack.isEnabled() && chordTrack.getEffectChain().isEnabled()) {
			// setScaleEdition also drops any note move in progress.
			setScaleEdition(true);
		}
		if (scaleEdition) {
			scaleEditButton.showInactive();
			noteEditButton.showNeutral();
		}
		else {
			scaleEditButton.showNeutral();
			noteEditButton.showInactive();
		}
	}

	/**
	 * The arpeggio slider can be used only while shuffle is on. The stored separation is not
	 * changed here.
	 */
	public void updateArpeggio() {
		ChordSequencer chordTrack = (ChordSequencer) track;
		int command = chordTrack.getCommand();
		noteToTrack.setText(VerticalAlphaSound.getNote2TrackCriteriaLabel(command));
		if (chordTrack.isShuffle()) {
			arpeggioSeparation.slider.enable();
			arpeggioButton.showEnabled();
		}
		else {
			arpeggioSeparation.slider.disable();
			arpeggioButton.showNeutral();
		}
	}

	/**
	 * Removes every panel and adds one per step of the chord, in step order.
	 */
	public void updateTrackList() {
		trackContainer.removeAllViews();
		ChordSequencer chordTrack = (ChordSequencer) track;
		// Each step must be an AudioSource, or the cast below fails.
		List effectChain = chordTrack.getSteps();
		for (int i = 0; i < effectChain.size(); i++) {
			TrackPanel infoPanel = new TrackPanel(sound, (AudioSource) effectChain.get(i), panelWidth - 1.0F);
			trackContainer.addChild(infoPanel.getView());
		}
	}

	/**
	 * A pulse key shows a note the chord holds and a scale key a note of the current scale.
	 * setFront(0) clears a key.
	 */
	public void updateKeys() {
		ChordSequencer seq = (ChordSequencer) track;
		for (int p = 0; p < 12; p++) {
			if (seq.containsNote(p)) {
				pulseKeys[p].setFront(sound.getDrawableId("key_pulse", (int) (keySize * sound.squareSide)));
			}
			else {
				pulseKeys[p].setFront(0);
			}
			if (seq.getNoteSet().containsPitch(p)) {
				activeKeys[p].setFront(sound.getDrawableId("key_active", (int) (keySize * sound.squareSide)));
			}
			else {
				activeKeys[p].setFront(0);
			}
		}

		// blink the selected source key while a note is being moved
		if (selectedKey > -1) {
			for (int p = 0; p < 12; p++) {
				if (p == this.selectedKey) {
					AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
					animation.setDuration(100);
					animation.setRepeatCount(Animation.INFINITE);
					animation.setRepeatMode(Animation.REVERSE);
					pulseKeys[p].startAnimation(animation);
				}
			}
		}

		else {
			for (int p = 0; p < 12; p++) {
				pulseKeys[p].clearAnimation();
			}
		}

	}

	/**
	 * Moves the slider and its text to the stored shuffle percentage.
	 */
	public void updateArpeggioProgress() {
		arpeggioSeparation.setProgressFromValue(((ChordSequencer) track).getShuffleAmountPercent());
		arpeggioSeparation.setProgressText(String.valueOf(((ChordSequencer) track).getShuffleAmountPercent()));
	}

}
