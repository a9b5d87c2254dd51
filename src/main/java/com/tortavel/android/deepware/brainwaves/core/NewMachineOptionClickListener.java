/*
 * Click handler behind each NewMachineMenu option. action picks which source to build: a
 * ClickTrack, a NoiseTrack, or a ChordSequencer over MusicConstants.chordIntervals. The track is
 * added to the engine of the menu's owner and a confirmation is posted; then the menu is detached
 * and the grid rebuilt through onGridReady. Each case stands alone, so adding an option means a
 * new constant, a case here and a createOption call in the menu.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

import com.tortavel.android.deepware.brainwaves.lite.R;

/**
 * This class is the center of the <em>Add New Machine Dialog</em>
 * functionality.
 */
public class NewMachineOptionClickListener
  implements View.OnClickListener
{
  // Option values.
  public static final int NEW_CLICK         = 2;
  /**
   * These codes only need to be distinct. The menu decides their order.
   */
  public static final int NEW_NOISE         = 1;
  public static final int NEW_CHORD         = 3;

  /** The instance of the containing NewMachineMenu. */
  final NewMachineMenu menu;
  
  /** The function to execute when this labels is clicked. */
  int action = 0;
  
  /**
   * Constructor.
   *
   * @param parent The instance of the containing NewMachineMenu object.
   * @param action One of the <em>NEW</em> constants to create a specific new object.
   */
  public NewMachineOptionClickListener ( NewMachineMenu parent, int action )
  {
    this.menu = parent;
    this.action = action;
  } // NewMachineOptionClickListener

  
  public void onClick ( View v )
  {
    switch ( action )
    {
      case NEW_CLICK :
      {
        ClickTrack ct = new ClickTrack ();
        // Each new track is added disabled, so the user must switch it on.
        ct.setEnabled ( false );
        menu.sound.getEngine ().addTrack ( ct );
        menu.sound.postMessage ( R.string.message_transition_added_click_machine, 0 );
        break;
      }
      
      case NEW_NOISE :
      {
        NoiseTrack nr = new NoiseTrack ();
        // Needed here in particular, because the NoiseTrack constructor enables the track.
        nr.setEnabled ( false );
        menu.sound.getEngine ().addTrack ( nr );
        menu.sound.postMessage ( R.string.message_transition_added_noise_machine, 0 );
        break;
      }
      
      case NEW_CHORD :
      {
        ChordSequencer cs = new ChordSequencer ( MusicConstants.chordIntervals );
        cs.setEnabled ( false );
        menu.sound.getEngine ().addTrack ( cs );
        menu.sound.postMessage ( R.string.message_transition_added_chord_machine, 0 );
        break;
      }
      
      default : break;
    }
    
    // The menu closes and the grid is refreshed for every action, including an unknown code that
    // adds nothing.
    menu.detach ();
    // Called last, after the new track is already in the engine.
    menu.sound.onGridReady ();
  } // onClick
    
} // NewMachineOptionClickListener
