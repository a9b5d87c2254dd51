/*
 * Main screen activity. onCreate sets the static references, waits for the audio service, builds
 * the message banner and every dialog once, and starts the message timer and the tick task that
 * watches the play state. It also listens for phone calls and for the screen turning on and off.
 * onGridReady rebuilds the layout from scratch each time, with sizes, toolbar, tutorial bar and
 * one panel per engine track, the first of which becomes the current panel. The static fields are
 * read by panels and listeners across the package. onDestroy undoes the registrations and stops
 * both background tasks.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;

import com.tortavel.android.deepware.brainwaves.lite.R;
import com.tortavel.android.deepware.brainwaves.util.SizedLinearLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Main screen: binds the audio service, shows one panel per source of the sound engine under the
 * toolbar, and carries the messages, the tutorial tips and the dialogs.
 */
public class VerticalAlphaSound extends BaseScreenActivity {

	/** Tutorial step, from 1 to 7. */
	public static int tutorialStep = 1;
	/** Width of the screen in grid squares, set by onGridReady. */
	public static int unitSize = 12;
	/** The edit mode, read by the panels and menus. */
	public static boolean editing = false;
	/** Text style ids for the widgets' setStyle: 0 small, 1 medium, 2 large. */
	public static int primaryStyle = 0;
	public static int secondaryStyle = 1;
	public static int titleStyle = 2;
	/**
	 * Set by onCreate and cleared by onDestroy only while it still points at the activity being
	 * destroyed, so a newer activity's reference survives an older one's teardown.
	 */
	public static VerticalAlphaSound instance;
	/** Time of the build, shown by the credits screen. */
	public static Date buildTime;

	/** Pixel sizes of the gaps between views, set from the grid by onGridReady. */
	public int margin;
	public int padding;
	public int spacing;
	public int rowSpacing;
	public int spacer;
	public int footerSpacer;
	public int footer;
	public int divider;
	public int halfUnit;
	public int halfUnitSize;
	/** Written by EnableFlagClickListener; unlocks the edition of every category and preset. */
	public boolean flagEnabled = false;
	/**
	 * editAllCategories and longClickEnabled copy flagEnabled only when onGridReady runs, so a
	 * change to flagEnabled takes effect at the next rebuild.
	 */
	public boolean editAllCategories = false;
	public boolean longClickEnabled = false;

	public PresetListMenu presetListDialog;
	public PresetEditMenu presetEditDialog;
	public SettingsScreen configDialog;
	public CreditsScreen creditsDialog;
	public ActivatorScreen ruleSelector;
	public TransitionRulesMenu transitionDialog;
	public MachineBrowser categoryDialog;
	public CategoryEditMenu createCategoryDialog;
	public NoteToTrackMenu criteriaDialog;
	public NoteShiftMenu shiftCriteriaDialog;
	public ChordMutationMenu chordMutationDialog;
	/** The menu that adds a noise, click or chord source. */
	public NewMachineMenu newMachineDialog;
	public ConfirmScreen confirmScreen;
	public MessageScreen messageScreen;

	/** One panel per track of the engine, in the engine's order. */
	List<ModulePanel> panels = new ArrayList<ModulePanel>();
	ModulePanel currentPanel;
	/**
	 * Its running flag ends the tick loop; onDestroy clears it.
	 */
	AlphaTickTask tickTask;
	PhoneCallStateListener phoneListener;
	ScreenStateReceiver screenReceiver;
	/** The playing state the toolbar shows; tick rebuilds the toolbar when the engine differs. */
	boolean shownPlaying = false;

	HelpIconButton presetsButton;
	HelpIconButton playButton;
	HelpIconButton stopButton;
	HelpIconButton turtleButton;
	HelpIconButton updateButton;
	HelpIconButton editButton;
	HelpIconButton settingsButton;
	HelpIconButton quitButton;

	/**
	 * The engine of the bound audio service (AlphaService keeps one).
	 */
	public SoundEngine getEngine() {
		// audioService is null until the service is bound, and then this call throws, which is why
		// tick checks audioService before calling it.
		return audioService.getAudioEngine();
	}

	/**
	 * The panel of the source the user works on: the first of the screen, null with no source.
	 */
	public ModulePanel getCurrentPanel() {
		return currentPanel;
	}

