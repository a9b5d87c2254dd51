package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

import com.tortavel.android.deepware.brainwaves.lite.R;
import com.tortavel.android.deepware.brainwaves.util.ContentView;

/**
 * This class handles the dialog box that picks the criterion of a chord mutation rule.
 */
public class ChordMutationMenu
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
  public ChordMutationMenu ( VerticalAlphaSound owner, String title )
  {
    super ( owner, title );
    this.activity = owner;
  } // ChordMutationMenu


  public void open ( MuteEffect rule )
  {
    attach ( rule );
  } // open


  @Override
  public void createView ()
  {
    buttons.display.hide ();
    final MuteEffect rule = (MuteEffect) data;
    ContentView menu = new ContentView ( activity );
    menu.layout.setUnits ( (float) ( VerticalAlphaSound.unitSize-2 ) );
    menu.setBack ( "bg_blue" );
    for ( int i = 0; i < MessageRanges.rangeThreeCodes.length; i++ )
    {
      final int code = MessageRanges.rangeThreeCodes[i];
      SecretCodeLabel label = new SecretCodeLabel ( activity );
      if ( code == rule.getTarget2 () ) label.showEnabled ();
      else label.showNeutral ();
      label.text.setText ( BaseScreenActivity.getChordMutationCriteriaLabel ( code ) );
      label.text.setTypeface ( VerticalAlphaSound.mainFont );
      label.text.setColor ( R.color.blanco );
      label.setOnClickListener ( new View.OnClickListener ()
      {
        public void onClick ( View v )
        {
          rule.setTarget2 ( code );
          detach ();
          ((ChordBarEditor) rule.getOwner ().getPanel ()).refreshTransitions ();
        }
      } );
      menu.add ( label );
    }
    list.add ( menu );
  } // createView

} // ChordMutationMenu
