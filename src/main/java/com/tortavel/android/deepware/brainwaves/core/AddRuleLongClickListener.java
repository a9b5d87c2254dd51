/*
 * Opens the transition rule dialog when the add rule button of a ChordBarEditor is held, handing
 * it the editor's transitionHolder. The editor's sound and holder are read at each press, not when
 * the listener is built.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

/**
 * This class handles long clicks on the add transition rule button.
 */
class AddRuleLongClickListener
  implements View.OnLongClickListener
{
  /** The instance of the containing class. */
  final ChordBarEditor editor;
  
  /**
   * Constructor.
   *
   * @param e The ChordBarEditor object.
   */
  AddRuleLongClickListener ( ChordBarEditor e )
  { this.editor = e; }
  
  /**
   * Opens the rule menu for this editor's chain.
   */
  public boolean onLongClick ( View v )
  {
    editor.sound.transitionDialog.attach ( editor.transitionHolder );
    // Returning true consumes the long press, so Android does not also deliver a click.
    return true;
  } // onLongClick

} // AddRuleLongClickListener
