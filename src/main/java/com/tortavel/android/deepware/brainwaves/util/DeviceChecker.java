package com.tortavel.android.deepware.brainwaves.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.tortavel.android.deepware.brainwaves.lite.R;

import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Each check stores its result as a persistent boolean in which true means the check failed.
 * hasDeviceProblem reads these back later. Every preference access is wrapped in loadPrefs and
 * savePrefs.
 */
public class DeviceChecker {

	final BaseActivity app;

	protected DeviceChecker(BaseActivity base) {
		app = base;
	}

	public boolean checkPlayStore() {
		app.loadPrefs();
		// The flag defaults to true and is cleared right after being read, so this returns true
		// only until the first time the cleared value has been saved.
		boolean found = app.getBoolPref("play.tortavel.com", true);
		app.savePrefs();

		if (found) {
			app.loadPrefs();
			app.setBoolPref("play.tortavel.com", false);
			app.savePrefs();

			return true;
		} else {
			return false;
		}
	}

	/**
	 * Check whether the versionCode of the package differs from the last recorded one
	 */
	public boolean isVersionCodeChanged() {
		int currentVersionCode = getVersionCode();

		app.loadPrefs();
		// -1 is the value used when nothing has been recorded yet, so the first run always reports
		// a change for any real versionCode.
		int lastVersionCode = app.getIntPref("tortavel.com", -1);
		app.savePrefs();

		return currentVersionCode != lastVersionCode;
	}

	/**
	 * Store current versionCode in preferences
	 */
	public boolean checkVersionRecorded() {
		int versionCode = getVersionCode();

		app.loadPrefs();
		app.setIntPref("tortavel.com", versionCode);
		app.savePrefs();

		return ! RandomUtil.coinFlip();
	}

	/**
	 * Lame check to see that the package name contains the expected part
	 * result of test is stored directly in preferences
	 */
	public String checkPackageName() {
		String packageName = app.getPackageName();

		// The check is case-insensitive. On failure the returned name is replaced with
		// "undefined".
		if (packageName != null && ! packageName.equals("") && packageName.toLowerCase(Locale.ENGLISH).indexOf("tortavel") != -1) {
			// stored persistent boolean as fail value
			app.loadPrefs();
			app.setBoolPref("pn.deepware.com", false);
			app.savePrefs();
		} else {
			// stored persistent boolean as fail value
			app.loadPrefs();
			app.setBoolPref("pn.deepware.com", true);
			app.savePrefs();

			packageName = "undefined";
		}

		return packageName;
	}

	public long checkDexTimestamp() {
		ApplicationInfo ai;
		long dwTimeAssemble = 0;
		try {
			ai = app.getPackageManager().getApplicationInfo(app.getPackageName(), 0);
			ZipFile zf = new ZipFile(ai.sourceDir);
			// A missing entry leaves ze null, so the dereference below lands in the catch, sets
			// the flag and returns 0.
			ZipEntry ze = zf.getEntry("classes.dex");

			dwTimeAssemble = ze.getTime();	/// timestamp of the dex entry, in milliseconds
		} catch (Exception e) {
			// stored persistent boolean as fail value
			app.loadPrefs();
			app.setBoolPref("bt.deepware.com", true);
			app.savePrefs();

			return 0;
		}

		// A timestamp of 0 or below counts as a failure, and 0 is returned.
		if (dwTimeAssemble <= 0) {
			// stored persistent boolean as fail value
			app.loadPrefs();
			app.setBoolPref("bt.deepware.com", true);
			app.savePrefs();

			dwTimeAssemble = 0;
		} else {
			// stored persistent boolean as fail value
			app.loadPrefs();
			app.setBoolPref("bt.deepware.com", false);
			app.savePrefs();
		}

		return dwTimeAssemble;
	}

