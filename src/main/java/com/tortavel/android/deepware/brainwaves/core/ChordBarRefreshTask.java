package com.tortavel.android.deepware.brainwaves.core;

/**
 * This task refreshes the bar counter of a {@link ChordBarEditor}.
 */
public class ChordBarRefreshTask
  implements Runnable
{
  /**
   * Constructor.
   *
   * @param e The editor object to refresh.
   */
  public ChordBarRefreshTask ( ChordBarEditor e )
  { this.editor = e; }
  
  /**
   * Only updates the counter text. It touches a view, so it must run on the UI thread.
   */
  public void run ()
  { editor.refreshCounter (); }

  /** The editor to update. */
  final ChordBarEditor editor;
} // ChordBarRefreshTask
