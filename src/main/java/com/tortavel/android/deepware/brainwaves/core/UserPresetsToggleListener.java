package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

import com.tortavel.android.deepware.brainwaves.lite.R;

/**
 * Flips whether user presets are shown. resident is the state when the button was built.
 */
class UserPresetsToggleListener
  implements View.OnClickListener
{
  UserPresetsToggleListener ( PresetsMenu p, boolean r )
  {
    menu = p;
    resident = r;
  } // UserPresetsToggleListener


  public void onClick ( View v )
  {
    if ( resident )
    {
      menu.sound.postMessage ( R.string.message_disk_hiding_user_items, 1 );
    }
    else
    {
      menu.sound.postMessage ( R.string.message_disk_showing_user_items, 1 );
    }
    
    // Sets the opposite of the build-time state, then updates all widgets so the list and buttons
    // follow.
    menu.sound.setShowUserPresets ( ! resident );
    ViewWidget.refreshAll ();
  } // onClick
  

  final PresetsMenu menu;
  
  private final boolean resident;
} // UserPresetsToggleListener
