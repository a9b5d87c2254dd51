package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

import com.tortavel.android.deepware.brainwaves.util.OnProgressChangeListener;

/**
 * This class handles whenever the user changes the chord bar length via
 * its slider.
 */
class BarLengthProgressListener
  implements OnProgressChangeListener
{
  /** The ChordBarEditor object that is currently expanded. */
  final ChordBarEditor editor;
  
  /**
   * Constructor.
   *
   * @param e The ChordBarEditor object that is currently expanded.
   */
  BarLengthProgressListener ( ChordBarEditor e )
  { this.editor = e; }
  
  
  /**
   * Writes to the song only while the slider is enabled. The text is refreshed either way.
   */
  @Override
  public void onProgressChanged ( View sender, int progress )
  {
    // Change the bar length to reflect the slider in real time.
    if ( editor.barLengthSlider.isFromUser () )
    {
      float length = editor.barLengthSlider.getValueFromProgress ();
      
      editor.transitionHolder.getSong ().setBarLength ( length );
    }
    
    // Shows the song's stored length rather than the raw slider value, so the text matches what
    // the song kept.
    editor.barLengthSlider.setProgressText ( editor.transitionHolder.getSong ().getBarLength ()+"" );
  } // onProgressChanged
  
} // BarLengthProgressListener
