/*
 * Base for panels drawn into a frame container, with a static list of attached widgets whose last
 * entry is treated as the top. attach records the widget, stores its data and rebuilds its view
 * through prepareView, createView and updateView before adding it; detach removes it from both the
 * list and the container. The static helpers refresh, query or detach every entry or only the top
 * one.
 */
package com.tortavel.android.deepware.brainwaves.core;

import com.tortavel.android.deepware.brainwaves.util.BaseUtil;
import com.tortavel.android.deepware.brainwaves.util.ContentView;
import com.tortavel.android.deepware.brainwaves.util.FrameContainer;
import java.util.ArrayList;
import java.util.List;

public abstract class ViewWidget extends BaseUtil {
	
	private String title;

	FrameContainer container;
	
	public ViewWidget(FrameContainer container, String title) {
		this.container = container;
		this.title = title;
	}
	
	/**
	 * Holds each attached widget once, in order of first attach; attaching again keeps the old
	 * position.
	 */
	public static List instances = new ArrayList();
	
	public static void refreshAll() {
		for (int i = 0; i < instances.size(); i++) {
			((ViewWidget)instances.get(i)).refresh();
		}
	}
	
	public static boolean isAnyActive() {
		boolean result = false;
		for (int i = 0; i < instances.size(); i++) {
			if (((ViewWidget)instances.get(i)).hasData()) {
				result = true;
				break;
			}
		}
		return result;
	}
	
	public static void stopAll() {
		// Walks backward because detach removes the entry from the list, so forward indexes would
		// skip widgets.
		for (int i = instances.size() - 1; i >= 0; i--) {
			((ViewWidget)instances.get(i)).detach();
		}
	}	
	
	public static ViewWidget getTopWidget() {
		if (instances.size() > 0) {
			return (ViewWidget)instances.get(instances.size() - 1);
		}
		else {
			return null;
		}
	}

	public static void refreshTop() {
		if (instances.size() > 0) {
			((ViewWidget)instances.get(instances.size() - 1)).refresh();
		}
	}

	public static void stopTop() {
		if (instances.size() > 0) {
			((ViewWidget)instances.get(instances.size() - 1)).detach();
		}
	}	
	
	ContentView view;
	
	/**
	 * Non-null means attached: refresh attaches again with it and detach clears it.
	 */
	public Object data = null;
	
	abstract public void updateView(); 
	abstract public void createView();
	abstract public void prepareView();
	
	public void attach(Object data) {
		if (!instances.contains(this)) {
			instances.add(this);
		}
		this.data = data;
		if (view != null) {
			container.removeView(view);
			view = null;
		}
		prepareView();
		createView();
		updateView();
		// createView or updateView must have assigned view by this point, since it is added as is.
		container.addView(view);
		container.invalidate();
	}
	
	public boolean hasData() { 
		return data != null;
	}
	
	public void refresh() {
		if (hasData()) {
			attach(data);
		}
	}
	
	public void detach() {
		instances.remove(this);
		data = null;
		container.removeView(view);
		view = null;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getTitle() { return this.title; }
}
