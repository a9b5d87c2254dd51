/*
 * Criterion dialog of a chord mutation rule: data must be the ChordMutationEffect being edited,
 * read by current and written by pick, and the options are the codes of
 * CriteriaCodes.mutationCodes in table order.
 */
package com.tortavel.android.deepware.brainwaves.core;

/**
 * This class handles the dialog box that picks the criterion of a chord mutation rule.
 */
public class ChordMutationMenu
  extends CriteriaMenu
{
  /**
   * Constructor.
   *
   * @param owner A valid VerticalAlphaSound object.
   * @param title The title of the menu.
   */
  public ChordMutationMenu ( VerticalAlphaSound owner, String title )
  {
    super ( owner, title );
  } // ChordMutationMenu




  int current () { return ( (ChordMutationEffect) data ).getCriterion (); }

  String label ( int code ) { return BaseScreenActivity.getChordMutationCriteriaLabel ( code ); }

  void pick ( int code ) { ( (ChordMutationEffect) data ).setCriterion ( code ); }

  /**
   * Uses the effect captured before closing, since data is null by then, and asks its owner's
   * editor to refresh the transitions.
   */
  void updatePanel ( Object edited ) { ( (ChordMutationEffect) edited ).getOwner ().getEditor ().refreshTransitions (); }

  void addOptions ()
  {
    for ( int i = 0; i < CriteriaCodes.mutationCodes.length; i++ )
      addOption ( CriteriaCodes.mutationCodes[i] );
  } // addOptions

} // ChordMutationMenu