	/**
	 * The name of a pitch; pitches above the octave wrap into it, e.g. 14 gives the name of 2.
	 */
	public static String noteName(int pitch) {
		return getNoteName(OctavePitch.wrapToOctave(0, pitch));
	}

	public void setAccepted(boolean yes) {
		setSkipIntro(yes);
	}

	public void setShowFactoryPresets(boolean yes) {
		setSkipFirstPreset(yes);
	}

	public void setShowUserPresets(boolean yes) {
		setSkipUpgrade(yes);
	}

	public void setDiskFreeMegabytes(int megabytes) {
		setRecordWidth(megabytes);
	}

	public void setEditing(boolean yes) {
		// Only the static flag changes; the toolbar and the remove buttons of rule panels read it
		// when they are next built.
		editing = yes;
	}

	/**
	 * Shows tip n (1 to 7) of the tutorial as a help message, while the tips are on ("sksgbt",
	 * on when unset; ShowTipsAgainAction sets it).
	 */
	public void showTip(int n) {
		savePrefs();
		if (getBoolPref("sksgbt", true)) {
			int[] tips = { R.string.tip_1, R.string.tip_2, R.string.tip_3, R.string.tip_4,
					R.string.tip_5, R.string.tip_6, R.string.tip_7 };
			// n is clamped to the range 1 to 7 before indexing, so 0 shows tip 1 and 9 shows tip
			// 7.
			postMessage(tips[Math.max(1, Math.min(n, 7)) - 1], 1);
		}
	}

	public void showStartStopMessage() {
		if (getEngine().isPlaying()) {
			postMessage(R.string.message_global_button_play, 0);
		} else {
			postMessage(R.string.message_global_button_stop, 0);
		}
	}

	/**
	 * Restarts the tutorial from its first step.
	 */
	public void restartTutorial() {
		// Only resets the counter; no tip is shown until showTip is called.
		tutorialStep = 1;
	}

	public void stopPlaying() {
		// Unlike the stop button, this rebuilds the toolbar at once instead of leaving it to tick.
		getEngine().stop();
		setupToolbar();
	}

	/**
	 * Rebuilds the toolbar at the top: presets, play, stop, turtle, update, edit, settings and
	 * quit. Play and stop show which one holds; turtle and edit show their mode.
	 */
	public void setupToolbar() {
		// Clearing first keeps repeated rebuilds from stacking buttons; the button fields are
		// replaced by new views each time.
		topBar.removeAllViews();
		presetsButton = createToolButton(topBar, "icon_presets", R.string.help_global_button_presets,
				new NextStepClickListener(this));
		playButton = createToolButton(topBar, "icon_play", R.string.help_global_button_play,
				new PlayClickListener(this));
		stopButton = createToolButton(topBar, "icon_stop", R.string.help_global_button_stop,
				new StopPlaybackClickListener(this));
		turtleButton = createToolButton(topBar, "icon_turtle", R.string.help_global_button_turtle,
				new TurtleToggleClickListener(this));
		updateButton = createToolButton(topBar, "icon_update", R.string.help_global_button_update,
				new UpdateClickListener(this));
		editButton = createToolButton(topBar, "icon_edit", R.string.help_global_button_edit,
				new EditClickListener(this));
		settingsButton = createToolButton(topBar, "icon_settings", R.string.help_global_button_settings,
				new CodeClickListener(this));
		quitButton = createToolButton(topBar, "icon_quit", R.string.help_global_button_quit,
				new QuitClickListener(this));
		// Recording the state shown here stops tick from posting further updates once the toolbar
		// matches the engine.
		shownPlaying = getEngine().isPlaying();
		if (shownPlaying) {
			playButton.showEnabled();
			stopButton.showNeutral();
		} else {
			playButton.showNeutral();
			stopButton.showEnabled();
		}
		if (getEngine().isTurtleMode()) {
			turtleButton.showEnabled();
		} else {
			turtleButton.showNeutral();
		}
		if (editing) {
			editButton.showEnabled();
		} else {
			editButton.showNeutral();
		}
	}

