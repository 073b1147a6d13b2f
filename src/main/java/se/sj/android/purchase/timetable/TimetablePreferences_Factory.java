/*
 * Builds a TimetablePreferences for Dagger: get takes a Context from the stored provider and
 * passes it to newInstance, which calls the constructor directly. Each get call therefore makes a
 * new TimetablePreferences, with no caching in this class.
 */
package se.sj.android.purchase.timetable;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimetablePreferences_Factory implements Factory<TimetablePreferences> {
  private final Provider<Context> contextProvider;

  public TimetablePreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TimetablePreferences get() {
    return newInstance(contextProvider.get());
  }

  public static TimetablePreferences_Factory create(Provider<Context> contextProvider) {
    return new TimetablePreferences_Factory(contextProvider);
  }

  public static TimetablePreferences newInstance(Context context) {
    return new TimetablePreferences(context);
  }
}
