package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

import com.tortavel.android.deepware.brainwaves.lite.R;
import com.tortavel.android.deepware.brainwaves.util.PaddingController;
import com.tortavel.android.deepware.brainwaves.util.StyledButton;
import com.tortavel.android.deepware.brainwaves.util.TextController;

/**
 * Text button that remembers its click listener, shows help on long press, and stores an integer
 * code for callers.
 */
public class SecretCodeLabel extends StyledButton
{

	final VerticalAlphaSound alphaSound;

	View.OnClickListener clickListener = null;

	int secretCode = 0;

	// Other names the screens use for the text and padding helpers.
	public final TextController label, text;

	public final PaddingController margins;

	String helpText = "";

	public SecretCodeLabel(VerticalAlphaSound alphaSound)
	{
		super(alphaSound);
		this.alphaSound = alphaSound;
		label = text = aligner;
		margins = scaler;
		textGravity.apply();
		sizer.fillWidth(1.0f);
		aligner.setStyle(VerticalAlphaSound.primaryStyle);
		aligner.alignLeft();
		// With no transformation method, the text is shown exactly as set.
		setTransformationMethod(null);
	}

	public SecretCodeLabel(VerticalAlphaSound alphaSound, float w)
	{
		super(alphaSound);
		this.alphaSound = alphaSound;
		label = text = aligner;
		margins = scaler;
		textGravity.apply();
		sizer.setSize(w, 1.0f);
		aligner.setStyle(VerticalAlphaSound.primaryStyle);
		aligner.alignLeft();
		setTransformationMethod(null);
	}

	public SecretCodeLabel(VerticalAlphaSound alphaSound, float w, float h)
	{
		super(alphaSound);
		this.alphaSound = alphaSound;
		label = text = aligner;
		margins = scaler;
		textGravity.apply();

		// A -1 means "wrap" for that dimension. Both -1 wraps, and one -1 sizes only the other, so
		// w 3 with h -1 sets width 3. Any other combination goes to setSize.
		if ((h == -1) & (w == -1))
		{
			sizer.wrap();
		}
		else if ((h == -1) & (w > 0))
		{
			sizer.setWidth(w);
		}
		else if ((h > 0) & (w == -1))
		{
			sizer.setHeight(h);
		}
		else
		{
			sizer.setSize(w, h);
		}

		aligner.setStyle(VerticalAlphaSound.secondaryStyle);
		aligner.alignCenter();
		setSingleLine(false);
		setTransformationMethod(null);
	}

	public void showEnabled()
	{
		aligner.setColorResource(R.color.blanco);
		setOnClickListener(clickListener);
		setBack("selector_button_on");
		scaler.set(0);
	}

	public void showDisabled()
	{
		aligner.setColorResource(R.color.blanco);
		setBack("selector_button_on_disabled");
		// Passing null keeps the stored listener, so showEnabled or showNeutral can restore it.
		setOnClickListener(null);
		scaler.set(0);
	}

	public void showDimmed()
	{
		aligner.setColorResource(R.color.gris_33);
		setOnClickListener(null);
		setBack("selector_button_off");
		scaler.set(0);
	}

	public void showNeutral()
	{
		aligner.setColorResource(R.color.gris_87);
		setOnClickListener(clickListener);
		setBack("selector_button_neutral");
		scaler.set(0);
	}

	public void showInactive()
	{
		showDimmed();
	}

	public void setAccentColor()
	{
		aligner.setStyle(VerticalAlphaSound.secondaryStyle);
	}

	public int getSecretCode()
	{
		return secretCode;
	}

	public void setHelp(int resid)
	{
		setHelp(alphaSound
				.getText(resid).toString());
	}

	public void setHelp(String help)
	{
		helpText = help;
		setOnLongClickListener(new SecretCodeLongClickListener(this));
	}

	public void setLiteOnClickListener(View.OnClickListener impl)
	{
		setOnClickListener(impl);
	}

	@Override
	public void setOnClickListener(View.OnClickListener impl)
	{
		// Only non-null listeners are remembered, so the state methods that pass null do not lose
		// it.
		if(impl != null){
			clickListener = impl;
		}
		
		super.setOnClickListener(impl);
	}

	public void setSecretCode(int secretCode)
	{
		this.secretCode = secretCode;
	}
}