	HelpIconButton createToolButton(SizedLinearLayout bar, String icon, int help,
			View.OnClickListener listener) {
		HelpIconButton button = new HelpIconButton(this);
		button.setFront(icon);
		button.setHelp(help);
		button.setOnClickListener(listener);
		// Every tool button starts neutral; setupToolbar then enables the ones whose mode is on.
		button.showNeutral();
		bar.addView(button);
		return button;
	}

	/**
	 * Runs on AlphaTickTask's thread until the task stops: once a second it rebuilds the toolbar
	 * when the engine started or stopped by itself (the session timer's end, a phone call).
	 */
	public void tick() {
		while (tickTask.isRunning()) {
			tickTask.pause(1000);
			// isRunning is checked again after the pause, so a task stopped during the wait posts
			// nothing, and the audioService check keeps getEngine from running before the service
			// is bound.
			if (tickTask.isRunning() && audioService != null
					&& getEngine().isPlaying() != shownPlaying) {
				// The toolbar is changed only through handler.post, so the view work runs on the
				// handler's thread rather than in this loop.
				handler.post(new UpdateOnOffRunnable(this));
			}
		}
	}

	/**
	 * The panel of a transition rule, by the rule's kind.
	 */
	public TransitionRulePanel createRulePanel(StepCondition rule) {
		// Any rule that is not a NoteShiftEffect, RotateEffect or TransposeEffect gets a
		// ChordMutationPanel, with no check that it is a ChordMutationEffect.
		if (rule instanceof NoteShiftEffect) {
			return new PitchTransitionPanel(this, rule);
		} else if (rule instanceof RotateEffect) {
			return new RotatePanel(this, rule);
		} else if (rule instanceof TransposeEffect) {
			return new TransposePanel(this, rule);
		}
		return new ChordMutationPanel(this, rule);
	}

	/**
	 * The panel of a source of the engine, by the source's kind.
	 */
	ModulePanel createPanel(AudioSource track) {
		// Likewise, any track that is neither a NoiseTrack nor a ClickTrack gets a ChordPage. Each
		// panel is unitSize wide, so it uses the value set at the top of onGridReady.
		if (track instanceof NoiseTrack) {
			return new NoisePanel(this, track, unitSize);
		} else if (track instanceof ClickTrack) {
			return new ClickPage(this, track, unitSize);
		}
		return new ChordPage(this, track, unitSize);
	}

