package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

import com.tortavel.android.deepware.brainwaves.lite.R;

/**
 * This class handles creating new <em>Transitions</em> rules (and adding them to an
 * existing {@link EffectChain}).
 */
public class TransitionRuleClickListener
  implements View.OnClickListener
{
  // Option values.
  public static final int NEW_SHIFT         = 3;
  /**
   * These codes only need to be distinct. The menu decides their order.
   */
  public static final int NEW_TRANSPOSE     = 2;
  public static final int NEW_MUTATION      = 4;
  public static final int NEW_ROTATE        = 1;
  
  /** The object that called the constructor. */
  final TransitionRulesMenu menu;

  /** The {@link EffectChain} rule list whose rule set is modified. */
  EffectChain chain;

  /** The function to execute when this labels is clicked. */
  int action = 0;
  
  /**
   * Constructor.
   *
   * @param menu The object that will call this class.
   * @param chain A {@link EffectChain} object to edit.
   * @param action One of the <em>NEW</em> constants to create a specific new transition rule.
   */
  public TransitionRuleClickListener ( TransitionRulesMenu menu, EffectChain chain, int action )
  {
    this.menu = menu;
    this.chain = chain;
    this.action = action;
  } // TransitionRuleClickListener

  
  public void onClick ( View v )
  {
    switch ( action )
    {
      case NEW_ROTATE :
      {
        // Each new rule gets its chain in the constructor and is then appended with addEffect.
        RotateEffect rotate = new RotateEffect ( chain );
        chain.addEffect ( rotate );
        menu.sound.postMessage ( R.string.message_transition_added_scalar_transposition, 0 );
        break;
      } // NEW_ROTATE
      
      case NEW_TRANSPOSE :
      {
        TransposeEffect transpose = new TransposeEffect ( chain );
        chain.addEffect ( transpose );
        menu.sound.postMessage ( R.string.message_transition_added_chromatic_transposition, 0 );
        break;
      } // NEW_TRANSPOSE
  
      case NEW_SHIFT :
      {
        NoteShiftEffect shift = new NoteShiftEffect ( chain );
        chain.addEffect ( shift );
        menu.sound.postMessage ( R.string.message_transition_added_note_transposition, 0 );
        break;
      } // NEW_SHIFT

      case NEW_MUTATION :
      {
        ChordMutationEffect mutation = new ChordMutationEffect ( chain );
        chain.addEffect ( mutation );
        menu.sound.postMessage ( R.string.message_transition_added_chord_mutation, 0 );
        break;
      } // NEW_MUTATION
      
      default : break;      
    }
    
    // Runs for every code, including unknown ones. The chain's panel must be a ChordBarEditor, and
    // its list is rebuilt so the new rule appears.
    menu.detach ();
    chain.getEditor ().refreshTransitions ();
  } // onClick
    
} // TransitionRuleClickListener
