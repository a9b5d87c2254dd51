/*
 * Abstract base of the rule panels. Its constructor marks the rule selected, links rule and panel
 * both ways, keeps the rule's chain, and builds the shared header of trigger, parameter, ordering
 * and on/off controls. Subclasses fill the inherited horizontal row with their own buttons and add
 * it to the content block. updateState is the only method here that redraws the header from the
 * rule, so code that changes the rule or its place in the chain must call it or rebuild the list.
 */
package com.tortavel.android.deepware.brainwaves.core;

import com.tortavel.android.deepware.brainwaves.lite.R;
import com.tortavel.android.deepware.brainwaves.util.HorizontalLinearLayout;

/**
 * Editor panel for one transition rule in a chain. It shows the rule's trigger mode, parameters M
 * and N, stop flag, on/off state and position.
 */
public abstract class TransitionRulePanel extends ModulePanel {

	HelpIconButton stopButton = null;

	HelpIconButton moveUpButton = null;

	HelpIconButton moveDownButton = null;

	HelpIconButton enableButton = null;

	HelpIconButton selectButton = null;

	OctogonalAddRemoveButton removeButton = null;

	LcdButton modeSelector = null;

	HelpLcdText paramM = null;

	HelpLcdText paramN = null;

	HelpLcdText paramK = null;

	HelpIconButton spareButtonL = null;

	HelpIconButton spareButtonM = null;

	/**
	 * The rule this panel edits; subclasses cast it to their own effect type before reading or
	 * writing its amount.
	 */
	StepCondition transition = null;

	EffectChain ruleList;

	/**
	 * Row one unit high and panelWidth wide, built by initControls and left empty for subclasses
	 * to fill and add to contentBlock.
	 */
	HorizontalLinearLayout panel;

	public TransitionRulePanel(VerticalAlphaSound sound, StepCondition transition) {
		// The rule is passed up as the module's source, with a width one unit less than unitSize:
		// 11 at the default of 12.
		super(sound, transition, VerticalAlphaSound.unitSize - 1);
		// transition must be assigned before initControls runs, because it reads it while building
		// the controls.
		this.transition = transition;
		this.transition.setSelected(true);
		// Kept so the move and remove listeners can change this rule's place in its chain.
		ruleList = transition.getOwner();
		// Links the rule back to this panel, so that code holding only the rule can reach it.
		this.transition.setPanel(this);
		initControls();
	}

