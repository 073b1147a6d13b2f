/*
 * Creates LogcatAnalyticsLogger from Preferences, its only dependency, which it reads from the
 * provider each time get is called. The other factories here use this type as a constructor
 * argument for DataLayer, AdobeAnalyticsHandler, FirebaseAnalyticsHandler, AnalyticsWrapper and
 * UserDataLayerManager.
 */
package se.sj.android.analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.preferences.Preferences;

public final class LogcatAnalyticsLogger_Factory implements Factory<LogcatAnalyticsLogger> {
  private final Provider<Preferences> preferencesProvider;

  public LogcatAnalyticsLogger_Factory(Provider<Preferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LogcatAnalyticsLogger get() {
    return newInstance(preferencesProvider.get());
  }

  public static LogcatAnalyticsLogger_Factory create(Provider<Preferences> preferencesProvider) {
    return new LogcatAnalyticsLogger_Factory(preferencesProvider);
  }

  public static LogcatAnalyticsLogger newInstance(Preferences preferences) {
    return new LogcatAnalyticsLogger(preferences);
  }
}
