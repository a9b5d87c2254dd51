package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

/**
 * This class is for handling clicking on the <em>Set Replacement Pitch</em> board item.
 */
class NewPitchClickListener
  implements View.OnClickListener
{
  /** The instance of the containing class. */
  final PitchTransitionPanel panel;
  
  /**
   * Constructor.
   *
   * @param tpp The instance of the containing class.
   */
  NewPitchClickListener ( PitchTransitionPanel tpp )
  { this.panel = tpp; } // NewPitchClickListener

  
  /**
   * The code must be set before opening. It is the only thing that separates this button from the
   * old-pitch button, which opens the same dialog.
   */
  public void onClick ( View v )
  {
    // 2 selects the new pitch.
    ((NoteShiftEffect) panel.transition).setEditedValue ( 2 );
    panel.sound.shiftCriteriaDialog.attach ( panel.transition );
  } // onClick
  
} // NewPitchClickListener
