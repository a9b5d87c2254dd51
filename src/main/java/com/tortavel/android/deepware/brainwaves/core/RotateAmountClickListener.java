package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

/**
 * This class handles selecting measures for the RotatePanel class.
 */
class RotateAmountClickListener
  implements View.OnClickListener
{
 //------------------------------------------------------------------------------------
 // Attributes
 //

  /** The RotatePanel. */
  final RotatePanel panel;
  
  /** The measure. */
  private final int barIndex;
  
 //------------------------------------------------------------------------------------
 // Methods
 //

  /**
   * The class constructor.
   *
   * @param parent A RotatePanel.
   * @param bar The measure for the button index.
   */
  RotateAmountClickListener ( RotatePanel parent, int bar )
  {
    this.panel = parent;
    this.barIndex = bar;
  } // RotateAmountClickListener

  
  /**
   * Stores this bar, then rebuilds the rule list so the new panel shows it as selected. The rule
   * list's panel must be a ChordBarEditor.
   */
  public void onClick ( View v )
  {
    ((RotateEffect) panel.transition).setShiftAmount ( barIndex );
    ((ChordBarEditor) panel.ruleList.getPanel ()).refreshTransitions ();
  } // onClick
  
} // RotateAmountClickListener
