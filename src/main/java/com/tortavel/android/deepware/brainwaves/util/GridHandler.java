/*
 * Handler that moves an auto-scroll view from a message: what 1 sets a HorizontalAutoScroll's x to
 * arg1, what 2 sets a VerticalAutoScroll's y to arg1, and any other value is ignored.
 */
package com.tortavel.android.deepware.brainwaves.util;

import android.os.Handler;
import android.os.Message;

class GridHandler extends Handler {
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				HorizontalAutoScroll hScroll = (HorizontalAutoScroll) msg.obj;
				hScroll.scrollTo(msg.arg1, 0);
				break;
				
			case 2:
				VerticalAutoScroll vScroll = (VerticalAutoScroll) msg.obj;
				vScroll.scrollTo(0, msg.arg1);
				break;
				
			default:
				break;
		}
	}

}
