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


  public void open ( MuteEffect rule )
  {
    attach ( rule );
  } // open


  int current () { return ( (MuteEffect) data ).getTarget2 (); }

  String label ( int code ) { return BaseScreenActivity.getChordMutationCriteriaLabel ( code ); }

  void pick ( int code ) { ( (MuteEffect) data ).setTarget2 ( code ); }

  void updatePanel ( Object edited ) { ( (ChordBarEditor) ( (MuteEffect) edited ).getOwner ().getPanel () ).refreshTransitions (); }

  void addOptions ()
  {
    for ( int i = 0; i < MessageRanges.rangeThreeCodes.length; i++ )
      addOption ( MessageRanges.rangeThreeCodes[i] );
  } // addOptions

} // ChordMutationMenu
