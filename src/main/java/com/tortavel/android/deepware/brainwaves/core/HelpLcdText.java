/*
 * Centered white-text label whose background switches among three LCD colours and which posts its
 * help text as a message when long-pressed. setHelp stores the text and registers the view itself
 * as the long-press listener, so no help is offered until it is called.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

import com.tortavel.android.deepware.brainwaves.lite.R;
import com.tortavel.android.deepware.brainwaves.util.StyledTextView;

/**
 * Read-only text on an LCD background: blue when idle, green when set or active, red when unset
 * or off. Shows its help on long press. As the message panel, the warning, help and info styles
 * are the red, green and blue looks.
 */
public class HelpLcdText extends StyledTextView implements View.OnLongClickListener {

    final BrainwaveActivity activity;
    /**
     * Read only by onLongClick, which is registered solely in setHelp, so this empty default is
     * never posted.
     */
    String helpText = "";

    public HelpLcdText(BrainwaveActivity activity) {
        super(activity);
        this.activity = activity;
        textGravity.centerText();
        textController.setTextColorResource(R.color.blanco);
        // Every instance starts in the idle look.
        setBlue();
    }

    public void setBlue() {
        setBack("lcd_blue");
    }

    public void setGreen() {
        setBack("lcd_green");
    }

    public void setRed() {
        setBack("lcd_red");
    }

    public void setHelp(int resId) {
        // Resolves the string resource through the activity and delegates, so both overloads end
        // in the same state.
        setHelp(activity.getText(resId).toString());
    }

    public void setHelp(String help) {
        helpText = help;
        setOnLongClickListener(this);
    }

    @Override
    public boolean onLongClick(View v) {
        // Mode 1 is the help style. Returning true consumes the long press.
        activity.postMessage(helpText, 1);
        return true;
    }
}