	public void initControls() {
		HelpButton titleButton = new HelpButton(sound);
		// The title is two grid units wide and one high; the other header controls take their size
		// from resetSize or from their own defaults.
		titleButton.sizer.setSize(2.0F, 1F);
		// The title depends on the concrete effect class. Any other class gets a title button with
		// no icon or help set.
		if (this.transition instanceof RotateEffect) {
			titleButton.setFront("title_scalar_transposition");
			titleButton.setHelp(R.string.help_transition_shift_notes_whitin_scale_);
		} else if (this.transition instanceof TransposeEffect) {
			titleButton.setFront("title_chroma_transposition");
			titleButton.setHelp(R.string.help_transition_shift_notes_and_scale_x_semitones_);
		} else if (this.transition instanceof NoteShiftEffect) {
			titleButton.setFront("title_note_transposition");
			titleButton.setHelp(R.string.help_transition_replace_one_note_);
		} else if (this.transition instanceof ChordMutationEffect) {
			titleButton.setFront("title_chord_mutation");
			titleButton.setHelp(R.string.help_transition_transform_chord_changing_one_note_of_more);
		}
		stopButton = new HelpIconButton(sound);
		stopButton.setFront("icon_stop");
		stopButton.setHelp(R.string.help_transition_stop_executing);
		stopButton.setOnClickListener(new StopAfterExecutionClickListener(this));
		moveUpButton = new HelpIconButton(sound);
		moveUpButton.setFront("icon_arrow_up");
		moveUpButton.setHelp(R.string.help_transition_move_transition_rule_up);
		moveUpButton.setOnClickListener(new MoveUpClickListener(this));
		moveDownButton = new HelpIconButton(sound);
		moveDownButton.setFront("icon_arrow_down");
		moveDownButton.setHelp(R.string.help_transition_move_transition_rule_down);
		moveDownButton.setOnClickListener(new MoveDownClickListener(this));
		selectButton = new HelpIconButton(sound);
		selectButton.showNeutral();
		selectButton.setFront("icon_superselect");
		selectButton.setHelp(R.string.help_transition_triggering_rules);
		selectButton.setOnClickListener(new SelectClickListener(this));
		modeSelector = new LcdButton(sound);
		modeSelector.sizer.resetSize();
		modeSelector.setHelp(R.string.help_transition_triggering_mode);
		// Must come after modeSelector is created. It starts blue until RefreshRunnable reports
		// the rule as triggered.
		setModeActive(false);
		paramM = new HelpLcdText(sound);
		paramM.sizer.resetSize();
		paramM.setBlue();
		paramM.setHelp(R.string.help_transition_triggering_parameter_m);
		paramN = new HelpLcdText(sound);
		paramN.sizer.resetSize();
		paramN.setBlue();
		paramN.setHelp(R.string.help_transition_triggering_parameter_n);
		enableButton = new HelpIconButton(sound);
		enableButton.setFront("icon_on");
		enableButton.setHelp(R.string.help_transition_rule_on_off);
		enableButton.setOnClickListener(new ToggleRuleClickListener(this));
		removeButton = new OctogonalAddRemoveButton(sound);
		removeButton.showRemoveIcon();
		// Removal needs a long press and is only wired when editing is enabled. Otherwise the
		// button is shown disabled and has no listener.
		if (VerticalAlphaSound.editing) {
			removeButton.showNeutral();
			removeButton.setOnLongClickListener(new RemoveRuleLongClickListener(this));
		} else {
			removeButton.showDisabled();
		}
		this.headerRow.addChild(titleButton);
		// Header controls are added in this order: title, mode, M, N, select, stop, down, up,
		// remove, on/off, with the down arrow placed before the up arrow.
		this.headerRow.addChild(modeSelector).addChild(paramM).addChild(paramN).addChild(selectButton).addChild(stopButton);
		this.headerRow.addChild(moveDownButton).addChild(moveUpButton);
		this.headerRow.addChild(removeButton).addChild(enableButton);
		this.panel = new HorizontalLinearLayout(sound);
		// panelWidth comes from the superclass, so the row matches the width of the module panel.
		this.panel.sizer.setSize(this.panelWidth, 1F);
		// Inset by the rule panel's border, so the row's buttons stay inside it.
		this.panel.paddingController.setPadding(sound.spacingTwo, 0, sound.spacingTwo, 0);

	}

	/**
	 * Only recolours the mode selector, green for true and blue for false; no other control or
	 * rule state changes.
	 */
	public void setModeActive(boolean active) {
		if (active) {
			this.modeSelector.setGreen();
		} else {
			this.modeSelector.setBlue();
		}
	}

	/**
	 * Re-reads every shown value from the transition. Call it after any change to the rule or to
	 * the chain order.
	 */
	public void updateState() {
		headerRow.setBack(VerticalAlphaSound.getRackStateBackground(transition));
		if (transition.isEnabled()) {
			this.enableButton.showEnabled();
		} else {
			this.enableButton.showNeutral();
		}
		// A rule can be both first and last, for example when it is alone in its chain, in which
		// case both move buttons are disabled.
		if (transition.isLast()) {
			this.moveDownButton.showDisabled();
		} else {
			this.moveDownButton.showNeutral();
		}
		if (transition.isFirst()) {
			this.moveUpButton.showDisabled();
		} else {
			this.moveUpButton.showNeutral();
		}

		// Triggering mode codes
		if (transition.getMode() == 10) {
			modeSelector.setFront("icon_tmode_bar");
		} else if (transition.getMode() == 0) {
			modeSelector.setFront("icon_tmode_dice");
		} else if (transition.getMode() == 11) {
			modeSelector.setFront("icon_tmode_firstbars");
		} else if (transition.getMode() == 12) {
			modeSelector.setFront("icon_tmode_lastbars");
		}

		// Mode codes other than 10, 0, 11 and 12 set no icon above, so the previous icon stays.
		paramM.setText(String.valueOf(transition.getTarget()));
		paramN.setText(String.valueOf(transition.getModulus()));
		// An active stop flag always shows enabled. An inactive flag is greyed out for the last
		// rule or when N is 1.
		if (transition.isStopAfterExecution()) {
			stopButton.showEnabled();
		} else if (transition.isLast() || transition.getModulus() == 1) {
			// For example, a middle rule with N = 3 and the flag off shows neutral. With N = 1 it
			// shows greyed, but its listener is still set, so a click still toggles the flag.
			stopButton.showDisabled();
		} else {
			stopButton.showNeutral();
		}
	}

	@Override
	public void onExpanded() {
		updateState();
	}

}
