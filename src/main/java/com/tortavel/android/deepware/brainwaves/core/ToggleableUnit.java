/*
 * Base state for rack units: enabled and selected flags, both false at start and changed by a
 * setter or a toggle. It also holds the ModulePanel reference, which is null until setPanel runs.
 */
package com.tortavel.android.deepware.brainwaves.core;

public abstract class ToggleableUnit extends ActivityRef {
	
	private boolean enabled = false;
	private boolean selected = false;
	
	protected ModulePanel panel;

	public void toggleEnabled() {
		enabled = !enabled;
	}
	public boolean isEnabled() {
		return enabled;
	}
	public boolean isSelected() {
		return selected;
	}
	public void toggleSelected() {
		selected = !selected;
	}
	public ModulePanel getPanel() {
		return panel;
	}
	public void setPanel(final ModulePanel p) {
		panel = p;
	}
	public void setEnabled(final boolean value) {
		enabled = value;
	}
	public void setSelected(final boolean value) {
		selected = value;
	}
}
