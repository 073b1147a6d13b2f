/*
 * Supplies SearchTravelPassPreferences instances for Dagger, each built from the Context that the
 * stored provider returns at the moment get is called.
 */
package se.sj.android.purchase.travel_pass.search;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchTravelPassPreferences_Factory implements Factory<SearchTravelPassPreferences> {
  private final Provider<Context> contextProvider;

  public SearchTravelPassPreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SearchTravelPassPreferences get() {
    // The Context is fetched on every call, not once in the constructor, so each result uses
    // whatever the provider returns at that time.
    return newInstance(contextProvider.get());
  }

  public static SearchTravelPassPreferences_Factory create(Provider<Context> contextProvider) {
    return new SearchTravelPassPreferences_Factory(contextProvider);
  }

  public static SearchTravelPassPreferences newInstance(Context context) {
    return new SearchTravelPassPreferences(context);
  }
}
