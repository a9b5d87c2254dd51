package com.tortavel.android.deepware.brainwaves.core;

/**
 * This sub-class of {@link TransitionRulePanel} is for the {@link RotateEffect}
 * rule.
 */
public class RotatePanel
  extends TransitionRulePanel
{  
 //------------------------------------------------------------------------------------
 // Attributes
 //

 //------------------------------------------------------------------------------------
 // Methods
 //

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
    buildBarButtons ();
    onExpanded ();
  } // RotatePanel
  

  /**
   * Builds the bar buttons.
   */
  public void buildBarButtons ()
  {
    // Create and add a series of buttons for the measures in a chord progression.
    int selectedChordBar = ((RotateEffect) transition).getShiftAmount ();
    // If the stored bar is past the end, it is moved to the last bar and written back to the rule.
    // With zero bars it becomes -1, so no button is selected and all are inactive.
    int numBars = ruleList.getSong ().getNoteSet ().getSize ();
    // If the selected bar is beyond the number of bars, select the last one.
    if ( selectedChordBar >= numBars )
    {
      selectedChordBar = numBars - 1;
      ((RotateEffect) transition).setShiftAmount ( selectedChordBar );
    }
    // There are always twelve buttons, so bars past index 11 cannot be picked here. Buttons past
    // the song's bar count are shown inactive with no listener.
    for ( int mes = 0; mes < 12; ++mes )
    {
      HelpTextButton label = new HelpTextButton ( sound );
      label.setText ( mes+"" );
      label.textGravity.centerText ();
      if ( mes == selectedChordBar )
      {
        label.showEnabled (); 
      }
      else if ( mes < numBars )
      {
        label.showNeutral ();
        label.setOnClickListener ( new RotateAmountClickListener ( this, mes ) );
      }
      else
      {
        label.showDimmed ();
      }
      panel.addChild ( label );
    }
    contentBlock.addChild ( panel );
    contentBlock.setBack ( VerticalAlphaSound.getMachineBackground ( (ToggleableUnit) transition ) );
  } // buildBarButtons

} // RotatePanel
