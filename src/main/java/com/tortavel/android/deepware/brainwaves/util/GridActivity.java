package com.tortavel.android.deepware.brainwaves.util;

import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Base Activity containing a grid-sizing engine and size styling
 */
public abstract class GridActivity extends BaseActivity {

	/** Small size in pixels for text and icons, derived from the square side */
	public static float sizeSmall = 0;
	
	/** Medium size in pixels for text and icons */
	public static float sizeMedium = 0;
	
	/** Large size in pixels for text and icons */
	public static float sizeLarge = 0;
	
	// all purpose Widget layout parameter object instances
	/** LayoutParams that match parent width and height, with 1.0f weight */
	public static LinearLayout.LayoutParams matchParentWeighted = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
	
	/** LayoutParams that match parent width and wrap content height, with 1.0f weight */
	public static LinearLayout.LayoutParams matchWidthWrapHeight = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
	
	/** LayoutParams that wrap content width and match parent height, with 1.0f weight */
	public static LinearLayout.LayoutParams wrapWidthMatchHeight = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
	
	/** LayoutParams that wrap content width and height, with 1.0f weight */
	public static LinearLayout.LayoutParams wrapContent = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
	
	/** LayoutParams that match parent width and height */
	public static ViewGroup.LayoutParams matchParentLayout = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	
	/** LayoutParams that match parent width but dynamically allocate height */
	public static ViewGroup.LayoutParams matchWidthWrapLayout = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	
	/** LayoutParams that dynamically allocate width and match parent height */
	public static ViewGroup.LayoutParams wrapWidthMatchLayout = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
	
	/** LayoutParams that dynamically allocate width and height */
	public static ViewGroup.LayoutParams wrapContentLayout = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	
	/**
	 * Suffixes of the drawable names, in ascending order; for example "icon" at 40 is looked up as
	 * "icon_40".
	 */
	private static final int[] SIZE_STEPS = { 20, 40, 80, 160, 240 };
	
	/**
	 * Handler to manage horizontal and vertical scroll-runner operations
	 */
	protected static Handler scrollHandler = new GridHandler();
	
	/** 0 = use the smaller of the two dimensions, otherwise the larger */
	public int dimensionOrder = 0;
	
	/**
	 * -1 marks a count as inactive. A count of 0 passes the active test and divides by zero in
	 * computeGridSize, so counts must be -1 or positive.
	 */
	public int columnsWide = -1;
	public int columnsTall = -1;
	public int rowsWide = -1;
	public int rowsTall = -1;
	
	public ViewGroup rootView = null;
	
	private float spacingRatio = (float) 0.1;
	
	/** The square side is rounded down to a multiple of this */
	private int sizeGranularity = 1;
	
	/**
	 * Maximum button dimension, in pixels
	 */
	private int maxSide = 256;
	
	/**
	 * Minimum button dimension, in pixels
	 */
	private int minSide = 0;
	
	/**
	 * Minimum dimension for text and icons
	 */
	private float minIconSize = 16;
	
	private float sizeRatio = (float) 0.5;
	
	/**
	 * The cube root of 2, so three steps double a size. With squareSide 100 and sizeRatio 0.5, the
	 * sizes come out at about 50, 63 and 79.4.
	 */
	private float sizeStepRatio = (float) 1.2599210498948731647672106072782;
	
	/** 1 = portrait, 2 = landscape */
	public int orientation;
	
	public int extraDimension1 = 0;
	public int extraDimension2 = 0;
	public int extraDimension3 = 0;
	public int extraDimension4 = 0;
	
	public int squareSide = 0;
	public int halfSide = 0;
	public int thirdSide = 0;
	public int quarterSide = 0;
	public int sixthSide = 0;
	public int quarterSideAlt = 0;
	
	public int spacingOne = 0;
	public int spacingTwo = 0;
	public int spacingThree = 0;
	public int spacingFour = 0;
	
	public int screenWidth = 0;
	public int screenHeight = 0;
	
	public int rootWidth = 0;
	public int rootHeight = 0;
	
	public int gridWidth = 0;
	public int gridHeight = 0;

	private boolean ignoreNextFocus = false;
	
	/**
	 * Set the ratio of inter-button spacing size to button size
	 */
	public void setSpacingRatio(float ratio) {
		spacingRatio = ratio;
	}
	
	/**
	 * Set the minimum and maximum button sizes, and the granularity to achieve specific button size settings
	 */
	public void setSizeBounds(int maxButton, int minButton, int granularity) {
		maxSide = maxButton;
		minSide = minButton;
		
		sizeGranularity = granularity;
	}
	
	public void setColumnsTall(int columns) {
		columnsTall = columns;
	}
	