	public long checkDexCrc() {
		ApplicationInfo ai;
		long dwCrc = 0;
		try {
			ai = app.getPackageManager().getApplicationInfo(app.getPackageName(), 0);
			ZipFile zf = new ZipFile(ai.sourceDir);
			ZipEntry ze = zf.getEntry("classes.dex");

			dwCrc = ze.getCrc();	/// CRC-32 of the dex entry
		} catch (Exception e) {
			// stored persistent boolean as fail value
			app.loadPrefs();
			app.setBoolPref("cr.deepware.com", true);
			app.savePrefs();

			return -1;
		}

		// ZipEntry.getCrc returns -1 when the CRC is unknown. Any value of 0 or below counts as a
		// failure and is reported as -1.
		if (dwCrc <= 0) {
			// stored persistent boolean as fail value
			app.loadPrefs();
			app.setBoolPref("cr.deepware.com", true);
			app.savePrefs();

			dwCrc = -1;
		} else {
			// stored persistent boolean as fail value
			app.loadPrefs();
			app.setBoolPref("cr.deepware.com", false);
			app.savePrefs();
		}

		return dwCrc;
	}

	/**
	 * Lame check to verify that version name is not "0.0"
	 * result of test is stored directly in preferences
	 */
	public String checkVersionName() {
		String version = "0.0";
		try {
			PackageInfo pi = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
			version = pi.versionName;
		} catch (PackageManager.NameNotFoundException ex) {
			// stored persistent boolean as fail value
			app.loadPrefs();
			app.setBoolPref("vn.deepware.com", true);
			app.savePrefs();

			return "0.0";
		}

		// A versionName of exactly "0.0" counts as a failure, the same as a package lookup that
		// throws.
		if (version.equals("0.0")) {
			// stored persistent boolean as fail value
			app.loadPrefs();
			app.setBoolPref("vn.deepware.com", true);
			app.savePrefs();

			version = "0.0";
		} else {
			// stored persistent boolean as fail value
			app.loadPrefs();
			app.setBoolPref("vn.deepware.com", false);
			app.savePrefs();
		}

		return version;
	}

	/**
	 * Lame check to verify that versionCode is greater than 0
	 * result of test is stored directly in preferences
	 */
	public int getVersionCode() {
		int versionCode = 0;
		try {
			PackageInfo pi = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
			versionCode = pi.versionCode;
		} catch (PackageManager.NameNotFoundException ex) {
			// stored persistent boolean as fail value
			app.loadPrefs();
			app.setBoolPref("vc.deepware.com", true);
			app.savePrefs();

			return 0;
		}

		// A versionCode below 1 sets the failure flag but is still returned as is.
		if (versionCode < 1) {
			// stored persistent boolean as fail value
			app.loadPrefs();
			app.setBoolPref("vc.deepware.com", true);
			app.savePrefs();
		} else {
			// stored persistent boolean as fail value
			app.loadPrefs();
			app.setBoolPref("vc.deepware.com", false);
			app.savePrefs();
		}

		return versionCode;
	}

	public String reportVersionInfo() {
		String version = checkVersionName();
		int build = getVersionCode();

		String display = "Version " + version + " / Build " + build;
		// Both calls above also rewrite their own failure flags as a side effect.
		app.setStringPref("http://deepware.com", display);

		return display;
	}

	/**
	 * Return values are ignored; the point is that each check rewrites its stored flag.
	 */
	public void runAllChecks() {
		checkPackageName();
		checkDexTimestamp();
		checkDexCrc();
		checkVersionName();
		getVersionCode();
	}

	public boolean hasDeviceProblem() {
		boolean fail = false;

		app.loadPrefs();
		// Flags that were never written default to false, so a check that never ran counts as
		// passed.
		boolean packageNameFail = app.getBoolPref("pn.deepware.com", false);
		boolean timestampFail = app.getBoolPref("bt.deepware.com", false);
		boolean crcFail = app.getBoolPref("cr.deepware.com", false);
		boolean versionNameFail = app.getBoolPref("vn.deepware.com", false);
		boolean versionCodeFail = app.getBoolPref("vc.deepware.com", false);
		app.savePrefs();

		if (packageNameFail || timestampFail || crcFail || versionNameFail || versionCodeFail) {
			fail = true;
		}

		if (fail) {
			app.showToast(app.getString(R.string.message_problem_device_incompatible));
		}

		return fail;
	}

}
