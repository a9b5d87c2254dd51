package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

/**
 * This class handles selecting the semitone amount for the BarSelectorPanel class.
 */
class BarSelectorClickListener
  implements View.OnClickListener
{
 //------------------------------------------------------------------------------------
 // Attributes
 //

  /** The BarSelectorPanel. */
  final BarSelectorPanel panel;
  
  /** The semitone amount of the button. */
  private final int barIndex;
  
 //------------------------------------------------------------------------------------
 // Methods
 //

  /**
   * The class constructor.
   *
   * @param parent A BarSelectorPanel.
   * @param bar The semitone amount for the button index.
   */
  BarSelectorClickListener ( BarSelectorPanel parent, int bar )
  {
    this.panel = parent;
    this.barIndex = bar;
  } // BarSelectorClickListener

  
  /**
   * Stores this button's amount, then rebuilds the whole rule list so the new panel shows it as
   * selected. The rule list's panel must be a ChordBarEditor.
   */
  public void onClick ( View v )
  {
    ((TransposeEffect) panel.transition).setSemitones ( barIndex );
    ((ChordBarEditor) panel.ruleList.getPanel ()).refreshTransitions ();
  } // onClick
  
} // BarSelectorClickListener