	/**
	 * Picks the smallest step at or above desiredSize that has a drawable. Failing that, it picks
	 * the largest step that exists at any size. Returns 0 when none exists, and the setBack and
	 * setFront overloads that take an id skip values of 0 or below. With desiredSize 100, "_160"
	 * and then "_240" are tried first; if neither exists, the search runs down from "_240" to
	 * "_20".
	 */
	public int getDrawableId(String resourceBaseName, int desiredSize) {
		int id = 0;
		
		// first check for smallest size above the desired size
		for (int j = 0; j < SIZE_STEPS.length; j++) {
			if (desiredSize <= SIZE_STEPS[j]) {
				// check for existence of resource at this size
				id = getResources().getIdentifier(resourceBaseName + "_" + SIZE_STEPS[j],
						"drawable",
						getPackageName());
				if (id > 0) {
					return id;
				}
			}
		}
		
		// as backup, check for biggest size less than desired size
		for (int j = SIZE_STEPS.length - 1; j >= 0; j--) {
			// check for existence of resource at this size
			id = getResources().getIdentifier(resourceBaseName + "_" + SIZE_STEPS[j],
					"drawable",
					getPackageName());
			if (id > 0) {
				return id;
			}
		}
		
		return id;
	}
	
	public void setRowsWide(int wide) {
		rowsWide = wide;
	}
	
	/**
	 * Measure screen width and height, and update orientation
	 */	
	protected void measureScreen() {
		Display display = getWindowManager().getDefaultDisplay();
		// On platforms without Display.getSize, the NoSuchMethodError is caught and the older
		// getWidth/getHeight pair is used.
		try {
			Point size = new Point();
			display.getSize(size);
			screenWidth = size.x;
			screenHeight = size.y;
		} catch (NoSuchMethodError ex) {
			screenWidth = display.getWidth();
			screenHeight = display.getHeight();
		}
		
		updateOrientation();
	}
	
	public void setColumnsWide(int wide) {
		columnsWide = wide;
	}
	
	/**
	 * Find the root on-screen view, and determine its width and height
	 */
	protected void measureRootView() {
		// If the lookup throws, the previous rootView, rootWidth and rootHeight are kept and only
		// a log line is written.
		try {
			rootView = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
			rootWidth = rootView.getWidth();
			rootHeight = rootView.getHeight();
		} catch (Exception e) {
			Log.e("BaseGridActivity", "Root View Not Found");
		}
	}
	
	/**
	 * Track the orientation of the screen (1 = portrait, 2 = landscape), returning true for landscape
	 */
	protected boolean updateOrientation() {
		boolean isLandscape = true;
		
		// A square screen counts as portrait.
		if (screenWidth > screenHeight) {
			// landscape
			orientation = 2;
		} else {
			orientation = 1;
			isLandscape = false;
		}
		
		return isLandscape;
	}
	
	protected boolean isRootLandscape() {
		return rootWidth > rootHeight;
	}
	
