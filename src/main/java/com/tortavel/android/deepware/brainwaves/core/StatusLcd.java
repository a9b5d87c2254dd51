package com.tortavel.android.deepware.brainwaves.core;

import com.tortavel.android.deepware.brainwaves.lite.R;
import com.tortavel.android.deepware.brainwaves.util.StyledEditText;
import com.tortavel.android.deepware.brainwaves.util.TextController;
import com.tortavel.android.deepware.brainwaves.util.ViewSizer;

/**
 * Editable text on an LCD background: blue when set, red when empty or required.
 */
public class StatusLcd extends StyledEditText {

	final BrainwaveActivity activity;

	// Other names the screens use: label is the text helper, scaler the sizer (it hides the
	// padding helper of StyledEditText).
	public final TextController label;
	public final ViewSizer scaler;

	public StatusLcd(BrainwaveActivity activity) {
		super(activity);
		this.activity = activity;
		label = aligner;
		scaler = sizer;
		aligner.setTextColorResource(R.color.blanco);
		setBlueState();
	}

	public void setBlueState() {
		setBack("lcd_blue");
	}

	public void setRedState() {
		setBack("lcd_red");
	}
}
