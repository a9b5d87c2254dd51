/*
 * Flips the selected flag of a MachinePanel's item and has the panel refresh, which also lights or
 * dims the more button.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

/**
 * Shows or hides the description of a menu item.
 */
class MoreClickListener implements View.OnClickListener {
	final MachinePanel panel;

	MoreClickListener(MachinePanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		panel.item.setSelected(!panel.item.isSelected());
		panel.refreshState();
	}
}
