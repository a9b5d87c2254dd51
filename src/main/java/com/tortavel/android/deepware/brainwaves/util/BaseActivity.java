/*
 * Gives every activity a common base. Its onCreate fills static helpers and the application
 * context, and the other methods pass preference reads and writes to the shared PreferenceStore,
 * show toasts, and open or share links through intents. The helpers are static, so every subclass
 * sees the same instances. Each preference method needs some activity's onCreate to have run
 * first.
 */
package com.tortavel.android.deepware.brainwaves.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.tortavel.android.deepware.brainwaves.lite.R;

public abstract class BaseActivity extends Activity {

    /**
     * This field is shared by all subclasses and stays null until the first onCreate on a
     * non-finishing activity, so the preference methods throw NullPointerException if they are
     * called before that.
     */
    private static PreferenceStore prefs;
    public static Context appContext;

    public static String logTag = "CcActivity";

    public static DeviceChecker contextHelper;
    static XorCipher xorCipher;

    public static void logWarning(String message) {
        Log.w("CcActivity", message);
    }

    protected int getIntPref(String tag, int i) {
        return prefs.getInt(tag, i);
    }

    protected void loadPrefs() {
        prefs.useSharedPreferences();
    }

    public void sleepMillis(int i) {
        try {
            Thread.sleep(i);
        } catch (InterruptedException _ex) {
        }
    }

    protected void setStringPref(String tag, String value) {
        prefs.putString(tag, value);
    }

    /**
     * The directory, file name, key seed and secret go straight to PreferenceStore.init, which
     * decides what each of them controls.
     */
    protected void initPrefs(String directory, String fileName, int keySeed, String secret) {
        prefs.init(directory, fileName, keySeed, secret);
    }

    protected boolean getBoolPref(String tag, boolean flag) {
        return prefs.getBoolean(tag, flag);
    }


    protected void savePrefs() {
        prefs.useFileStorage();
    }

    public void showToast(String message) {
        Toast toast = Toast.makeText(appContext, message,
                Toast.LENGTH_LONG);
        // Pins the toast to the top-left corner with no offset, in place of its default position.
        toast.setGravity(Gravity.TOP | Gravity.LEFT, 0, 0);
        toast.show();
    }

    protected void setIntPref(String tag, int value) {
        prefs.putInt(tag, value);
    }

    public void setBoolPref(String tag, boolean value) {
        prefs.putBoolean(tag, value);
    }


    public void openUrl(String url) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void shareUrl(String url) {
        try {
            Intent intent = new Intent("android.intent.action.SEND", Uri.parse(url));
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.mail_subject));
            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.mail_body) + " " + url);
            startActivity(Intent.createChooser(intent, getString(R.string.mail_share_using)));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getApplicationContext(), "Error sharing URL", Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A finishing activity skips this setup. Each helper is built only while it is still null,
        // so the instance made by the first qualifying activity is kept for every later one, while
        // appContext is replaced each time.
        if (!this.isFinishing()) {
            appContext = getApplicationContext();
            if (xorCipher == null) xorCipher = new XorCipher(this);
            if (contextHelper == null) contextHelper = new DeviceChecker(this);
            if (prefs == null) prefs = new PreferenceStore(this);
        }
    }
}
