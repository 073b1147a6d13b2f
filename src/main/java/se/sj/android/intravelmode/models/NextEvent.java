/*
 * Immutable value for the journey's next event: its time, the next stop's name, a NextEventType
 * code and an optional count of minutes left.
 */
package se.sj.android.intravelmode.models;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

import se.sj.android.journey.models.SimpleTime;

@AutoValue
public abstract class NextEvent {
  public abstract SimpleTime time();

  /**
   * Null when no count is given, and create passes null through unchanged.
   */
  @Nullable
  public abstract Integer minutesLeft();

  public abstract String nextStop();

  @NextEventType
  public abstract int type();

  public static NextEvent create(SimpleTime time, Integer minutesLeft, String nextStop, @NextEventType int nextEvent) {
    return new AutoValue_NextEvent(time, minutesLeft, nextStop, nextEvent);
  }
}
