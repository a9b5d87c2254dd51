package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

/**
 * A class to handle clicking on the <em>Chord Mutation</em> panel.
 */
class ChordMutationClickListener
  implements View.OnClickListener
{
  ChordMutationClickListener ( ChordMutationPanel t )
  { owner = t; }
  
  /**
   * Opens the shared chord mutation dialog on this panel's rule. The rule must be a ChordMutationEffect, or
   * the cast fails.
   */
  public void onClick ( View v )
  {
    owner.sound.chordMutationDialog.attach ( owner.transition );
  }
  
  final ChordMutationPanel owner;
}
