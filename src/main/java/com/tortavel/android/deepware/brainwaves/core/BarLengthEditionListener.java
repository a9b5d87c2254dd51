package com.tortavel.android.deepware.brainwaves.core;

/**
 * This class handles the edit box of the chord bar length slider.
 */
class BarLengthEditionListener
  implements EditionListener
{
  /** The ChordBarEditor object that is currently expanded. */
  final ChordBarEditor editor;
  
  /**
   * Constructor.
   *
   * @param e The class instance.
   */
  BarLengthEditionListener ( ChordBarEditor e )
  { this.editor = e; }
  

  /**
   * Handles the end of the edition of a <em>Chord Bar Length</em> slider
   * item.
   */
  @Override
  public void onEditionDone ()
  {
    // Set the slider to the current bar length.
    float length = editor.transitionHolder.getSong ().getBarLength ();
    // Reads the length back from the song rather than using the typed value, so the thumb and text
    // match whatever setBarLength stored.
    editor.barLengthSlider.setProgressFromValue ( length );
    
    // Sync the text the slider shows with the entered value.
    editor.barLengthSlider.setProgressText ( length+"" );
  } // onEditionDone

  
  /**
   * Sets the bar length to the value entered.
   *
   * @param value The value entered.
   */
  @Override
  public void onValueEntered ( float value )
  {
    // Only stores the value. The slider is brought in line in onEditionDone.
    editor.transitionHolder.getSong ().setBarLength ( value );
  } // onValueEntered
  
} // BarLengthEditionListener
