/*
 * Reuses PresetsMenu as a three-choice dialog: createView hides the inherited button row and adds
 * a blue block of option labels built by createOption. Each label carries a
 * NewMachineOptionClickListener holding one NEW code, and that listener adds the matching track to
 * the engine, closes this menu and refreshes the grid. The menu keeps no selection of its own.
 */
package com.tortavel.android.deepware.brainwaves.core;

import com.tortavel.android.deepware.brainwaves.lite.R;
import com.tortavel.android.deepware.brainwaves.util.ContentView;

/**
 * This class displays the menu for adding a new machine.
 */
public class NewMachineMenu
  extends PresetsMenu  
{
  /**
   * Constructor.
   *
   * @param owner A valid VerticalAlphaSound object.
   * @param title The title of the menu.
   */
  public NewMachineMenu ( VerticalAlphaSound owner, String title )
  {
    super ( owner, title );
  } // NewMachineMenu

  
  /**
   * action should be one of the NEW constants of NewMachineOptionClickListener. Any other value gives a
   * label whose click only closes the menu.
   */
  public HelpTextButton createOption ( String name, int action )
  {
    HelpTextButton label = new HelpTextButton ( sound );
    // The neutral look keeps clicks live, and the listener set below is remembered by
    // HelpTextButton.
    label.showNeutral ();
    label.setText ( name );
    label.textController.applyTypeface ( VerticalAlphaSound.mainFont );
    label.textController.setTextColorResource ( R.color.blanco );
    label.setOnClickListener ( new NewMachineOptionClickListener ( this, action ) );
    return label;
  } // createOption
  
  
  @Override
  public void createView ()
  {
    // Hides the preset toggle row built by PresetsMenu, leaving only the three options.
    buttons.visibilityController.makeGone ();
    
    ContentView menu = new ContentView ( sound );
    // Two units narrower than the standard width unitSize.
    menu.sizer.setWidthRatio ( (float) ( VerticalAlphaSound.unitSize-2 ) );
    menu.setBack ( "bg_blue" );
    // Option order on screen is set here, not by the constant values.
    menu.addChild ( createOption ( sound.getString ( R.string.word_Noise ), NewMachineOptionClickListener.NEW_NOISE ) );
    menu.addChild ( createOption ( sound.getString ( R.string.word_Click ), NewMachineOptionClickListener.NEW_CLICK ) );
    menu.addChild ( createOption ( sound.getString ( R.string.word_Chord ), NewMachineOptionClickListener.NEW_CHORD ) );
    list.addChild ( menu );
  } // createView

} // NewMachineMenu
