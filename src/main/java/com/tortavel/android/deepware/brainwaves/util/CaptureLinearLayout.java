package com.tortavel.android.deepware.brainwaves.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * LinearLayout that adds on top of it the ability to be captured as a screenshot/frame and
 * saved as a PNG file.
 */
public class CaptureLinearLayout extends LinearLayout {
	final GridActivity owner;
	public VisibilityController visibilityController;
	public PaddingController paddingController;
	public LinearGravityHelper gravityHelper;
	public ViewSizer sizer;
	
	/**
	 * Default constructor.
	 * @param owner The GridActivity owner.
	 */
	public CaptureLinearLayout(GridActivity owner) {
		// Views are built on the static GridActivity.appContext rather than on the owner, so that
		// context must be set before any layout is created.
		super(GridActivity.appContext);
		this.owner = owner;
		// This runs from the constructor, so a subclass override runs before the subclass's own
		// fields are assigned.
		initControllers();	
	}
	
	/**
	 * Add an invisible spacer view to the layout.
	 * @param spacerSize The size, in pixels, of the spacer. The orientation will be applied
	 * automatically given the orientation specified for the panel itself.
	 */
	public CaptureLinearLayout addSpacer(int spacerSize) {
		ImageView spacer = new ImageView(GridActivity.appContext);
		spacer.setVisibility(View.INVISIBLE);
		// The spacer takes its size along the layout's orientation and fills the other axis.
		// Because it is INVISIBLE, it still occupies that space.
		if(this.getOrientation()==LinearLayout.VERTICAL){
			spacer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,spacerSize));
		} else {
			spacer.setLayoutParams(new LayoutParams(spacerSize,LayoutParams.MATCH_PARENT));
		}
		addView(spacer);
		return this;
	}
	/**
	 * Add a child view to the CaptureLinearLayout.
	 * @param view The child view to add.
	 */
	public CaptureLinearLayout addChild(View view) {
		addView(view);
		return this;
	}

	/**
	 * Save the CaptureLinearLayout to a PNG file with a configurable name.
	 * @param fileName The file to save to.
	 */
	public void saveToGallery(String fileName){
		try {
			File file = FileUtil.getFileIn("acmeapps/deepware/brainwaves", fileName);
	        try (OutputStream fOut = new FileOutputStream(file)) {
				Bitmap bitmap = getBitmapFromView();
		        // PNG is lossless, so the quality value of 90 has no effect.
		        bitmap.compress(Bitmap.CompressFormat.PNG, 90, fOut);
		        fOut.flush();
	        }
	        // Copies the written file into the shared image store. Any failure in these steps is
	        // only printed, so callers get no signal.
	        MediaStore.Images.Media.insertImage(owner.getContentResolver(), file.getAbsolutePath(), file.getName(), file.getName()); 
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	public void initControllers(){
		visibilityController = new VisibilityController(owner,this);
		paddingController = new PaddingController(owner,this);
		gravityHelper = new LinearGravityHelper(owner,this);
		sizer = new ViewSizer(owner,this);
		// Wrap content is the starting size. SizedLinearLayout replaces it after this runs.
		sizer.applyWrapContent();
	}		
	public void setVertical() {
		setOrientation(LinearLayout.VERTICAL);
	}
	public void setHorizontal() {
		setOrientation(LinearLayout.HORIZONTAL);
	}
	public CaptureLinearLayout addDefaultSpacer() {
		addSpacer(owner.squareSide);
		return this;
	}	
	/**
	 * Get a Bitmap instance with the contents of the CaptureLinearLayout.
	 * @return A Bitmap that corresponds to the screenshot.
	 */
	public Bitmap getBitmapFromView() {
		// Layout must be complete, because a zero width or height makes createBitmap throw.
		// ARGB_8888 uses 4 bytes per pixel, so 1080 x 1920 takes 8,294,400 bytes.
		Bitmap whatIWant = Bitmap.createBitmap(getWidth(), getHeight(), android.graphics.Bitmap.Config.ARGB_8888); 
		Canvas canvas = new Canvas(whatIWant);
		// The background goes onto the canvas first so the children are drawn over it.
		Drawable bgDrawable =getBackground();
		if (bgDrawable!=null)  
		    bgDrawable.draw(canvas);   
		draw(canvas);
	    return whatIWant;
	}	
	/**
	 * Set the background for the CaptureLinearLayout using a drawable resource.
	 * @param value The resource to a drawable
	 */
	public void setBack(int value) {
		// Values of zero or below are ignored and leave the current background in place.
		if(value>0){
			sizer.setBackgroundRes(value);
		}
	}
	/**
	 * Set the background for the CaptureLinearLayout using the name of a drawable resource.
	 * @param drawableResName The resource name present in the drawable XML.
	 */
	public void setBack(String drawableResName) {
		setBack(owner.getDrawableId(drawableResName,owner.squareSide));
	}	
}
