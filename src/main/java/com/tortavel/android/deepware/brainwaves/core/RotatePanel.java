/*
 * Rule panel for a RotateEffect. Under the header built by TransitionRulePanel, it fills the
 * inherited row with twelve numbered shift buttons and marks the rule's current shift. The usable
 * range is the size of the note set of the rule list's song, so the stored shift is clamped to it
 * whenever the panel is built. Picking a shift goes through RotateAmountClickListener, which
 * rebuilds the whole list.
 */
package com.tortavel.android.deepware.brainwaves.core;

/**
 * This sub-class of {@link TransitionRulePanel} is for the {@link RotateEffect}
 * rule.
 */
public class RotatePanel
  extends TransitionRulePanel
{  
  /**
   * Constructor of the {@link TransitionRulePanel} sub-class for the
   * {@link RotateEffect} transition rule.
   *
   * @param owner A reference to a valid instance of type {@link VerticalAlphaSound}.
   * @param t A reference to a {@link StepCondition} subclass for transposition and shifting
   *          transitions.
   */
  public RotatePanel ( VerticalAlphaSound owner, StepCondition t )
  {
    // The builder uses the inherited transition, ruleList, panel and contentBlock, so it runs after
    // super. onExpanded comes last.
    super ( owner, t );
    buildShiftButtons ();
    onExpanded ();
  } // RotatePanel
  

  /**
   * Builds the shift buttons.
   */
  public void buildShiftButtons ()
  {
    // Create and add a button for each position in the scale.
    int shiftAmount = ((RotateEffect) transition).getShiftAmount ();
    // If the stored amount is past the end, it is moved to the last position and written back to
    // the rule. With an empty scale it becomes -1, so no button is selected and all are inactive.
    int setSize = ruleList.getSong ().getNoteSet ().getSize ();
    // If the selected amount is beyond the scale's size, select the last one.
    if ( shiftAmount >= setSize )
    {
      shiftAmount = setSize - 1;
      ((RotateEffect) transition).setShiftAmount ( shiftAmount );
    }
    // There are always twelve buttons, so positions past index 11 cannot be picked here. Buttons
    // past the scale's size are shown inactive with no listener.
    for ( int amount = 0; amount < 12; ++amount )
    {
      HelpTextButton label = new HelpTextButton ( sound );
      label.setText ( amount+"" );
      label.textGravity.centerText ();
      // For example, with a seven-note scale and a stored shift of 9, the shift becomes 6. Buttons
      // 0 to 5 are clickable, 6 is enabled with no listener, so clicking it again does nothing,
      // and 7 to 11 are dimmed.
      if ( amount == shiftAmount )
      {
        label.showEnabled (); 
      }
      else if ( amount < setSize )
      {
        label.showNeutral ();
        label.setOnClickListener ( new RotateAmountClickListener ( this, amount ) );
      }
      else
      {
        label.showDimmed ();
      }
      panel.addChild ( label );
    }
    contentBlock.addChild ( panel );
    contentBlock.setBack ( VerticalAlphaSound.getMachineBackground ( transition ) );
  } // buildShiftButtons

} // RotatePanel