	/**
	 * The full rebuild: sizes, toolbar, one panel per source of the engine and the button that
	 * adds a source.
	 */
	@Override
	public void onGridReady() {
		// Must come first, because the panels built below and the width of TransitionRulePanel
		// both read unitSize.
		unitSize = getColumnsForOrientation();
		margin = spacingOne;
		padding = spacingOne;
		spacing = spacingOne;
		rowSpacing = spacingTwo;
		spacer = spacingTwo;
		footerSpacer = squareSide;
		footer = spacingTwo;
		divider = spacingTwo;
		halfUnit = halfSide;
		halfUnitSize = halfSide;
		editAllCategories = flagEnabled;
		// The free-megabytes setting, as SettingsScreen stored it.
		getEngine().setFreeMegabytes(getIntPref("skrmwe", getEngine().getFreeMegabytes()));
		longClickEnabled = flagEnabled;
		setupToolbar();
		// The toolbar is a black band, and the banner shows just below it, so neither hides the
		// other.
		topBar.sizer.applyMatchWidthWrap();
		topBar.sizer.setBackgroundRes(R.color.negro);
		topBarAlt.setPadding(0, squareSide, 0, 0);
		// The tutorial's buttons wait at the bottom.
		bottomBar.removeAllViews();
		createToolButton(bottomBar, "icon_next_tip", R.string.help_global_button_next_tip,
				new NextTutorialClickListener(this));
		createToolButton(bottomBar, "icon_restart", R.string.help_global_button_restart,
				new RestartClickListener(this));
		createToolButton(bottomBar, "icon_close", R.string.help_global_button_close,
				new CloseClickListener(this));
		bannerRow.paddingController.setPadding(spacingTwo, spacingTwo, spacingTwo, spacingTwo);
		messagePanel.textController.setStyle(secondaryStyle);

		// Every panel is made anew from its track on each call, so what the screen shows comes
		// from the engine's sources, not from earlier panels.
		captureLayout.removeAllViews();
		// The first row lies under the toolbar.
		captureLayout.addDefaultSpacer();
		panels.clear();
		// For example, a noise track followed by a chord track gives: spacer, NoisePanel, gap,
		// ChordPage, gap, add button, spacer.
		for (Object track : getEngine().getTracks()) {
			ModulePanel panel = createPanel((AudioSource) track);
			panels.add(panel);
			captureLayout.addChild(panel.getView());
			captureLayout.addSpacer(spacingTwo);
		}
		currentPanel = panels.isEmpty() ? null : panels.get(0);
		HelpIconButton addButton = new HelpIconButton(this);
		addButton.setFront("icon_add");
		addButton.setHelp(R.string.help_global_button_add_source);
		addButton.setOnClickListener(new NewMachineClickListener(this));
		addButton.showNeutral();
		captureLayout.addChild(addButton);
		captureLayout.addDefaultSpacer();
		ViewWidget.refreshAll();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the dialogs below are built, so any of them that reads these references finds
		// this activity.
		instance = this;
		ActivityRef.app = this;
		buildTime = new Date(ClickTrack.getBuildTime());

		waitForAudioService();
		contextHelper.runAllChecks();
		contextHelper.hasDeviceProblem();

		// The message banner sits over the dialogs, at the top.
		bannerRow = createBannerRow();
		messagePanel = new HelpLcdText(this);
		messagePanel.sizer.applyMatchWidthWrap();
		bannerRow.addChild(messagePanel);
		bannerRow.visibilityController.makeGone();
		topBarAlt.addChild(bannerRow);
		captureLayout.setOnLongClickListener(new SnapshotLongClickListener(this));

		// Each dialog is built once with an empty title and kept in a public field that listeners
		// reach through the activity, for example the preset list refreshed after a save.
		presetListDialog = new PresetListMenu(this, "");
		presetEditDialog = new PresetEditMenu(this, "");
		configDialog = new SettingsScreen(this, "");
		creditsDialog = new CreditsScreen(this, "");
		ruleSelector = new ActivatorScreen(this, "");
		transitionDialog = new TransitionRulesMenu(this, "");
		categoryDialog = new MachineBrowser(this, "");
		createCategoryDialog = new CategoryEditMenu(this, "");
		criteriaDialog = new NoteToTrackMenu(this, "");
		shiftCriteriaDialog = new NoteShiftMenu(this, "");
		chordMutationDialog = new ChordMutationMenu(this, "");
		newMachineDialog = new NewMachineMenu(this, "");
		confirmScreen = new ConfirmScreen(this, "");
		messageScreen = new MessageScreen(this);

		messageTimer = new CountdownThread(this);
		messageTimer.execute();
		tickTask = new AlphaTickTask(this);
		tickTask.execute();

		phoneListener = new PhoneCallStateListener(this);
		((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneListener,
				PhoneStateListener.LISTEN_CALL_STATE);
		screenReceiver = new ScreenStateReceiver(this);
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		// Registered here and unregistered in onDestroy, as is the phone listener, so the two
		// calls stay paired.
		registerReceiver(screenReceiver, filter);

		// Shows the tip for whatever step the static counter holds, which keeps its value across a
		// recreated activity in the same process.
		showTip(tutorialStep);
	}

	/**
	 * Back closes the top dialog; with none open it asks before leaving.
	 */
	@Override
	public void onBackPressed() {
		if (ViewWidget.isAnyActive()) {
			ViewWidget.stopTop();
		} else {
			confirmScreen.attach(getString(R.string.areyousure_are_you_sure));
		}
	}

	/**
	 * Undoes what onCreate registered. The service keeps running, as Quit only finishes.
	 */
	@Override
	protected void onDestroy() {
		((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneListener,
				PhoneStateListener.LISTEN_NONE);
		unregisterReceiver(screenReceiver);
		// The screen's dialogs go with it.
		for (int i = ViewWidget.instances.size() - 1; i >= 0; i--) {
			if (((ViewWidget) ViewWidget.instances.get(i)).container == overlayFrame) {
				ViewWidget.instances.remove(i);
			}
		}
		// Clearing the flags ends the tick loop after its current one-second pause at the latest,
		// and also stops the message timer.
		tickTask.setRunning(false);
		messageTimer.setRunning(false);
		if (ActivityRef.app == this) {
			ActivityRef.app = null;
		}
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
}
