/*
 * Stores strings, ints and booleans under encoded keys, either in a localized file or in
 * SharedPreferences, chosen by a flag that starts on file storage. Keys are turned into hex and
 * then passed through BaseActivity.xorCipher with the secret, and values go through the same
 * cipher. Ints pass through a RangeCounter shifted by the seed on both write and read. Booleans
 * are written as a randomized RangeCounter number and read back as true when that number is even.
 */
package com.tortavel.android.deepware.brainwaves.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

/**
 * Encoded key/value storage, kept either in a file or in SharedPreferences
 */
class PreferenceStore {

	final BaseActivity base;

	private SharedPreferences prefs = null;
	private SharedPreferences.Editor editor = null;

	private String directory = null;
	private String fileName = null;
	/**
	 * Used as the shift for int values and as the exclusive upper bound of the random number
	 * behind each stored boolean.
	 */
	private int keySeed;

	private String secret = null;

	/**
	 * When true, values are stored in SharedPreferences instead of the file
	 */
	private boolean useSharedPrefs = false;

	PreferenceStore(BaseActivity activity) {
		base = activity;

		useSharedPrefs = false;
	}

	/**
	 * Writes each byte of the key's default-charset encoding as two lowercase hex digits, high
	 * nibble first, so "A" (0x41) becomes "41"; the mask after the shift keeps negative bytes
	 * within 0 to 15.
	 */
	private String toHex(String key) {
		byte[] bytes = key.getBytes();
		StringBuilder sb = new StringBuilder();

		for (byte b : bytes) {
			int nibble = b;
			nibble = nibble >>> 4;
			nibble = nibble & 0xF;

			for (int j = 0; j < 2; ++j) {
				char ch;
				if (nibble >= 0 && nibble <= 9) {
					ch = (char) (nibble + '0');
				} else {
					ch = (char) ((nibble - 10) + 'a');
				}
				sb.append(ch);

				nibble = b;
				nibble = nibble & 0xF;
			}
		}
		return sb.toString();
	}

	/**
	 * Switch storage to SharedPreferences until useFileStorage is called
	 */
	final void useSharedPreferences() {
		useSharedPrefs = true;
	}

	void putInt(String key, int value) {
		// encode integer value by shifting it with the key seed
		RangeCounter rc = new RangeCounter(value).shift(keySeed);
		// getInt reverses this by applying the same seed shift and taking the high value.
		value = rc.getLow();

		// encode integer entirely as a string
		String string = String.valueOf(value);

		putString(key, string);
	}

	void putString(String key, String value) {
		key = encodeKey(key);
		value = encodeValue(value);

		// Shared mode commits each write immediately through the editor created in init, while
		// file mode passes every pair to FileUtil.writeKeyValue.
		if (useSharedPrefs) {
			editor.putString(key, value);
			editor.commit();
		} else {
			File f = LanguageFileUtil.getLocalizedFile(directory, fileName);
			FileUtil.writeKeyValue(base.appContext, f, key, value);
		}
	}

	void putBoolean(String key, boolean value) {
		// Math.random() is below 1, so with a positive seed opaque falls between 0 and keySeed -
		// 1, and with a seed of 0 it is always 0.
		int opaque = (int) (Math.random() * keySeed);
		String string = value
				? String.valueOf(new RangeCounter(opaque).scale(2).getLow())
				: String.valueOf(new RangeCounter(opaque).scale(2).shift(1).getLow());

		putString(key, string);
	}

	int getInt(String key, int defaultValue) {
		int result = defaultValue;

		String string = getString(key, null);
		if (string != null) {
			try {
				// Text that does not parse leaves the default in place.
				result = Integer.valueOf(string);
				RangeCounter rc = new RangeCounter(result).shift(keySeed);
				result = rc.getHigh();
			} catch (NumberFormatException nfe) {
			}
		}

		return result;
	}

	private String encodeKey(String key) {
		return BaseActivity.xorCipher.encode(toHex(key), secret);
	}

	private String getString(String key, String defaultValue) {
		String result = null;
		if (useSharedPrefs) {
			result = prefs.getString(encodeKey(key), null);
		} else {
			File f = LanguageFileUtil.getLocalizedFile(directory, fileName);
			result = FileUtil.readKeyValue(base.appContext, f, encodeKey(key));
		}
		// Only a value that was found is decoded; a missing key returns the caller's default,
		// which is null in every call shown here.
		return result != null ? decodeValue(result) : defaultValue;
	}

	/**
	 * Switch storage back to the file
	 */
	final void useFileStorage() {
		useSharedPrefs = false;
	}

	boolean getBoolean(String key, boolean defaultValue) {
		boolean result = defaultValue;

		String string = getString(key, null);
		if (string != null) {
			int number;
			try {
				number = Integer.valueOf(string);
			} catch (NumberFormatException nfe) {
				return result;
			}

			// Only parity counts: -4 or 6 reads as true, 3 reads as false.
			result = number % 2 == 0;
		}

		return result;
	}

	private String encodeValue(String value) {
		return BaseActivity.xorCipher.encode(value, secret);
	}

	private String decodeValue(String value) {
		return BaseActivity.xorCipher.decode(value, secret);
	}

	/**
	 * Must run before any get or put, because the shared mode needs prefs and editor and both
	 * modes need the secret.
	 */
	protected void init(String directory, String fileName, int keySeed, String secret) {
		this.directory = directory;
		this.fileName = fileName;
		this.keySeed = keySeed;
		this.secret = secret;

		// The SharedPreferences file reuses the storage file name and opens it in private mode.
		prefs = base.appContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		editor = prefs.edit();
	}
}
