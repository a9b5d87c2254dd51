/*
 * Base for preset entries and categories, holding a title, description, file name, an optional
 * AudioSource, and selection and lock flags. setFileName parses the file name's stem into the
 * timestamp. hasTimestamp and the prompt and edit checks read that timestamp.
 */
package com.tortavel.android.deepware.brainwaves.core;

import com.tortavel.android.deepware.brainwaves.util.BaseUtil;

public abstract class PresetItem extends BaseUtil {

	private AudioSource audioSource;
	private String title = "";
	private String description = "";
	private String fileName = null;
	private long timestamp = 0;
	private boolean selected = false;
	private boolean locked = false;
	private boolean modified = false;

    /**
     * Splits at the last dot only, so "123.xml" gives "123" and "a.b.c" gives "a.b". A name
     * without a dot is returned whole, and a null or empty name gives "-1".
     */
    private String getFileStem() {
        String returnVal;
        if (isEmpty(fileName)) {
            returnVal = "-1";
        } else {
            String[] chunks = fileName.split("\\.(?=[^\\.]+$)");
            returnVal = chunks[0] != null ? chunks[0] : "-1";
        }
        return returnVal;
    }

	public AudioSource getAudioSource() {
		return audioSource;
	}
	public void setTimestamp(final long value) {
		timestamp = value;
	}
	public void setAudioSource(final AudioSource m) {
		audioSource = m;
	}	
	public void setLocked(final boolean value) {
		locked = value;
	}
	public String getDisplayTitle() {
		// An empty title shows a placeholder chosen by subclass: one for Machine, one for
		// PresetCategory, and one for anything else.
		return isEmpty(title) ? (this instanceof Machine ? "~ NO PRESET TITLE ~"
				: this instanceof PresetCategory ? "~ NO CATEGORY TITLE ~" : "~ NO TITLE ~") : title;
	}
	
	public void setSelected(final boolean value) {
		selected = value;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(final String value) {
		title = value;
		// Null becomes empty, so getTitle never returns null.
		if (title == null) {
			title = "";
		}
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(final String value) {
		description = value;
		// Normalised, so getDescription never returns null.
		if (description == null) {
			description = "";
		}
	}
	public String getFileName() {
		return fileName;
	}
	public void setFileName(final String value) {
		fileName = value;
		// A stem that is not a number, such as "my preset", leaves 0. A missing name parses "-1"
		// to −1. Both make hasTimestamp false.
		long stamp = 0;
		try {
			stamp = Long.valueOf(getFileStem());
		} catch (java.lang.NumberFormatException e) {
			stamp = 0;
		}
		setTimestamp(stamp);
	}
	public boolean hasTimestamp() {
		return timestamp > 0;
	}
	public boolean hasNoTimestamp() {
		return !hasTimestamp();
	}
	public boolean hasTitleAndDescription() {
		return !(isEmpty(title) || isEmpty(description));
	}	
	public boolean isLocked() {
		return locked;
	}
	public boolean isSelected() {
		return selected;
	}

	/** Only user presets, whose file names are timestamps, can be edited. */
	public boolean isEditable() { return hasTimestamp(); }
	/** True before a file name is given, that is for a new item or no category. */
	public boolean isNew() { return isEmpty(getFileName()); }
	/** Factory presets are shown under the first toggle, user presets under the second. */
	public boolean requiresFirstPrompt() { return hasNoTimestamp(); }
	public boolean requiresUpgrade() { return hasTimestamp(); }
	public void setModified(final boolean value) { modified = value; }

}