	/**
	 * Calculate the appropriate dimensions for the display grid, dependent on content size and orientation
	 */
	protected void computeGridSize() {
		// get the screen width and height
		measureScreen();
		
		// get the root view size
		measureRootView();
		
		gridWidth = screenWidth;
		gridHeight = screenHeight;
		
		// The grid starts at screen size and is clipped to the root view. When the root's
		// orientation differs from the screen's, the root's width and height are swapped before
		// clipping. Before layout the root reports a size of 0, which collapses the grid to 0.
		if (updateOrientation()) {
			// landscape
			if (isRootLandscape()) {
				if (screenWidth > rootWidth) {
					gridWidth = rootWidth;
				}
				
				if (screenHeight > rootHeight) {
					gridHeight = rootHeight;
				}
			} else {
				if (screenWidth > rootHeight) {
					gridWidth = rootHeight;
				}
				
				if (screenHeight > rootWidth) {
					gridHeight = rootWidth;
				}
			}
		} else {
			// portrait
			if (isRootLandscape()) {
				if (screenWidth > rootHeight) {
					gridWidth = rootHeight;
				}
				
				if (screenHeight > rootWidth) {
					gridHeight = rootWidth;
				}
			} else {
				if (screenWidth > rootWidth) {
					gridWidth = rootWidth;
				}
				
				if (screenHeight > rootHeight) {
					gridHeight = rootHeight;
				}
			}
		}
		
		// reset the preliminary size selectors
		squareSide = 121072;
		// If neither count for the current orientation is active, the reset value survives the
		// selection below and is cut down by maxSide.
		int landscapeX = 121072;
		int landscapeY = 121072;
		int portraitX = 121072;
		int portraitY = 121072;
		
		// Horizontal Square Side, anchored by HEIGHT (landscape)
		if (orientation == 2) {
			if (columnsWide > -1) {
				landscapeX = gridWidth / columnsWide;
			}
			if (rowsWide > -1) {
				landscapeY = gridHeight / rowsWide;
			}
		}
		
		// Vertical Square Side, anchored by WIDTH (portrait)
		if (orientation != 2) {
			if (columnsTall > -1) {
				portraitX = gridWidth / columnsTall;
			}
			if (rowsTall > -1) {
				portraitY = gridHeight / rowsTall;
			}
		}
		
		// If either horizontal or vertical dimension is not active, use only active dimension.
		// If both horizontal and vertical dimensions are active,
		// use smaller of two dimensions by default (if dimensionOrder=0)...
		// and use larger of two dimensions otherwise
		if (orientation == 2) {
			if ((columnsWide > -1) && (rowsWide < 0)) {
				squareSide = landscapeX;
			} else {
				if ((columnsWide < 0) && (rowsWide > -1)) {
					squareSide = landscapeY;
				} else {
					// both are active
					if ((columnsWide > -1) && (rowsWide > -1)) {
						if (dimensionOrder == 0) {
							// use smaller of two dimensions
							if (landscapeY >= landscapeX) {
								squareSide = landscapeX;
							} else {
								squareSide = landscapeY;
							}
						} else {
							// use larger of two dimensions
							if (landscapeY <= landscapeX) {
								squareSide = landscapeX;
							} else {
								squareSide = landscapeY;
							}
						}
					}
				}
			}
		} else {	// assume portrait orientation
			if ((columnsTall > -1) && (rowsTall < 0)) {
				squareSide = portraitX;
			} else {
				if ((columnsTall < 0) && (rowsTall > -1)) {
					squareSide = portraitY;
				} else {
					// both are active
					if ((columnsTall > -1) && (rowsTall > -1)) {
						if (dimensionOrder == 0) {
							// use smaller of two dimensions
							if (portraitY >= portraitX) {
								squareSide = portraitX;
							} else {
								squareSide = portraitY;
							}
						} else {
							// use larger of two dimensions
							if (portraitY <= portraitX) {
								squareSide = portraitX;
							} else {
								squareSide = portraitY;
							}
						}
					}
				}
			}
		}
		
		// match granularity and bounds
		squareSide = squareSide / sizeGranularity;
		squareSide = squareSide * sizeGranularity;

        if (squareSide > maxSide) {
        	squareSide = maxSide;
        }
        if (squareSide < minSide) {
        	squareSide = minSide;
        }
        
        computeSizes();
	}
	
	/**
	 * Once the base size has been established,
	 * compute associated sizes for text objects,
	 * button images and spacing objects
	 */
	public void computeSizes() {
		Log.d(logTag, "squareSide:" + squareSide);
        
        halfSide = squareSide / 2;
        thirdSide = squareSide / 3;
        // quarterSide and sixthSide are halved from already truncated values; squareSide 7 gives
        // halfSide 3 and quarterSide 1. quarterSideAlt is computed the same way as quarterSide.
        quarterSide = halfSide / 2;
        sixthSide = thirdSide / 2;
        quarterSideAlt = halfSide / 2;
        
        // With the default ratio of 0.1 and squareSide 150, spacingOne is 15. Each larger spacing
        // is about a whole multiple of it.
        spacingOne = (int) (squareSide * spacingRatio);
        spacingTwo = (int) (squareSide * spacingRatio * 2);
        spacingThree = (int) (squareSide * spacingRatio * 3);
        spacingFour = (int) (squareSide * spacingRatio * 4);
		
        // These are static, so every GridActivity shares them and the last one to compute its
        // sizes wins.
        sizeSmall = (float) (squareSide * sizeRatio);
        sizeMedium = (float) (sizeSmall * sizeStepRatio);
        sizeLarge = (float) (sizeMedium * sizeStepRatio);
        
        // The floor is applied after the chain, so sizeMedium and sizeLarge are derived from the
        // unclamped sizeSmall.
        if (sizeSmall < minIconSize) {
        	sizeSmall = minIconSize;
        }
        if (sizeMedium < minIconSize) {
        	sizeMedium = minIconSize;
        }
        if (sizeLarge < minIconSize) {
        	sizeLarge = minIconSize;
        }
	}
	
	/**
	 * Make the primary content root object invisible (INVISIBLE)
	 */
	public void hideRoot() {
		if (rootView != null) {
			rootView.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Make the primary content root object immediately Visible
	 */
	public void showRoot() {
		if (rootView != null) {
			rootView.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * To be implemented by subclass; called after the grid sizes are computed
	 */
	public abstract void onGridReady();
	
	@Override
    public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
        // skip the recompute on the next focus change
		ignoreNextFocus = true;
        Log.d("CcActivityGrid", "onConfigurationChanged()");
        computeGridSize();
        onGridReady();
    }
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    	super.onWindowFocusChanged(hasFocus);
    	
    	// Only gaining focus recomputes the grid. A skipped focus event consumes the flag.
    	if (hasFocus) {
    		if (! ignoreNextFocus) {
        		computeGridSize();
        		
        		onGridReady();
    		} else {
    			ignoreNextFocus = false;
    		}
    	}
    }
	
}
