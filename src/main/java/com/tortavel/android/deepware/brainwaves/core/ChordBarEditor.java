package com.tortavel.android.deepware.brainwaves.core;

import com.tortavel.android.deepware.brainwaves.lite.R;
import com.tortavel.android.deepware.brainwaves.util.ContentView;
import com.tortavel.android.deepware.brainwaves.util.HorizontalLinearLayout;

import java.util.List;

/**
 * This class handles the editor of chord progression measures.
 */
public class ChordBarEditor
  extends ModulePanel
{
  /**
   * The rule chain this editor shows. It is the same object as the ToggleableUnit passed in, so
   * that argument must be an EffectChain.
   */
  public EffectChain transitionHolder;
  
  EditableNumberControl barLengthSlider;

  ContentView transitionList;
  
  /** The widget that contains the bar counter. */
  HelpLcdText barCounter;
  
  /**
   * The class constructor.
   *
   * @param sound A reference to a valid instance of VerticalAlphaSound.
   * @param chain A reference to an EffectChain object to edit.
   * @param width The width of the panel, in grid squares.
   */
  public ChordBarEditor ( VerticalAlphaSound sound, ToggleableUnit chain,
                          float width )
  {
    super ( sound, chain, width );
    transitionHolder = (EffectChain) chain;
    onButton.setHelp ( R.string.help_chord_changes_on_off );
    
    // Bar length section.
    barLengthSlider = new EditableNumberControl ( sound, 1.0f, 2.0f, width-6 );
    barLengthSlider.setIconGraphicResource ( "icon_transition" );
    barLengthSlider.setThumbGraphicResource ( "thumb_seconds" );
    barLengthSlider.setLogRange ( 0.25f, 6.0f, 60.0f );
    barLengthSlider.setHelp ( R.string.help_chord_bar_length );
    barLengthSlider.setOnProgressChangeListener ( new BarLengthProgressListener ( this  ) );
    barLengthSlider.setOnEditionListener ( new BarLengthEditionListener ( this ) );
    OctogonalAddRemoveButton addButton = new OctogonalAddRemoveButton ( sound );
    addButton.showAddIcon ();
    // The add button reacts only to a long press, and only when rules are editable. Otherwise it
    // is shown disabled with no listener.
    if ( VerticalAlphaSound.editing )
    {
      addButton.showNeutral ();
      addButton.setOnLongClickListener ( new AddRuleLongClickListener ( this ) );
    }
    else addButton.showDisabled ();
    
    // deployButton and onButton come from ModulePanel and must already exist when this runs.
    headerRow.addChild ( barLengthSlider ).addChild ( deployButton ).addChild ( this.onButton );
    
    // Transition rule list (empty).
    transitionList = new ContentView ( sound );
    transitionList.sizer.applyWrapContent ();
    transitionList.gravityHelper.centerContent ();
    
    // Buttons area.
    HorizontalLinearLayout buttonRow = new HorizontalLinearLayout ( sound );
    buttonRow.sizer.applyWrapContent ();
    buttonRow.gravityHelper.centerContent ();
    barCounter = new HelpLcdText ( sound );
    barCounter.sizer.setSize ( 3.0f, 1.0f );
    barCounter.setBlue ();
    barCounter.setHelp ( R.string.help_chord_bar_counter );
    HelpIconButton resetButton = new HelpIconButton ( sound );
    resetButton.setFront ( "icon_reset" );
    resetButton.showNeutral ();
    resetButton.setHelp ( R.string.help_chord_bar_counter_reset );
    resetButton.setOnClickListener ( new ChordBarResetListener ( this ) );
    HelpButton barIcon = new HelpButton ( sound );
    barIcon.sizer.setSize ( 1.5f, 1.0f );
    barIcon.setFront ( "icon_bar_number" );
    barIcon.setHelp ( R.string.help_chord_bar_counter );
    TipButton stepIcon = new TipButton ( sound, "icon_step" );
    stepIcon.setHelp ( R.string.help_chord_add_transition_rule );
    buttonRow.addChild ( barIcon ).addChild ( barCounter ).addChild ( resetButton )
      .addSpacer ( (int) (sound.spacing*3.5f) ).addChild ( stepIcon ).addChild ( addButton );

    contentBlock.addChild ( buttonRow ).addSpacer ( sound.divider ).addChild ( transitionList );
    contentBlock.setBack ( VerticalAlphaSound.getMachineBackground ( transitionHolder ) );
    // Fills the list, counter and slider once the views above exist.
    onExpanded ();
  } // ChordBarEditor
  
  
  /**
   * Empties and refreshes the transition rule list.
   */
  public void refreshTransitions ()
  {
    // Drops every old rule view and builds a fresh panel for each rule. An empty chain leaves the
    // list empty.
    transitionList.removeAllViews ();
    List<StepCondition> rules = transitionHolder.getEffects ();
    for ( int lc=0; lc<rules.size (); ++lc )
    {
      // Must set the selected flag so that they aren't toggled
      // by clicking in any item in the list.
      rules.get ( lc ).setSelected ( true );
      TransitionRulePanel rulePanel = sound.createRulePanel ( rules.get ( lc ) );
      // Links each rule to its new panel, so later lookups reach the current view and not a
      // discarded one.
      rules.get ( lc ).setPanel ( rulePanel );
      transitionList.addChild ( rulePanel.getView () );
    }
  } // refreshTransitions
  
  
  /**
   * Refreshes the bar counter.
   */
  public void refreshCounter ()
  {
    // ChordBarRefreshTask wraps this call so it can run as a Runnable.
    barCounter.setText ( transitionHolder.getSong ().getChordCount ()+"" );
  } // refreshCounter
  
  
  /**
   * Updates the values shown in the bar length slider.
   */
  public void refreshSlider ()
  {
    // The thumb and the text both come from the song's stored length, so the slider shows what the
    // song holds.
    barLengthSlider.setProgressFromValue ( transitionHolder.getSong ().getBarLength () );
    float length = transitionHolder.getSong ().getBarLength ();
    barLengthSlider.setProgressText ( length+"" );
  } // refreshSlider
  
  
  @Override
  public void onExpanded ()
  {
    // Rebuilds everything the editor shows. The constructor also calls this at the end.
    refreshTransitions ();
    refreshCounter ();
    refreshSlider ();
    refreshState ();
  } // onExpanded

} // ChordBarEditor
