package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

import com.tortavel.android.deepware.brainwaves.lite.R;
import com.tortavel.android.deepware.brainwaves.util.ContentView;

/**
 * This class handles the dialog box of a note shift rule. The rule's lastValue says which value
 * is picked: 1 the note to replace (a criterion or a track), 2 its replacement (a criterion, or
 * raise or lower it some note places).
 */
public class NoteShiftMenu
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
  public NoteShiftMenu ( VerticalAlphaSound owner, String title )
  {
    super ( owner, title );
    this.activity = owner;
  } // NoteShiftMenu


  public void open ( NoteShiftEffect rule )
  {
    attach ( rule );
  } // open


  /**
   * Creates the option for a code: a click stores it as target (lastValue 1) or amount.
   */
  public SecretCodeLabel createOption ( final NoteShiftEffect rule, final int code )
  {
    final boolean target = rule.getLastValue () == 1;
    SecretCodeLabel label = new SecretCodeLabel ( activity );
    if ( code == ( target ? rule.getTarget3 () : rule.getAmount () ) ) label.showEnabled ();
    else label.showNeutral ();
    label.text.setText ( BaseScreenActivity.getNote2ShiftCriteriaLabel ( code ) );
    label.text.setTypeface ( VerticalAlphaSound.mainFont );
    label.text.setColor ( R.color.blanco );
    label.setOnClickListener ( new View.OnClickListener ()
    {
      public void onClick ( View v )
      {
        if ( target ) rule.setTarget3 ( code );
        else rule.setAmount ( code );
        detach ();
        ((ChordBarEditor) rule.getOwner ().getPanel ()).refreshTransitions ();
      }
    } );
    return label;
  } // createOption


  @Override
  public void createView ()
  {
    buttons.display.hide ();
    NoteShiftEffect rule = (NoteShiftEffect) data;
    ContentView menu = new ContentView ( activity );
    menu.layout.setUnits ( (float) ( VerticalAlphaSound.unitSize-2 ) );
    menu.setBack ( "bg_blue" );
    if ( rule.getLastValue () == 1 )
    {
      for ( int i = 0; i < MessageRanges.rangeOneCodes.length; i++ )
        menu.add ( createOption ( rule, MessageRanges.rangeOneCodes[i] ) );
      // Tracks are counted from 1 (ChordSequencer.getStepAt).
      for ( int n = 1; n <= rule.getOwner ().getSong ().getStepCount (); n++ )
        menu.add ( createOption ( rule, n ) );
    }
    else
    {
      for ( int i = 0; i < MessageRanges.rangeTwoCodes.length; i++ )
        menu.add ( createOption ( rule, MessageRanges.rangeTwoCodes[i] ) );
      for ( int n = 1; n <= 9; n++ )
        menu.add ( createOption ( rule, MessageRanges.shiftToMidRange ( n ) ) );
      for ( int n = 1; n <= 9; n++ )
        menu.add ( createOption ( rule, MessageRanges.shiftToHighRange ( n ) ) );
    }
    list.add ( menu );
  } // createView

} // NoteShiftMenu
