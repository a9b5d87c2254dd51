/*
 * CriteriaMenu whose data is a NoteShiftEffect; each hook it overrides reads or writes one of two
 * fields of that rule, chosen by getEditedValue. current and pick use sourceCode while the source
 * is being edited and amount otherwise, label names every code through BaseScreenActivity, and
 * updatePanel refreshes the transitions of the rule owner's editor.
 */
package com.tortavel.android.deepware.brainwaves.core;

/**
 * This class handles the dialog box of a note shift rule. The rule's editedValue says which value
 * is picked: 1 the note to replace (a criterion or a track), 2 its replacement (a criterion, or
 * raise or lower it some note places).
 */
public class NoteShiftMenu
  extends CriteriaMenu
{
  /**
   * Constructor.
   *
   * @param owner A valid VerticalAlphaSound object.
   * @param title The title of the menu.
   */
  public NoteShiftMenu ( VerticalAlphaSound owner, String title )
  {
    super ( owner, title );
  } // NoteShiftMenu




  /** True when the note to replace is picked (editedValue 1), false for its replacement. */
  boolean isEditingSource () { return ( (NoteShiftEffect) data ).getEditedValue () == 1; }

  int current ()
  {
    NoteShiftEffect rule = (NoteShiftEffect) data;
    return isEditingSource () ? rule.getSourceCode () : rule.getAmount ();
  } // current

  String label ( int code ) { return BaseScreenActivity.getNote2ShiftCriteriaLabel ( code ); }

  void pick ( int code )
  {
    if ( isEditingSource () ) ( (NoteShiftEffect) data ).setSourceCode ( code );
    else ( (NoteShiftEffect) data ).setAmount ( code );
  } // pick

  void updatePanel ( Object edited ) { ( (NoteShiftEffect) edited ).getOwner ().getEditor ().refreshTransitions (); }

  void addOptions ()
  {
    NoteShiftEffect rule = (NoteShiftEffect) data;
    if ( isEditingSource () )
    {
      // Source options: the fixed source codes, then one per step of the owner's song, from 1 up
      // to the step count; a song with no steps adds none.
      for ( int i = 0; i < CriteriaCodes.shiftSourceCodes.length; i++ )
        addOption ( CriteriaCodes.shiftSourceCodes[i] );
      // Tracks are counted from 1 (ChordSequencer.getStepAt).
      for ( int n = 1; n <= rule.getOwner ().getSong ().getStepCount (); n++ )
        addOption ( n );
    }
    else
    {
      // Replacement options: the fixed codes, then nine codes from shiftToMidRange and nine from
      // shiftToHighRange for n from 1 to 9.
      for ( int i = 0; i < CriteriaCodes.shiftReplacementCodes.length; i++ )
        addOption ( CriteriaCodes.shiftReplacementCodes[i] );
      for ( int n = 1; n <= 9; n++ )
        addOption ( CriteriaCodes.shiftToMidRange ( n ) );
      for ( int n = 1; n <= 9; n++ )
        addOption ( CriteriaCodes.shiftToHighRange ( n ) );
    }
  } // addOptions

} // NoteShiftMenu
