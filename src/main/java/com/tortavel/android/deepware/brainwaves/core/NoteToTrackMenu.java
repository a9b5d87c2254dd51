/*
 * Supplies the hooks that CriteriaMenu uses for a ChordSequencer. current reads the sequencer's
 * command code, label names a code, and pick writes the chosen code back. updatePanel redraws the
 * arpeggio of the sequencer's page, and addOptions offers the codes of
 * CriteriaCodes.noteToTrackCodes in that array's order.
 */
package com.tortavel.android.deepware.brainwaves.core;

/**
 * This class handles the dialog box that picks the note-to-track criterion of a chord sequencer
 * (the command that deals the chord notes to its tracks).
 */
public class NoteToTrackMenu
  extends CriteriaMenu
{
  /**
   * Constructor.
   *
   * @param owner A valid VerticalAlphaSound object.
   * @param title The title of the menu.
   */
  public NoteToTrackMenu ( VerticalAlphaSound owner, String title )
  {
    super ( owner, title );
  } // NoteToTrackMenu




  int current () { return ( (ChordSequencer) data ).getCommand (); }

  String label ( int code ) { return BaseScreenActivity.getNote2TrackCriteriaLabel ( code ); }

  void pick ( int code ) { ( (ChordSequencer) data ).setCommand ( code ); }

  /**
   * Casts the edited object passed in rather than data, so that object must be a ChordSequencer
   * whose panel is a ChordPage, or a ClassCastException follows.
   */
  void updatePanel ( Object edited ) { ( (ChordPage) ( (ChordSequencer) edited ).getPanel () ).updateArpeggio (); }

  void addOptions ()
  {
    for ( int i = 0; i < CriteriaCodes.noteToTrackCodes.length; i++ )
      addOption ( CriteriaCodes.noteToTrackCodes[i] );
  } // addOptions

} // NoteToTrackMenu
