/*
 * Shows one chord mutation rule in the transition list: a blue text with the criterion label, a
 * select button whose ChordMutationClickListener opens the criterion dialog, and a toggle whose
 * RecursiveChordClickListener flips recursion. The constructor builds the widgets and then calls
 * onExpanded so the toggle starts in step with the rule.
 */
package com.tortavel.android.deepware.brainwaves.core;

import com.tortavel.android.deepware.brainwaves.lite.R;

/**
 * This sub-class of {@link TransitionRulePanel} is for the {@link ChordMutationEffect} (chord mutation) rule:
 * the mutation criterion with a button that opens its dialog, and the recursive toggle.
 */
public class ChordMutationPanel
  extends TransitionRulePanel
{

  HelpIconButton recursiveButton;

  /**
   * @param owner A reference to a valid instance of type {@link VerticalAlphaSound}.
   * @param t The {@link ChordMutationEffect} transition rule to show.
   */
  public ChordMutationPanel ( VerticalAlphaSound owner, StepCondition t )
  {
    super ( owner, t );
    // buildMutationButtons runs before onExpanded, because updateSelection reads recursiveButton,
    // which only the builder creates.
    buildMutationButtons ();
    onExpanded ();
  } // ChordMutationPanel


  /**
   * Builds the criterion text, its select button and the recursive toggle.
   */
  public void buildMutationButtons ()
  {
    HelpLcdText criterionText = new HelpLcdText ( sound );
    criterionText.setBlue ();
    criterionText.setHelp ( R.string.help_transition_chord_mutation_criterion );
    criterionText.sizer.setSize ( panelWidth - 2.0f, 1.0f );
    // Nothing in this panel rewrites the text later, so it shows the criterion as it was when the
    // panel was built.
    criterionText.setText ( BaseScreenActivity.getChordMutationCriteriaLabel (
        ((ChordMutationEffect) transition).getCriterion () ) );
    HelpIconButton selectCriterion = new HelpIconButton ( sound );
    selectCriterion.showNeutral ();
    selectCriterion.setFront ( "icon_select" );
    selectCriterion.setHelp ( R.string.help_transition_chord_mutation_criterion );
    selectCriterion.setOnClickListener ( new ChordMutationClickListener ( this ) );
    recursiveButton = new HelpIconButton ( sound );
    recursiveButton.setFront ( "icon_recursive" );
    recursiveButton.setHelp ( R.string.help_transition_recursive_chord );
    recursiveButton.setOnClickListener ( new RecursiveChordClickListener ( this ) );
    panel.addChild ( criterionText ).addChild ( selectCriterion ).addChild ( recursiveButton );
    contentBlock.addChild ( panel );
    // The background is chosen from the rule object itself.
    contentBlock.setBack ( VerticalAlphaSound.getMachineBackground ( transition ) );
  } // buildMutationButtons


  /**
   * Shows the recursive toggle on while the rule is in record (recursive) mode.
   */
  public void updateSelection ()
  {
    if ( ((ChordMutationEffect) transition).isRecursive () )
      recursiveButton.showEnabled ();
    else
      recursiveButton.showNeutral ();
  } // updateSelection


  @Override
  public void onExpanded ()
  {
    updateState ();
    updateSelection ();
  } // onExpanded

} // ChordMutationPanel
