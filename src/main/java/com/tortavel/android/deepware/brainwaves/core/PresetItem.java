package com.tortavel.android.deepware.brainwaves.core;

import com.tortavel.android.deepware.brainwaves.util.BaseUtil;

public abstract class PresetItem extends BaseUtil {

	private AudioSource machine;
	private String title = "";
	private String category = "";
	/**
	 * null until a file name is set, so getFileName may return null.
	 */
	private String fileName = null;
	private long timestamp = 0;
	private boolean favorite = false;
	private boolean locked = false;
	private boolean modified = false;

    /**
     * Cuts only the last extension, so "a.b.c" gives "a.b". A null or empty name gives "-1", and
     * ".x" gives "".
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

	public AudioSource getMachine() {
		return machine;
	}
	public void setTimestamp(final long value) {
		timestamp = value;
	}
	public void setMachine(final AudioSource m) {
		machine = m;
	}	
	public void setLocked(final boolean value) {
		locked = value;
	}
	/**
	 * The placeholder depends on the subclass, and a set title is always returned as it is.
	 */
	public String getDisplayTitle() {
		return isEmpty(title) ? (this instanceof Machine ? "~ NO PRESET TITLE ~"
				: this instanceof PresetCategory ? "~ NO CATEGORY TITLE ~" : "~ NO TITLE ~") : title;
	}
	
	public void setFavorite(final boolean value) {
		favorite = value;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(final String value) {
		title = value;
		// Normalised, so getTitle never returns null.
		if (title == null) {
			title = "";
		}
	}
	public String getCategory() {
		return category;
	}
	public void setCategory(final String value) {
		category = value;
		// Normalised, so getCategory never returns null.
		if (category == null) {
			category = "";
		}
	}
	public String getFileName() {
		return fileName;
	}
	public void setFileName(final String value) {
		// The timestamp comes from the name's stem. For example, "12345.txt" gives 12345. A
		// non-numeric stem gives 0, and an empty name gives −1. Both leave hasTimestamp false.
		fileName = value;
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
	public boolean hasTitleOrCategory() {
		return !(isEmpty(title) || isEmpty(category));
	}	
	public boolean isLocked() {
		return locked;
	}
	public boolean isFavorite() {
		return favorite;
	}
	public void toggleFavorite() {
		setFavorite(!isFavorite());
	}

	// The names the menus use. The description is kept in the category text, which nothing else
	// reads; selected is the favorite flag.
	public String getDescription() { return getCategory(); }
	public void setDescription(final String value) { setCategory(value); }
	public boolean isSelected() { return isFavorite(); }
	public void setSelected(final boolean value) { setFavorite(value); }
	/** Only user presets, whose file names are timestamps, can be edited. */
	public boolean isEditable() { return hasTimestamp(); }
	public AudioSource getSource() { return getMachine(); }
	public AudioSource getAudioSource() { return getMachine(); }
	public String getName() { return getDisplayTitle(); }
	/** True before a file name is given, that is for a new item or no category. */
	public boolean isNew() { return isEmpty(getFileName()); }
	public boolean isUnset() { return isNew(); }
	public boolean isUncategorized() { return isNew(); }
	/** Factory presets are shown under the first toggle, user presets under the second. */
	public boolean requiresFirstPrompt() { return hasNoTimestamp(); }
	public boolean requiresUpgrade() { return hasTimestamp(); }
	public void setModified(final boolean value) { modified = value; }

}
