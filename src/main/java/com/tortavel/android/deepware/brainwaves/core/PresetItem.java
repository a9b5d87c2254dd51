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
				: this instanceof ChordStep ? "~ NO CATEGORY TITLE ~" : "~ NO TITLE ~") : title;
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
		return isEmpty(title) || isEmpty(category);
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

}
