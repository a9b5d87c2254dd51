package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

/**
 * This class handles selecting the semitone amount for the TransposePanel class.
 */
class TransposeAmountClickListener
  implements View.OnClickListener
{
 //------------------------------------------------------------------------------------
 // Attributes
 //

  /** The TransposePanel. */
  final TransposePanel panel;
  
  /** The semitone amount of the button. */
  private final int barIndex;
  
 //------------------------------------------------------------------------------------
 // Methods
 //

  /**
   * The class constructor.
   *
   * @param parent A TransposePanel.
   * @param bar The semitone amount for the button index.
   */
  TransposeAmountClickListener ( TransposePanel parent, int bar )
  {
    this.panel = parent;
    this.barIndex = bar;
  } // TransposeAmountClickListener

  
  /**
   * Stores this button's amount, then rebuilds the whole rule list so the new panel shows it as
   * selected. The rule list's panel must be a ChordBarEditor.
   */
  public void onClick ( View v )
  {
    ((TransposeEffect) panel.transition).setSemitones ( barIndex );
    ((ChordBarEditor) panel.ruleList.getPanel ()).refreshTransitions ();
  } // onClick
  
} // TransposeAmountClickListener
