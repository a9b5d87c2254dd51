package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

import com.tortavel.android.deepware.brainwaves.lite.R;

/**
 * Flips whether factory presets are shown. factoryShown is the state when the button was built.
 */
class FactoryPresetsToggleListener
  implements View.OnClickListener
{
  FactoryPresetsToggleListener ( PresetsMenu menu, boolean factoryShown )
  {
    this.menu = menu;
    this.factoryShown = factoryShown;
  } // FactoryPresetsToggleListener


  public void onClick ( View v )
  {
    if ( factoryShown )
    {
      menu.sound.postMessage ( R.string.message_disk_hiding_factory_items, 1 );
    }
    else
    {
      menu.sound.postMessage ( R.string.message_disk_showing_factory_items, 1 );
    }
    
    // Sets the opposite of the build-time state, then updates all widgets so the list and buttons
    // follow.
    menu.sound.setShowFactoryPresets ( ! factoryShown );
    ViewWidget.refreshAll ();
  } // onClick
  

  final PresetsMenu menu;
  
  private final boolean factoryShown;
} // FactoryPresetsToggleListener
