package com.tortavel.android.deepware.brainwaves.core;

import com.tortavel.android.deepware.brainwaves.lite.R;
import com.tortavel.android.deepware.brainwaves.util.ContentView;

/**
 * This class handles the dialog box used to add a transition
 * rule to a list of such rules (e.g. scalar rotation, transposition).
 */
public class TransitionRulesMenu
  extends PresetsMenu  
{
  /**
   * Constructor.
   *
   * @param owner A valid VerticalAlphaSound object.
   * @param title The title of the menu.
   */
  public TransitionRulesMenu ( VerticalAlphaSound owner, String title )
  {
    super ( owner, title );
  } // TransitionRulesMenu

  
  /**
   * target is the chain the new rule joins. fun should be a NEW code of
   * TransitionRuleClickListener.
   */
  public HelpTextButton createOption ( EffectChain target, String name, int action )
  {
    HelpTextButton label = new HelpTextButton ( sound );
    label.showNeutral ();
    label.setText ( name );
    label.textController.applyTypeface ( VerticalAlphaSound.mainFont );
    label.textController.setTextColorResource ( R.color.blanco );
    label.setOnClickListener ( new TransitionRuleClickListener ( this, target, action ) );
    return label;
  } // createOption
  
  
  @Override
  public void createView ()
  {
    // Hides the preset toggle row from the base layout, since this menu only lists rule types.
    buttons.visibilityController.makeGone ();
    // The menu's data must be an EffectChain, or this cast fails.
    EffectChain chain = (EffectChain) data;
    
    ContentView menu = new ContentView ( sound );
    menu.sizer.setWidthRatio ( (float) ( VerticalAlphaSound.unitSize-2 ) );
    menu.setBack ( "bg_blue" );
    // Option order on screen is set here and is independent of the NEW values.
    menu.addChild ( createOption ( chain, sound.getString ( R.string.transition_name_chord_mutation ),
                              TransitionRuleClickListener.NEW_MUTATION ) );
    menu.addChild ( createOption ( chain, sound.getString ( R.string.transition_name_tonal_shift ), TransitionRuleClickListener.NEW_ROTATE ) );
    menu.addChild ( createOption ( chain, sound.getString ( R.string.transition_name_chromatic_shift ), TransitionRuleClickListener.NEW_TRANSPOSE ) );
    menu.addChild ( createOption ( chain, sound.getString ( R.string.transition_name_note_shift ), TransitionRuleClickListener.NEW_SHIFT ) );
    list.addChild ( menu );
  } // createView

} // TransitionRulesMenu
