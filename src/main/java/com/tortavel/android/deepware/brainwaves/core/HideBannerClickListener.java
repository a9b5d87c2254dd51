/*
 * Stateless apart from its owner, so one instance can be attached to any view whose click should
 * dismiss the activity's banner.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

/**
 * Forwards every click on its view to the owning activity's hideBanner.
 */
class HideBannerClickListener implements View.OnClickListener {

	HideBannerClickListener(BrainwaveActivity owner) {
		this.owner = owner;
	}

	final BrainwaveActivity owner;

	public void onClick(View view) {
		owner.hideBanner();
	}
}
