/*
 * Long-press handler saving the capture layout to the gallery as a PNG named from the current
 * milliseconds; it returns false, leaving the press unconsumed.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

class SnapshotLongClickListener implements View.OnLongClickListener {
	final VerticalAlphaSound activity;

	SnapshotLongClickListener(VerticalAlphaSound activity) { 
		this.activity = activity; 
	}

	@Override
	public boolean onLongClick(View v) {
		activity.captureLayout.saveToGallery("snapshot_" + System.currentTimeMillis() + ".png");
		return false;
	}
}
