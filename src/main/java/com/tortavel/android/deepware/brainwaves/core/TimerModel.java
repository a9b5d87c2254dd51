package com.tortavel.android.deepware.brainwaves.core;

/**
 * A "model" component of a timer.
 */
public class TimerModel
  extends ToggleableUnit
{
  // Constraints. All are inclusive.
  public static long maxSeconds                   = 24*60*60;
  /**
   * Callers multiply these limits by AudioSource.fallbackSampleRate.
   * maxSeconds above is one day (86400 s), minSeconds is two minutes, and the default total is twenty
   * minutes (1200 s).
   */
  public static long minSeconds                   = 120;
  public static long defaultTotalSeconds          = 60*20;
  public static long defaultMinutesLimit        = 23;
  /**
   * These static defaults are read once, when an instance is created. Changing them later does not
   * affect existing timers.
   */
  public static boolean defaultEnabled             = false;
  public static boolean defaultActive              = false;
  
  /**
   * Width of the near-end and warning windows, in seconds: 60 means one minute.
   */
  private static long windowSeconds = 60;

  private long elapsedTicks = 0;
  /**
   * Stored in ticks: the default 1200 seconds times the fallback rate.
   */
  private long totalTicks = TimerModel.defaultTotalSeconds * AudioSource.fallbackSampleRate;
  private boolean enabled = TimerModel.defaultEnabled;
  private boolean active = TimerModel.defaultActive;
  
  /**
   * Outputs the seconds elapsed (discards fractional value).
   *
   * @return The total seconds elapsed (as an integer).
   */
  public int getElapsedSeconds ()
  { return (int) (elapsedTicks / AudioSource.fallbackSampleRate); }
  
  /**
   * Sets the seconds elapsed.
   */
  public void setElapsedSeconds ( int value )
  {
    // Converts to ticks and then clamps. Elapsed is capped at total only while isActive() is true.
    elapsedTicks = value * AudioSource.fallbackSampleRate;
    clampTimes ();
  }

  public int getTotalSeconds ()
  { return (int) (totalTicks / AudioSource.fallbackSampleRate); }
  
  /**
   * Adds a number of ticks to the elapsed value.
   */
  public void addElapsedTicks ( int value )
  { elapsedTicks += value; }
  
  public long getTotalTicks ()
  { return totalTicks; }
  
  /**
   * Scales the total and elapsed tick counts by the given value divided by
   * the fallback sample rate.
   *
   * @param m The value to scale by.
   */
  public void scaleTotal ( int m )
  {
    // Scale both the elapsed and total variables.
    float scalar = (float) m/(float) AudioSource.fallbackSampleRate;
    
    // Rescales from the fallback rate to rate m. For example, m at twice the fallback rate doubles
    // both counts and keeps the same length in seconds. The compound assignment casts back to
    // long, dropping fractions of a tick. No clamping is done here.
    totalTicks *= scalar;
    elapsedTicks *= scalar;
  } // scaleTotal
  
  /**
   * Gets the elapsed ticks.
   *
   * @return The elapsed tick count.
   */
  public long getElapsedTicks ()
  { return elapsedTicks; }

  /**
   * Whether the timer is enabled.
   *
   * @return <i>true</i> if the timer is enabled, <i>false</i> otherwise
   */
  public boolean isEnabled ()
  { return enabled; }
  
  /**
   * Whether the timer is active (switched on).
   *
   * @return <i>true</i> if the timer is active and <i>false</i> otherwise.
   */
  public boolean isActive ()
  { return active; }
  
  /**
   * Sets the enabled flag, which this class keeps in its own field.
   */
  public void setEnabled ( boolean value )
  { enabled = value; }

  /**
   * Toggles the enabled flag.
   */
  public void toggleEnabled ()
  { enabled = ! enabled; }
  
  /**
   * Toggles the active flag.
   */
  public void toggleActive ()
  { active = ! active; }
  
  /**
   * Adjusts <em>elapsedTicks</em> and <em>totalTickss</em> to be within range (inclusive).
   */
  public void clampTimes ()
  {
    // Keeps total between minSeconds and maxSeconds seconds' worth of ticks. For example, subtracting
    // an hour from a twenty-minute total leaves exactly 120 seconds.
    if ( totalTicks > TimerModel.maxSeconds*AudioSource.fallbackSampleRate )
    {
      totalTicks = maxSeconds*AudioSource.fallbackSampleRate;
    }
    else if ( totalTicks < minSeconds*AudioSource.fallbackSampleRate )
    {
      totalTicks = minSeconds*AudioSource.fallbackSampleRate;
    }
    
    // Elapsed is capped only while the unit is on. When it is off, elapsed may stay above total
    // and isFinished stays true.
    if ( elapsedTicks > totalTicks && isActive () )
    {
      elapsedTicks = totalTicks;
    }
    
    // A negative elapsed value is raised to zero whatever the on state.
    if ( elapsedTicks < 0 )
    {
      elapsedTicks = 0;
    }
  } // clampTimes
  
  
  /**
   * Sets the elapsed value to zero (0).
   */
  public void resetElapsed ()
  { elapsedTicks = 0; }

  /**
   * Adds one hour to the total time count.
   */
  public void addHour ()
  {
    // Adds 3600 seconds' worth of ticks. The clamp keeps the total at one day or less.
    totalTicks += 60*60*AudioSource.fallbackSampleRate; 
    clampTimes ();
  } // addHour
  
  /**
   * Subtracts one hour to the total time count.
   */
  public void subtractHour ()
  {
    // The clamp keeps the total at two minutes or more, so a short total cannot go below that.
    totalTicks -= 60*60*AudioSource.fallbackSampleRate;
    clampTimes ();
  } // subtractHour
  
  /**
   * Adds one minute to the total time count.
   */
  public void addMinute ()
  {
    totalTicks += 60*AudioSource.fallbackSampleRate;
    clampTimes ();
  } // addMinute
  
  /**
   * Subtracts one minute to the total time count.
   */
  public void subtractMinute ()
  {
    totalTicks -= 60*AudioSource.fallbackSampleRate;
    clampTimes ();
  } // subtractMinute
  
  
  /**
   * Whether the timer has finished.
   *
   * @return <i>true</i> if the timer has finished and <i>false</i> otherwise.
   */
  public boolean isFinished ()
  { return elapsedTicks >= totalTicks; }
  
  /**
   * Whether the timer is approaching the final minute.
   *
   * @return <i>true</i> if the timer is approaching the last minute and
   *         <i>false</i> otherwise.
   */
  public boolean isNearEnd ()
  {
    // True only when enabled and the remaining time is from 0 up to, but not including, 60
    // seconds.
    boolean ret = false;
    if ( isEnabled () )
    {
      // If elapsed has run past total, the difference is negative and this reports false.
      long diff = totalTicks - elapsedTicks;
      ret = ( diff>=0 && diff< windowSeconds*AudioSource.fallbackSampleRate );
    }
    return ret;
  } // isNearEnd
  
  /**
   * Gets whether the warning should be shown in the LCD counter.
   *
   * @return <i>true</i> if the counter display should be showing the warning and <i>false</i>
   *         otherwise.
   */
  public boolean isWarning ()
  { return isActive () && elapsedTicks<windowSeconds*AudioSource.fallbackSampleRate; }
  
  /**
   * If the timer is near the end and is enabled, this method gets the fraction of the last
   * minute remaining; otherwise, it gets 1.0.
   *
   * @return The remaining fraction.
   */
  public float getRemainingFraction ()
  {
    float ret = 1.0f;
    if ( isNearEnd () )
    {
      // Return remaining time and avoid negative values.
      long diff = totalTicks - elapsedTicks;
      // For example, 15 seconds left gives 15/60 = 0.25. A difference of exactly 0 is still
      // accepted by isNearEnd and yields 0.0.
      ret = diff > 0 ? (float) diff / (windowSeconds*AudioSource.fallbackSampleRate) : 0.0f;
    }
    
    return ret;
  } // getRemainingFraction
  
  /**
   * Gives 1.0 outside the warning window. Inside it, gives the part of the first minute already
   * elapsed.
   */
  public float getWarningFraction ()
  {
    float ret = 1.0f;
    // For example, 45 seconds elapsed gives 45/60 = 0.75.
    if ( isWarning () && elapsedTicks<windowSeconds*AudioSource.fallbackSampleRate )
    {
      // Return the elapsed fraction of the first minute.
      ret = (float) elapsedTicks / (windowSeconds*AudioSource.fallbackSampleRate);
    }
    
    return ret;
  } // getWarningFraction
  
} // TimerModel
