/*
 * Rule panel for a TransposeEffect. Under the shared header it fills the inherited row with twelve
 * numbered buttons, one for each offset from 0 to 11, and highlights the rule's current offset.
 * Unlike the rotate panel, the range is fixed, does not depend on the song's scale, and the stored
 * amount is never clamped.
 */
package com.tortavel.android.deepware.brainwaves.core;

/**
 * This sub-class of {@link TransitionRulePanel} is for the {@link TransposeEffect}
 * rule.
 */
public class TransposePanel
  extends TransitionRulePanel
{  
  /**
   * Constructor of the {@link TransitionRulePanel} sub-class for the
   * {@link TransposeEffect} transition rule.
   *
   * @param owner A reference to a valid instance of type {@link VerticalAlphaSound}.
   * @param t A reference to a {@link StepCondition} subclass for transposition and shifting
   *          transitions.
   */
  public TransposePanel ( VerticalAlphaSound owner, StepCondition t )
  {
    // buildSemitoneButtons reads the inherited transition, panel and contentBlock, so it runs after the
    // super constructor. onExpanded comes last, once the buttons are in place.
    super ( owner, t );
    buildSemitoneButtons ();
    onExpanded ();
  } // TransposePanel
  

  /**
   * Builds the semitone buttons.
   */
  public void buildSemitoneButtons ()
  {
    // Create and add a button for each of the 12 semitones.
    int semitones = ((TransposeEffect) transition).getSemitones ();
    // One button for each offset from 0 to 11. The current amount is shown enabled and gets no
    // listener, so clicking it does nothing.
    for ( int semitone = 0; semitone < 12; ++semitone )
    {
      HelpTextButton label = new HelpTextButton ( sound );
      label.setText ( semitone+"" );
      label.textGravity.centerText ();
      // A stored amount outside 0 to 11 matches no button, so all twelve stay clickable and none
      // is enabled. For example, 14 leaves every button neutral.
      if ( semitone == semitones )
      {
        label.showEnabled (); 
      }
      else
      {
        label.showNeutral ();
        label.setOnClickListener ( new TransposeAmountClickListener ( this, semitone ) );
      }
  
      panel.addChild ( label );
    }
    contentBlock.addChild ( panel );
    // The back graphic follows the rule's state.
    contentBlock.setBack ( VerticalAlphaSound.getMachineBackground ( transition ) );
  } // buildSemitoneButtons

} // TransposePanel
