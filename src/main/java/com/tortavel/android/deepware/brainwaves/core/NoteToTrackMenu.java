package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

import com.tortavel.android.deepware.brainwaves.lite.R;
import com.tortavel.android.deepware.brainwaves.util.ContentView;

/**
 * This class handles the dialog box that picks the note-to-track criterion of a chord sequencer
 * (the command that deals the chord notes to its tracks).
 */
public class NoteToTrackMenu
  extends PresetsMenu
{
  /** A reference to the main activity object. */
  final VerticalAlphaSound activity;

  /**
   * Constructor.
   *
   * @param owner A valid VerticalAlphaSound object.
   * @param title The title of the menu.
   */
  public NoteToTrackMenu ( VerticalAlphaSound owner, String title )
  {
    super ( owner, title );
    this.activity = owner;
  } // NoteToTrackMenu


  public void show ( ChordSequencer sequencer )
  {
    attach ( sequencer );
  } // show


  @Override
  public void createView ()
  {
    buttons.display.hide ();
    final ChordSequencer sequencer = (ChordSequencer) data;
    ContentView menu = new ContentView ( activity );
    menu.layout.setUnits ( (float) ( VerticalAlphaSound.unitSize-2 ) );
    menu.setBack ( "bg_blue" );
    for ( int i = 0; i < MessageRanges.allCodes.length; i++ )
    {
      final int code = MessageRanges.allCodes[i];
      SecretCodeLabel label = new SecretCodeLabel ( activity );
      // The current criterion is shown selected.
      if ( code == sequencer.getCommand () ) label.showEnabled ();
      else label.showNeutral ();
      label.text.setText ( BaseScreenActivity.getNote2TrackCriteriaLabel ( code ) );
      label.text.setTypeface ( VerticalAlphaSound.mainFont );
      label.text.setColor ( R.color.blanco );
      label.setOnClickListener ( new View.OnClickListener ()
      {
        public void onClick ( View v )
        {
          sequencer.setCommand ( code );
          detach ();
          ((ChordPage) sequencer.getPanel ()).updateArpeggio ();
        }
      } );
      menu.add ( label );
    }
    list.add ( menu );
  } // createView

} // NoteToTrackMenu
