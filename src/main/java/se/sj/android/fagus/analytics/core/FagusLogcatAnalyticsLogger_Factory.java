/*
 * Builds FagusLogcatAnalyticsLogger from Preferences, which get() fetches from its provider on
 * every call. create() wraps a provider, and newInstance() takes the Preferences directly.
 */
package se.sj.android.fagus.analytics.core;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.preferences.Preferences;

public final class FagusLogcatAnalyticsLogger_Factory implements Factory<FagusLogcatAnalyticsLogger> {
  private final Provider<Preferences> preferencesProvider;

  public FagusLogcatAnalyticsLogger_Factory(Provider<Preferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public FagusLogcatAnalyticsLogger get() {
    // Each call builds a new logger, so any sharing between the Adobe and Firebase wrappers must
    // come from how the provider is wired, not from this factory.
    return newInstance(preferencesProvider.get());
  }

  public static FagusLogcatAnalyticsLogger_Factory create(Provider<Preferences> preferencesProvider) {
    return new FagusLogcatAnalyticsLogger_Factory(preferencesProvider);
  }

  public static FagusLogcatAnalyticsLogger newInstance(Preferences preferences) {
    return new FagusLogcatAnalyticsLogger(preferences);
  }
}
