package com.tortavel.android.deepware.brainwaves.core;

import android.view.Gravity;

import com.tortavel.android.deepware.brainwaves.lite.R;
import com.tortavel.android.deepware.brainwaves.util.ContentView;
import com.tortavel.android.deepware.brainwaves.util.HorizontalLinearLayout;
import com.tortavel.android.deepware.brainwaves.util.StyledTextView;
import com.tortavel.android.deepware.brainwaves.util.VerticalAutoScroll;

/**
 * This is the base class for menus such as preset lists.
 */
public class PresetsMenu
  extends ViewWidget
{
  /** The container view that holds all the other views. */
  ContentView content;
  
  /** A reference to a text widget that holds a dialog title. */
  StyledTextView header;
  
  /** A container view for the factory and user presets buttons. */
  HorizontalLinearLayout buttons;
  
  /** A vertical scroller. */
  VerticalAutoScroll scroller;
  
  /** The widget so that the menu items are stacked vertically. */
  ContentView list;
          
  /** A reference to the VerticalAlphaSound object that created this dialog. */
  final VerticalAlphaSound sound;
  
  /**
   * The class constructor.
   *
   * @param owner A valid VerticalAlphaSound object.
   * @param title The window title.
   */
  public PresetsMenu ( VerticalAlphaSound owner, String title )
  {
    // The menu is placed on the activity's overlay.
    super ( owner.overlayFrame, title );
    sound = owner;
  } // PresetsMenu


  /**
   * Creates a button to allow the user to show or hide user presets in the
   * list.
   *
   * @param userShown A flag for whether user presets are currently shown.
   * @return The HelpIconButton widget.
   */
  public HelpIconButton createUserPresetsButton ( boolean userShown )
  {
    HelpIconButton button = new HelpIconButton ( sound );
    button.setFront ( "icon_user_presets" );
    
    if ( userShown )
    {
      button.showEnabled ();
    }
    else
    {
      button.showNeutral ();
    }
    
    // The listener keeps the state from build time, so the button must be rebuilt after each
    // toggle to stay in step.
    button.setOnClickListener ( new UserPresetsToggleListener ( this, userShown ) );
    button.setHelp ( R.string.help_shows_hides_user_defined_presets );
    return button;
  } // createUserPresetsButton


  /**
   * Creates a label item for the list.
   *
   * @param name The string resource of the item text.
   * @return The widget.
   */
  public HelpTextButton createPraiseItem ( int name )
  {
    HelpTextButton view = new HelpTextButton ( sound, VerticalAlphaSound.unitSize, -1.0f );
    view.textController.setTextFromResource ( name );
    view.textGravity.centerText ();
    view.showEnabled ();
    view.paddingController.setAllPadding ( sound.padding );
    // Every preset item opens the same page, whatever its text.
    view.setOnClickListener ( new PraiseClickListener ( this ) );
    return view;
  } // createPraiseItem


  /**
   * Creates a button to allow the user to show or hide factory presets in the
   * list.
   *
   * @param factoryShown A flag for whether factory presets are currently shown.
   * @return The widget.
   */
  public HelpIconButton createFactoryPresetsButton ( boolean factoryShown )
  {
    HelpIconButton button = new HelpIconButton ( sound );
    button.setFront (  "icon_factory_presets" );
    
    if ( factoryShown )
    {
      button.showEnabled ();
    }
    else
    {
      button.showNeutral ();
    }
    
    // The listener keeps the state from build time, so the button must be rebuilt after each
    // toggle to stay in step.
    button.setOnClickListener ( new FactoryPresetsToggleListener ( this, factoryShown ) );
    button.setHelp ( R.string.help_show_hides_factory_presets );
    return button;
  } // createFactoryPresetsButton


  public void setHeaderTitle ( String selection )
  {
    // The title is stored first because the header reads it back through getTitle.
    setTitle ( selection );
    header.setText ( getTitle () );
  }
  

  @Override
  public void createView ()
  {
    // Code in descendants.
  } // createView


  @Override
  public void prepareView ()
  {
    sound.showTip ( 7 );
    view = new ContentView ( sound );
    view.gravityHelper.setGravity ( Gravity.TOP | Gravity.CENTER_HORIZONTAL );
    view.sizer.applyMatchParent ();
    // Clickable so touches on the backdrop are consumed here instead of reaching the views
    // beneath.
    view.setClickable ( true );
    view.sizer.setBackgroundRes ( R.color.fondo_semi_transparente );
    content = new ContentView ( sound );

    // Setup preset item list handling.
    list = new ContentView ( sound );
    
    header = new StyledTextView ( sound );
    scroller = new VerticalAutoScroll ( sound );
    buttons = new HorizontalLinearLayout ( sound );
    // Sets up the layout of each part.
    content.sizer.applyMatchWidthWrap ();
    content.gravityHelper.setGravity ( Gravity.TOP | Gravity.CENTER_HORIZONTAL );
    buttons.sizer.setSize ( VerticalAlphaSound.unitSize, 1.0f );
    buttons.gravityHelper.centerContent ();
    scroller.sizer.applyMatchWidthWrap (); 
    scroller.setFillViewport ( false );
    list.sizer.applyMatchWidthWrap ();
    list.gravityHelper.setGravity ( Gravity.TOP | Gravity.CENTER_HORIZONTAL );
    header.sizer.setSize ( VerticalAlphaSound.unitSize, 1.0f );
    header.textController.applyTypeface ( BrainwaveActivity.mainFont );
    header.textController.makeBold ();
    header.textController.setTextColorResource ( R.color.blanco );
    header.textGravity.centerText ();
    header.setText ( getTitle () );
    // The margin, header and toggle row go first. Subclasses append their items to list after
    // these in createView.
    list.addSpacer ( sound.margin ).addChild ( header ).addChild ( buttons );
    scroller.addView ( list );
    content.addChild ( scroller );    
    view.addChild ( content );
    // Padding goes after the toggle row, ahead of any items added later.
    list.addSpacer ( sound.padding );
  } // prepareView


  @Override
  public void updateView ()
  {
    // Appends spacing on every call, so each call adds more space.
    list.addSpacer ( sound.spacing*2 );
  } // updateView

} // PresetsMenu
