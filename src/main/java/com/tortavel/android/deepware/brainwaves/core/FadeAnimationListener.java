package com.tortavel.android.deepware.brainwaves.core;

import android.view.animation.Animation;

class FadeAnimationListener implements Animation.AnimationListener {

	FadeAnimationListener(BrainwaveActivity owner) {
		this.owner = owner;
	}

	final BrainwaveActivity owner;

	/**
	 * Clears the finished animation from the text view, then finishes its background.
	 */
	public void onAnimationEnd(Animation animator) {
		owner.textView.clearAnimation();
		owner.textView.background.finish();
	}

	public void onAnimationRepeat(Animation animator) {

	}

	public void onAnimationStart(Animation animator) {

	}
}
