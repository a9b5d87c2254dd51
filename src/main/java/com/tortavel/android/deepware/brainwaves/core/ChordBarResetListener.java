package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

import com.tortavel.android.deepware.brainwaves.lite.R;

/**
 * This class handles clicks on the reset bar counter button.
 */
class ChordBarResetListener
  implements View.OnClickListener
{
  /** The object that called the constructor. */
  final ChordBarEditor editor;
  
  /**
   * Constructor.
   *
   * @param e The object that will call this class.
   */
  ChordBarResetListener ( ChordBarEditor e )
  { this.editor = e; }
  
  public void onClick ( View v )
  {
    // The counter restarts at 1, not 0. The display is refreshed at once instead of waiting for a
    // ChordBarRefreshTask.
    editor.transitionHolder.getSong ().setChordCount ( 1 );
    editor.refreshCounter ();
    editor.sound.postMessage ( R.string.message_transition_bar_counter_reset, 1 );
  } // onClick
  
} // ChordBarResetListener
