/*
 * Acts only when the banner animation ends, reaching the banner row through the owning
 * BrainwaveActivity; start and repeat events are ignored.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.animation.Animation;

class FadeAnimationListener implements Animation.AnimationListener {

	FadeAnimationListener(BrainwaveActivity owner) {
		this.owner = owner;
	}

	final BrainwaveActivity owner;

	/**
	 * Clears the finished animation from the banner, then hides it.
	 */
	public void onAnimationEnd(Animation animator) {
		owner.bannerRow.clearAnimation();
		owner.bannerRow.visibilityController.makeGone();
	}

	public void onAnimationRepeat(Animation animator) {

	}

	public void onAnimationStart(Animation animator) {

	}
}
