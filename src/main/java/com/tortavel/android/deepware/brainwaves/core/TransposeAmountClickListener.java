/*
 * Listener holding one fixed semitone count for a TransposePanel button. A click stores the count
 * in the panel's TransposeEffect and then rebuilds all transition panels, so the selection shows
 * on a new panel rather than by changing this panel's buttons.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

/**
 * This class handles selecting the semitone amount for the TransposePanel class.
 */
class TransposeAmountClickListener
  implements View.OnClickListener
{
  /** The TransposePanel. */
  final TransposePanel panel;
  
  /** The semitone amount of the button. */
  private final int semitones;
  
  /**
   * The class constructor.
   *
   * @param parent A TransposePanel.
   * @param semitones The semitone amount for the button index.
   */
  TransposeAmountClickListener ( TransposePanel parent, int semitones )
  {
    this.panel = parent;
    this.semitones = semitones;
  } // TransposeAmountClickListener

  
  /**
   * Stores this button's amount, then rebuilds the whole rule list so the new panel shows it as
   * selected. The rule list's panel must be a ChordBarEditor.
   */
  public void onClick ( View v )
  {
    ((TransposeEffect) panel.transition).setSemitones ( semitones );
    panel.ruleList.getEditor ().refreshTransitions ();
  } // onClick
  
} // TransposeAmountClickListener
