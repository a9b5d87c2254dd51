package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

/**
 * This class opens the praise page when a preset item is clicked.
 */
class PraiseClickListener
  implements View.OnClickListener
{
  PraiseClickListener ( PresetsMenu p )
  { 
    menu = p;
  } // PraiseClickListener
  

  public void onClick ( View v )
  {
    // The address is fixed, so the clicked item has no effect on where it goes.
    menu.sound.openUrl ( "http://app.example/praise" );
  } // onClick
  
  
  final PresetsMenu menu;
} // PraiseClickListener
