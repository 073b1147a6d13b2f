/*
 * Builds a JourneyPreferences from a Context and an OldPreferences, each taken from its provider
 * only at the moment get() runs, not when the factory is made.
 */
package se.sj.android.ticket.shared.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JourneyPreferences_Factory implements Factory<JourneyPreferences> {
  private final Provider<Context> contextProvider;

  private final Provider<OldPreferences> oldPreferencesProvider;

  public JourneyPreferences_Factory(Provider<Context> contextProvider,
      Provider<OldPreferences> oldPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.oldPreferencesProvider = oldPreferencesProvider;
  }

  @Override
  public JourneyPreferences get() {
    // Each call constructs a new JourneyPreferences and asks both providers again, so whether
    // instances are shared depends on how those providers were bound.
    return newInstance(contextProvider.get(), oldPreferencesProvider.get());
  }

  public static JourneyPreferences_Factory create(Provider<Context> contextProvider,
      Provider<OldPreferences> oldPreferencesProvider) {
    return new JourneyPreferences_Factory(contextProvider, oldPreferencesProvider);
  }

  public static JourneyPreferences newInstance(Context context, OldPreferences oldPreferences) {
    return new JourneyPreferences(context, oldPreferences);
  }
}
