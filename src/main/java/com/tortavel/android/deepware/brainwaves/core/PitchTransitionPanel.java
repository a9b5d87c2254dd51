package com.tortavel.android.deepware.brainwaves.core;

import com.tortavel.android.deepware.brainwaves.lite.R;

/**
 * Panel for a NoteShiftEffect rule. It shows the pitch to replace and the replacement pitch, each
 * with a button that opens the shift dialog.
 */
public class PitchTransitionPanel
  extends TransitionRulePanel
{  
  /**
   * @param owner A reference to a valid instance of type {@link VerticalAlphaSound}.
   * @param t The {@link NoteShiftEffect} transition rule to show.
   */
  public PitchTransitionPanel ( VerticalAlphaSound owner, StepCondition t )
  {
    // The builder uses the inherited transition, panel and contentBlock, so it runs after super.
    // onExpanded comes last.
    super ( owner, t );
    buildPitchButtons ();
    onExpanded ();
  } // PitchTransitionPanel
  

  /**
   * Builds the pitch buttons.
   */
  public void buildPitchButtons ()
  {
    // Old pitch to replace.
    HelpLcdText oldPitchText = new HelpLcdText ( sound );
    oldPitchText.setBlue ();
    oldPitchText.sizer.setSize ( ( panelWidth - 3.0f ) / 2, 1.0f );
    // getSourceCode gives the old pitch code and getAmount the new one. Both are criteria codes,
    // shown through their labels.
    int oldPitch = ((NoteShiftEffect) transition).getSourceCode ();
    oldPitchText.setText ( BaseScreenActivity.getNote2ShiftCriteriaLabel(oldPitch) );
  
    HelpIconButton oldPitchButton = new HelpIconButton ( sound );
    oldPitchButton.showNeutral ();
    oldPitchButton.setFront ( "icon_select" );
    oldPitchButton.setHelp ( R.string.help_transition_pitch_track_to_be_replaced );
    // Both select buttons open the same dialog. Only the code each listener sets on the rule tells
    // the two apart.
    oldPitchButton.setOnClickListener ( new PitchTrackClickListener ( this ) );
    TipButton arrow = new TipButton ( sound, "icon_towards" );
  
    // New pitch name.
    HelpLcdText newPitchText = new HelpLcdText ( sound );
    newPitchText.setBlue ();
    newPitchText.setHelp ( R.string.help_transition_new_pitch );
    newPitchText.sizer.setSize ( ( panelWidth - 3.0f ) / 2, 1.0f );
    int newPitch = ((NoteShiftEffect) transition).getAmount ();
    newPitchText.setText ( BaseScreenActivity.getNote2ShiftCriteriaLabel(newPitch) );
  
    HelpIconButton newPitchButton = new HelpIconButton ( sound );
    newPitchButton.showNeutral ();
    newPitchButton.setFront ( "icon_select" );
    newPitchButton.setOnClickListener ( new NewPitchClickListener ( this ) );
  
    // Left to right the row reads: old pitch, its button, arrow, new pitch, its button. Keep the
    // arrow between the two pitches.
    panel.addChild ( oldPitchText ).addChild ( oldPitchButton ).addChild ( arrow ).addChild ( newPitchText ).addChild ( newPitchButton ); 
    contentBlock.addChild ( panel );
    contentBlock.setBack ( VerticalAlphaSound.getMachineBackground ( transition ) );
  } // buildPitchButtons

} // PitchTransitionPanel
