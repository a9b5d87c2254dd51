/*
 * Shared base activity for the app's screens. onCreate sets up preferences, a full-screen window,
 * a stack of layered layouts, fonts, column counts and note names, and the later calls read those.
 * The class also makes sure the audio service is running and bound, and refreshes the preset files
 * on storage when they are older than the build. It reads and writes user settings through the
 * preference helpers it inherits. Static fields such as audioService, the fonts and the extracting
 * flag are shared across the package, and postMessage hands text to the UI thread through the
 * handler made in onCreate.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.tortavel.android.deepware.brainwaves.lite.R;
import com.tortavel.android.deepware.brainwaves.util.CaptureLinearLayout;
import com.tortavel.android.deepware.brainwaves.util.FileUtil;
import com.tortavel.android.deepware.brainwaves.util.FrameContainer;
import com.tortavel.android.deepware.brainwaves.util.GridActivity;
import com.tortavel.android.deepware.brainwaves.util.HorizontalLinearLayout;
import com.tortavel.android.deepware.brainwaves.util.SizedLinearLayout;
import com.tortavel.android.deepware.brainwaves.util.ZipExtractor;

import java.io.File;
import java.util.Date;
import java.util.List;

public abstract class BrainwaveActivity extends GridActivity {

	/**
	 * Filled in by AudioServiceConnection once the bind completes, and null until then.
	 */
	protected static AlphaService audioService;
	public static Typeface fontBold;
	/** The text font of the widgets. */
	public static Typeface mainFont;
	/**
	 * Set from sizeSmall on each computeSizes call.
	 */
	public static float titleTextSize;
	/** True when the screen is touched rather than driven by keys: number fields then take focus. */
	public static boolean touchMode = true;
	/**
	 * Loaded from resources at the end of onCreate; getNoteName indexes it directly.
	 */
	static String[] noteNames;
	/**
	 * True while extractPresets runs, so code polling it can wait until the preset folders are
	 * rebuilt.
	 */
	protected static boolean extracting = false;
	protected static boolean liteVersion = false;
	/**
	 * Top of the view tree; its children stack in the order onCreate adds them.
	 */
	FrameLayout rootLayout;
	FrameContainer backgroundFrame;
	CaptureLinearLayout captureLayout;
	SizedLinearLayout topBar;
	SizedLinearLayout topBarAlt;
	SizedLinearLayout bottomBar;
	FrameContainer overlayFrame;
	HorizontalLinearLayout bannerRow;
	HelpLcdText messagePanel;
	CountdownThread messageTimer;
	Handler handler;
	/** The header padding, kept by computeSizes. */
	public int headerPadding;

	boolean skipIntro = false;

	/**
	 * One connection object for all instances, so every bind reports to the same static
	 * audioService.
	 */
	protected static ServiceConnection serviceConnection = new AudioServiceConnection();

	/**
	 * Blocks the caller until the system's running-service list shows AlphaService. Each pass
	 * binds with BIND_AUTO_CREATE, which creates the service if needed. When the bind call
	 * succeeds it also starts the service, so the service keeps running after the binding ends.
	 */
	protected void waitForAudioService() {
		while (!isServiceRunning()) {
			logWarning("DWBW Audio Service is not running");
			if (bindService(new Intent(this, AlphaService.class), serviceConnection, Context.BIND_AUTO_CREATE)) {
				logWarning("Trying to start DWBW Audio Service");
				startService(new Intent(this, AlphaService.class));
			}
		}
		logWarning("DWBW Audio Service running");
	}

	/**
	 * Scans every running service and matches on the full class name of AlphaService.
	 */
	private boolean isServiceRunning() {
		ActivityManager manager =	(ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE))
			if (AlphaService.class.getName().equals(service.service.getClassName()))
				return true;
		return false;
	}

	/**
	 * tone indexes the note-names array directly, so it must be within the array's length and
	 * onCreate must have run.
	 */
	public static String getNoteName(int tone) {
		return noteNames[tone];
	}

	/**
	 * Refreshes the preset archive when it is older than the app build. Its last-modified time is
	 * compared with ClickTrack.getBuildTime, and extraction runs only when the file time is
	 * strictly smaller; with equal or newer times nothing is touched.
	 */
	public void checkPresets() {
		File presetsFile;
		long presetsTime;
		long buildTime;

		presetsFile = FileUtil.getFileIn("cranfcom/deepware/brainwaves","presets.zip");
		presetsTime = FileUtil.lastModified(presetsFile);
		buildTime = ClickTrack.getBuildTime();
		logWarning("Age of presets     :"+(new Date(presetsTime)).toString());
		logWarning("Age of compilation :"+(new Date(buildTime)).toString());
		if (presetsTime < buildTime) {
			logWarning("presets.zip does not exist or is outdated");
			extractPresets();
		} else {
			logWarning("presets.zip exists in SD card, no extraction done");
		}
	}

	public void cleanFolders() {
		MachineStore.removeInvalidFiles(appContext, "cranfcom/deepware/brainwaves/mixer");
		MachineStore.removeInvalidFiles(appContext, "cranfcom/deepware/brainwaves/chord");
		MachineStore.removeInvalidFiles(appContext, "cranfcom/deepware/brainwaves/click");
		MachineStore.removeInvalidFiles(appContext, "cranfcom/deepware/brainwaves/noise");
		MachineStore.removeInvalidFiles(appContext, "cranfcom/deepware/brainwaves/track");
	}

	/**
	 * Replaces the preset archive and its unpacked contents in a fixed order: the old zip is
	 * deleted and copied again from the raw resource, invalid files are cleared from the five
	 * preset folders, and only then is the archive unpacked into the base folder.
	 */
	public void extractPresets() {
		// Stays true until the last step, so readers of the flag see the folders only after
		// extraction ends.
		extracting = true;
		File zipFile = FileUtil.getFileIn("cranfcom/deepware/brainwaves","presets.zip");
		FileUtil.deleteFile(zipFile);
		zipFile = FileUtil.ensureResourceFile(appContext, "cranfcom/deepware/brainwaves", "presets.zip", R.raw.presets);
		logWarning("presets.zip: Deleting OLD presets!");
		cleanFolders();
		ZipExtractor zipExtractor =	new ZipExtractor(zipFile,"cranfcom/deepware/brainwaves");
		logWarning("presets.zip: (Re)Extracting!");
		zipExtractor.extract();
		logWarning("presets.zip: FINISHED extraction!");
		extracting = false;
	}

	/**
	 * Picks a wave-band icon for a frequency in Hz, scaled to a share of squareSide. Each bound is
	 * exclusive, so a value equal to a threshold goes to the higher band: 4.0 gives theta, 12.0
	 * gives alpha-beta, and anything from 28 up gives gamma. For example, squareSide 100,
	 * percentage 0.5 and freq 3 ask for a 50-pixel delta icon.
	 */
	public int getWaveIcon(float freq, float percentage) {
		int id;
		int iconSide = (int)(squareSide * percentage);
		if (freq < 4.0f)
			id = getDrawableId("icon_wave_delta",iconSide);
		else if (freq < 7.0f)
			id = getDrawableId("icon_wave_theta",iconSide);
		else if (freq < 8.0f)
			id = getDrawableId("icon_wave_theta_alpha",iconSide);
		else if (freq < 12.0f)
			id = getDrawableId("icon_wave_alpha",iconSide);
		else if (freq < 13.0f)
			id = getDrawableId("icon_wave_alpha_beta",iconSide);
		else if (freq < 16.0f)
			id = getDrawableId("icon_wave_beta1",iconSide);
		else if (freq < 20.0f)
			id = getDrawableId("icon_wave_beta2",iconSide);
		else if (freq < 25.0f)
			id = getDrawableId("icon_wave_beta3",iconSide);
		else if (freq < 28.0f)
			id = getDrawableId("icon_wave_beta_gamma",iconSide);
		else
			id = getDrawableId("icon_wave_gamma",iconSide);
		return id;
	}

	/**
	 * Runs the base sizing first, since spacingOne and sizeSmall come from it.
	 */
	@Override
	public void computeSizes() {
		super.computeSizes();
		headerPadding = spacingOne;
		titleTextSize = sizeSmall;
	}

	/**
	 * Posts through the handler created in onCreate, so the update runs on the thread that created
	 * the handler. It may be called from other threads, but not before onCreate.
	 */
	public void postMessage(int resId, int mode) {
		handler.post(new MessageUpdater(this,getText(resId).toString(),mode));
	}
	
	/**
	 * Each setter writes the preference that the matching getter below reads under the same key.
	 */
	public void setSkipFirstPreset(boolean yes) {
		savePrefs();
		setBoolPref("sksfp",yes);
	}

	public void setSkipUpgrade(boolean yes) {
		savePrefs();
		setBoolPref("sksup",yes);
	}

	public void setSkipGetEdition(boolean yes) {
		savePrefs();
		setBoolPref("skge",yes);
	}
	
	public void postMessage(String message, int mode) {
		handler.post(new MessageUpdater(this,message,mode));
	}

	/**
	 * Also keeps the skipIntro field in step with the stored value.
	 */
	public void setSkipIntro(boolean yes) {
		loadPrefs();
		setBoolPref("skiua",yes);
		skipIntro = yes;
	}

	public void setLandscapeColumns(int columns) {
		savePrefs();
		setIntPref("landcols",columns);
	}
	
	public void setPortraitColumns(int columns) {
		savePrefs();
		setIntPref("portcols",columns);
	}

	public void setRecordWidth(int value) {
		savePrefs();
		setIntPref("skrmwe",value);
	}
	
	public void setBufferMultiplier(int value) {
		savePrefs();
		setIntPref("skbufmu",value);
	}
	
	/**
	 * Hides the soft keyboard for the focused view's window, then moves focus to the root layout,
	 * which onCreate made focusable in touch mode. With no focused view the resulting exception is
	 * swallowed and nothing changes.
	 */
	public void hideKeyboard() {
		try {
			IBinder windowToken = getCurrentFocus().getWindowToken();
			InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(windowToken,InputMethodManager.HIDE_NOT_ALWAYS);
			rootLayout.requestFocus();
		} catch (Exception e) {
		}
	}

	/**
	 * Reports whether a process whose name contains the given fragment is running with importance
	 * below IMPORTANCE_BACKGROUND. Lower values mean more important, so background and empty
	 * processes do not count. Any failure reads as false.
	 */
	public boolean isProRunning() {
		try {
		    ActivityManager am = (ActivityManager)this.getSystemService(Context.ACTIVITY_SERVICE);
		    List<ActivityManager.RunningAppProcessInfo> pids = am.getRunningAppProcesses();
		    for(int i = 0; i < pids.size(); i++) {
		        ActivityManager.RunningAppProcessInfo info = pids.get(i);
		        if(info.processName.contains("deepware.brainwaves.pro")) {
		        	if (info.importance < ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND)
		        		return true;
		        }
		    }
		} catch (Exception e) {
		}
		return false;
	}
	
	/**
	 * Builds the banner row and keeps it in bannerRow; showBanner and hideBanner do nothing until
	 * this has run.
	 */
	public HorizontalLinearLayout createBannerRow() {
		bannerRow = new HorizontalLinearLayout(this);
		bannerRow.sizer.applyMatchWidthWrap();
		bannerRow.setEnabled(true);
		bannerRow.sizer.setBackgroundRes(R.color.negro);
		bannerRow.paddingController.setPadding(spacingTwo,spacingTwo,spacingTwo,spacingTwo);
		return bannerRow;
	}

	/**
	 * Preferences are initialised before any getter reads them. The no-title feature is requested
	 * before setContentView, as Android requires.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		String path = getFilesDir().getAbsolutePath();
		initPrefs(path, "deepware_brainwaves_internal_config", 2012, "ftp://files.example/translations/");

		requestWindowFeature(Window.FEATURE_NO_TITLE);
				
		Window window = getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		handler = new Handler();		
		// Children are drawn in the order added, so the overlay frame covers the background and
		// top bar, while the alternate top bar and bottom bar sit above the overlay.
		rootLayout = new FrameLayout(this);
		rootLayout.setLayoutParams(matchParentLayout);
		rootLayout.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
		rootLayout.setFocusableInTouchMode(true);
		setContentView(rootLayout);
		backgroundFrame = new FrameContainer(this);
		backgroundFrame.sizer.applyMatchParent();
		rootLayout.addView(backgroundFrame);		
		topBar = new SizedLinearLayout(this,Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		rootLayout.addView(topBar);		
		overlayFrame = new FrameContainer(this);
		overlayFrame.sizer.applyMatchParent();
		rootLayout.addView(overlayFrame);
		topBarAlt = new SizedLinearLayout(this,Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		rootLayout.addView(topBarAlt);
		bottomBar = new SizedLinearLayout(this,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		rootLayout.addView(bottomBar);		
		setSizeBounds(160,0,2);
		setSpacingRatio(0.0625f);
		
		mainFont = Typeface.createFromAsset(getAssets(), "fonts/wwcobo.ttf");
		fontBold = Typeface.createFromAsset(getAssets(), "fonts/wwbo.ttf");
		touchMode = rootLayout.isInTouchMode();
		
		savePrefs();
		// Column counts default to 13 when the preference is unset.
		setColumnsTall(getIntPref("portcols", 13));
		setColumnsWide(getIntPref("landcols", 13));	

		noteNames = getResources().getStringArray(R.array.note_names_array);
	}

	/**
	 * One less than the stored count for the current orientation; a stored 13 gives 12.
	 */
	public int getColumnsForOrientation() {
		return (orientation == Configuration.ORIENTATION_LANDSCAPE) ? getLandscapeColumns()-1 : getPortraitColumns()-1;
	}

	public int getLandscapeColumns() {
		savePrefs();
		return getIntPref("landcols",13);
	}

	public int getPortraitColumns() {
		savePrefs();
		return getIntPref("portcols",13);
	}

	/**
	 * The defaults differ: the two prompt skips read as true when unset, the edition and intro
	 * skips as false, and the buffer multiplier as 2.
	 */
	public boolean isSkipFirstPresetPrompt() {
		savePrefs();
		return getBoolPref("sksfp", true);
	}

	public boolean isSkipUpgradePrompt() {
		savePrefs();
		return getBoolPref("sksup", true);
	}
	
	public boolean isSkipGetEdition() {
		savePrefs();
		return getBoolPref("skge", false);
	}

	public boolean isSkipIntro() {
		loadPrefs();
		return getBoolPref("skiua", false);
	}

	public int getBufferMultiplier() {
		savePrefs();
		return getIntPref("skbufmu",2);
	}
	
	/**
	 * Shows the banner and slides it down into place over 100 ms. The banner is first measured at
	 * the root's exact width, so the slide distance equals its height. Clicking the banner hides
	 * it.
	 */
	public void showBanner() {
		if (bannerRow != null){
			bannerRow.visibilityController.makeVisible();
			bannerRow.setOnClickListener(new HideBannerClickListener(this));
			Animation animation;
			bannerRow.measure(ViewGroup.MeasureSpec.makeMeasureSpec(rootLayout.getWidth(), ViewGroup.MeasureSpec.EXACTLY), squareSide+2*spacingTwo);
			int height = bannerRow.getMeasuredHeight();
			animation = new TranslateAnimation(0, 0, -height, 0);
			animation.setDuration(100);
			bannerRow.clearAnimation();
			bannerRow.startAnimation(animation);
		}
	}
	
	/**
	 * Slides a visible banner up by its measured height over 100 ms. The listener attached here
	 * runs when the animation ends, and without fill-after the view does not stay at the end
	 * position.
	 */
	public void hideBanner() {
		if (bannerRow != null && bannerRow.visibilityController.isVisible()) {
			Animation animation;
			bannerRow.measure(ViewGroup.MeasureSpec.makeMeasureSpec(rootLayout.getWidth(), ViewGroup.MeasureSpec.EXACTLY), squareSide+2*spacingTwo);
			int height = bannerRow.getMeasuredHeight();
			animation = new TranslateAnimation(0, 0, 0, -height);
			animation.setDuration(100);
			animation.setFillAfter(false);	
			animation.setAnimationListener(new FadeAnimationListener(this));				
			bannerRow.startAnimation(animation);
		}
	}

}
