package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

import com.tortavel.android.deepware.brainwaves.lite.R;

/**
 * The class handling clicks on the <em>Set Recursive Transposition</em> on a
 * <em>Chord Mutation</em> panel.
 */
class RecursiveChordClickListener
  implements View.OnClickListener
{
  RecursiveChordClickListener ( ChordMutationPanel t )
  { owner = t; }
  
  /**
   * Toggles the mode, refreshes the panel, then reports the new state. The rule must be a
   * ChordMutationEffect.
   */
  public void onClick ( View v )
  {
    ((ChordMutationEffect) owner.transition).toggleRecursive ();
    // The panel is refreshed before the message so its look already matches the mode the message
    // reports.
    owner.updateSelection ();
    
    if ( ((ChordMutationEffect) owner.transition).isRecursive () )
      owner.sound.postMessage ( R.string.message_transition_recursive_chord_enabled, 1 );
    else
      owner.sound.postMessage ( R.string.message_transition_recursive_chord_disabled, 1 );    
  }
  
  final ChordMutationPanel owner;
}
