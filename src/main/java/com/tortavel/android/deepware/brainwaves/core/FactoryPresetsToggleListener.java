package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

import com.tortavel.android.deepware.brainwaves.lite.R;

/**
 * Flips whether factory presets are shown. resident is the state when the button was built.
 */
class FactoryPresetsToggleListener
  implements View.OnClickListener
{
  FactoryPresetsToggleListener ( PresetsMenu p, boolean r )
  {
    menu = p;
    resident = r;
  } // FactoryPresetsToggleListener


  public void onClick ( View v )
  {
    if ( resident )
    {
      menu.sound.postMessage ( R.string.message_disk_hiding_factory_items, 1 );
    }
    else
    {
      menu.sound.postMessage ( R.string.message_disk_showing_factory_items, 1 );
    }
    
    // Sets the opposite of the build-time state, then updates all widgets so the list and buttons
    // follow.
    menu.sound.setShowFactoryPresets ( ! resident );
    ViewWidget.refreshAll ();
  } // onClick
  

  final PresetsMenu menu;
  
  private final boolean resident;
} // FactoryPresetsToggleListener
