/*
 * Lets the user pick one criterion code for an object handed in as data. createView builds a
 * column and has the subclass call addOption once per code; each option compares its code with
 * current() to show the selection, and its click runs pick, detach and updatePanel in that order.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

import com.tortavel.android.deepware.brainwaves.lite.R;
import com.tortavel.android.deepware.brainwaves.util.ContentView;

/**
 * Base of the dialog boxes that pick a criterion code: one option per code, the current one
 * shown selected; a click stores the code, closes the dialog and refreshes the edited panel.
 */
public abstract class CriteriaMenu
  extends PresetsMenu
{

  /** The column of options. */
  ContentView menu;

  /**
   * Constructor.
   *
   * @param owner A valid VerticalAlphaSound object.
   * @param title The title of the menu.
   */
  public CriteriaMenu ( VerticalAlphaSound owner, String title )
  {
    super ( owner, title );
  } // CriteriaMenu


  /** The code the edited object holds now. */
  abstract int current ();

  /** The label of a code. */
  abstract String label ( int code );

  /** Stores a picked code in the edited object. */
  abstract void pick ( int code );

  /** Refreshes the panel of the edited object once the dialog is closed (data is then null). */
  abstract void updatePanel ( Object edited );

  /** Adds the options, with addOption. */
  abstract void addOptions ();


  /**
   * Adds the option for a code.
   */
  void addOption ( final int code )
  {
    // data is captured now because the click later calls detach before updatePanel, and data is
    // null by then.
    final Object edited = data;
    HelpTextButton label = new HelpTextButton ( sound );
    // The current criterion is shown selected.
    if ( code == current () ) label.showEnabled ();
    else label.showNeutral ();
    label.setText ( label ( code ) );
    label.textController.applyTypeface ( VerticalAlphaSound.mainFont );
    label.textController.setTextColorResource ( R.color.blanco );
    label.setOnClickListener ( new View.OnClickListener ()
    {
      public void onClick ( View v )
      {
        // pick comes before detach, while data still holds the edited object that subclasses write
        // to.
        pick ( code );
        detach ();
        updatePanel ( edited );
      }
    } );
    menu.addChild ( label );
  } // addOption


  @Override
  public void createView ()
  {
    // The usual buttons are hidden, since choosing an option already closes the dialog.
    buttons.visibilityController.makeGone ();
    menu = new ContentView ( sound );
    menu.sizer.setWidthRatio ( (float) ( VerticalAlphaSound.unitSize-2 ) );
    menu.setBack ( "bg_blue" );
    // menu must exist before addOptions, because addOption adds each label to it.
    addOptions ();
    list.addChild ( menu );
  } // createView

} // CriteriaMenu
