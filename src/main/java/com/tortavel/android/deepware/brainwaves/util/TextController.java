package com.tortavel.android.deepware.brainwaves.util;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * TextView controller component.
 */
public class TextController {
	final GridActivity owner;
	TextView textView;
	/**
	 * Default constructor.
	 * @param owner The owner GridActivity.
	 * @param view The TextView.
	 */
	public TextController(GridActivity owner, TextView view) {
		super();
		this.owner = owner;
		textView = view;
	}	
	/**
	 * Make the TextView's typeface in bold.
	 */
	public void makeBold(){
		// Passing the current typeface keeps its family and changes only the style to bold. A null
		// typeface falls back to the default family in bold.
		Typeface font = textView.getTypeface(); 
		applyTypefaceStyle(font, Typeface.BOLD);	
	}
	/**
	 * Set the text size (font size) using the pixels unit.
	 * @param value The size value, in pixels.
	 */
	public void setTextSizePx(float value) {
		// COMPLEX_UNIT_PX uses the value as raw pixels, with none of the density or font-scale
		// conversion that setTextSize(float) applies in sp.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,value);
	}
	/**
	 * Set the TextView's text using a resource value (from the Strings xml).
	 * @param resource The resource value.
	 */
	public void setTextFromResource(int resource) {
		textView.setText(owner.getText(resource));
	}
	/**
	 * Apply a specific typeface.
	 * @param typeface The typeface to apply.
	 */
	public void applyTypeface(Typeface typeface) {
		textView.setTypeface(typeface);
	}
	/**
	 * Apply a specific typeface and style.
	 * @param typeface The typeface to apply.
	 * @param style The style to apply.
	 */
	public void applyTypefaceStyle(Typeface typeface,int style) {
		textView.setTypeface(typeface,style);
	}	
	/**
	 * Set the TextView's text using a static Spanned. Allows injecting
	 * style to the text if needed.
	 * @param spannedText The Spanned text to set.
	 */
	public void setSpannedText(Spanned spannedText) {  
        textView.setText(spannedText);  
    }
	/**
	 * Set the TextView's text using HTML markup.
	 * @param htmlText The HTML text to set.
	 */
	public void setHtmlText(String htmlText) {  
        // The markup is parsed into a new Spanned on every call, and unsupported tags are dropped.
        textView.setText(Html.fromHtml(htmlText));  
    }
	/**
	 * Apply a heading style to the TextView attaching the correct small text size.
	 */
	public void setHeadingStyle(){
		// The heading, subheading and caption sizes are static on GridActivity, so every
		// controller shares them and they are read at call time.
		setTextSizePx(GridActivity.sizeSmall);
	}
	/**
	 * Set the TextView's text color using a color resource (present in the colors XML).
	 * @param value The color resource.
	 */
	public void setTextColorResource(int value){
		// An id that is not a color resource throws Resources.NotFoundException.
		textView.setTextColor(owner.getResources().getColor(value));
	}
	/**
	 * Apply a Subheading style to the TextView attaching the correct medium text size.
	 */
	public void setSubheadingStyle(){
		setTextSizePx(GridActivity.sizeMedium);
	}
	/**
	 * Apply a caption style to the TextView attaching the correct large text size.
	 */
	public void setCaptionStyle(){
		setTextSizePx(GridActivity.sizeLarge);
	}
	/**
	 * Apply a text style by its code: 0 heading (small), 1 subheading (medium), 2 caption (large).
	 * @param style The style code.
	 */
	public void setStyle(int style) {
		if (style == 2) {
			setCaptionStyle();
		} else if (style == 1) {
			setSubheadingStyle();
		} else {
			setHeadingStyle();
		}
	}
	public void setItalic() {
		applyTypefaceStyle(textView.getTypeface(), Typeface.ITALIC);
	}
	public void setUnderline() {
		textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
	}
	public void alignLeft() {
		textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
	}
}
