package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

import com.tortavel.android.deepware.brainwaves.lite.R;

/**
 * Flips whether user presets are shown. userShown is the state when the button was built.
 */
class UserPresetsToggleListener
  implements View.OnClickListener
{
  UserPresetsToggleListener ( PresetsMenu menu, boolean userShown )
  {
    this.menu = menu;
    this.userShown = userShown;
  } // UserPresetsToggleListener


  public void onClick ( View v )
  {
    if ( userShown )
    {
      menu.sound.postMessage ( R.string.message_disk_hiding_user_items, 1 );
    }
    else
    {
      menu.sound.postMessage ( R.string.message_disk_showing_user_items, 1 );
    }
    
    // Sets the opposite of the build-time state, then updates all widgets so the list and buttons
    // follow.
    menu.sound.setShowUserPresets ( ! userShown );
    ViewWidget.refreshAll ();
  } // onClick
  

  final PresetsMenu menu;
  
  private final boolean userShown;
} // UserPresetsToggleListener
