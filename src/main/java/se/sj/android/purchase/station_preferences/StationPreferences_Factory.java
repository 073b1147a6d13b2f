/*
 * Builds a StationPreferences for Dagger: get takes a Context from the stored provider and passes
 * it to newInstance, which calls the constructor directly. Each get call therefore makes a new
 * StationPreferences, with no caching in this class.
 */
package se.sj.android.purchase.station_preferences;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StationPreferences_Factory implements Factory<StationPreferences> {
  private final Provider<Context> contextProvider;

  public StationPreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public StationPreferences get() {
    return newInstance(contextProvider.get());
  }

  public static StationPreferences_Factory create(Provider<Context> contextProvider) {
    return new StationPreferences_Factory(contextProvider);
  }

  public static StationPreferences newInstance(Context context) {
    return new StationPreferences(context);
  }
}
