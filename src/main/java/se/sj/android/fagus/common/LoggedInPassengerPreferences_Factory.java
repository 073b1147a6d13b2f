/*
 * Supplies LoggedInPassengerPreferences to Dagger, built from an Android Context that the stored
 * provider yields when get() runs.
 */
package se.sj.android.fagus.common;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoggedInPassengerPreferences_Factory implements Factory<LoggedInPassengerPreferences> {
  private final Provider<Context> contextProvider;

  public LoggedInPassengerPreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LoggedInPassengerPreferences get() {
    return newInstance(contextProvider.get());
  }

  public static LoggedInPassengerPreferences_Factory create(Provider<Context> contextProvider) {
    return new LoggedInPassengerPreferences_Factory(contextProvider);
  }

  /**
   * Direct construction path: it takes an already resolved Context and returns a new object on
   * every call.
   */
  public static LoggedInPassengerPreferences newInstance(Context context) {
    return new LoggedInPassengerPreferences(context);
  }
}
