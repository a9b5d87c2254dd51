/*
 * One listener per selectable shift button of a RotatePanel, holding that button's fixed amount. A
 * click writes the amount into the panel's RotateEffect and then has the chain's editor rebuild
 * its transition panels, so a fresh RotatePanel shows the new choice instead of this panel's
 * buttons being changed.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

/**
 * This class handles selecting the shift amount for the RotatePanel class.
 */
class RotateAmountClickListener
  implements View.OnClickListener
{
  /** The RotatePanel. */
  final RotatePanel panel;
  
  /** The shift amount of the button. */
  private final int shiftAmount;
  
  /**
   * The class constructor.
   *
   * @param parent A RotatePanel.
   * @param shiftAmount The shift amount for the button index.
   */
  RotateAmountClickListener ( RotatePanel parent, int shiftAmount )
  {
    this.panel = parent;
    this.shiftAmount = shiftAmount;
  } // RotateAmountClickListener

  
  /**
   * Stores this shiftAmount, then rebuilds the rule list so the new panel shows it as selected. The rule
   * list's panel must be a ChordBarEditor.
   */
  public void onClick ( View v )
  {
    ((RotateEffect) panel.transition).setShiftAmount ( shiftAmount );
    panel.ruleList.getEditor ().refreshTransitions ();
  } // onClick
  
} // RotateAmountClickListener
