package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

/**
 * This class handles selecting measures for the ChordBarPanel class.
 */
class ChordBarClickListener
  implements View.OnClickListener
{
 //------------------------------------------------------------------------------------
 // Attributes
 //

  /** The ChordBarPanel. */
  final ChordBarPanel panel;
  
  /** The measure. */
  private final int barIndex;
  
 //------------------------------------------------------------------------------------
 // Methods
 //

  /**
   * The class constructor.
   *
   * @param parent A ChordBarPanel.
   * @param bar The measure for the button index.
   */
  ChordBarClickListener ( ChordBarPanel parent, int bar )
  {
    this.panel = parent;
    this.barIndex = bar;
  } // ChordBarClickListener

  
  /**
   * Stores this bar, then rebuilds the rule list so the new panel shows it as selected. The rule
   * list's panel must be a ChordBarEditor.
   */
  public void onClick ( View v )
  {
    ((RotateEffect) panel.transition).setShiftAmount ( barIndex );
    ((ChordBarEditor) panel.ruleList.getPanel ()).refreshTransitions ();
  } // onClick
  
} // ChordBarClickListener
