package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

/**
 * This class handles clicking on the <em>Set Pitch Track</em> board value.
 */
class PitchTrackClickListener
  implements View.OnClickListener
{
  /** The instance of the containing class. */
  final PitchTransitionPanel panel;
  
  /**
   * Constructor.
   *
   * @param tpp The instance of the containing class.
   */
  PitchTrackClickListener ( PitchTransitionPanel tpp )
  { this.panel = tpp; } // PitchTrackClickListener

  
  /**
   * The code must be set before the dialog opens. The same dialog and the same argument serve both
   * pitch buttons, and only this value differs.
   */
  public void onClick ( View v )
  {
    // 1 selects the pitch to be replaced.
    ((NoteShiftEffect) panel.transition).setEditedValue ( 1 );
    panel.sound.shiftCriteriaDialog.attach ( panel.transition );
  } // onClick
  
} // PitchTrackClickListener
