/*
 * Builds the core FagusFirebaseAnalytics wrapper from the FirebaseAnalytics SDK object and the
 * logcat logger, both taken from providers. The FagusAnalytics factory consumes this type, and the
 * logger can come from FagusLogcatAnalyticsLogger_Factory. create() and the constructor are
 * equivalent ways to get a factory. Neither touches the providers, so nothing is resolved until
 * get().
 */
package se.sj.android.fagus.analytics.core.firebase;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.fagus.analytics.core.FagusLogcatAnalyticsLogger;

public final class FagusFirebaseAnalytics_Factory implements Factory<FagusFirebaseAnalytics> {
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<FagusLogcatAnalyticsLogger> fagusLogcatAnalyticsLoggerProvider;

  public FagusFirebaseAnalytics_Factory(Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<FagusLogcatAnalyticsLogger> fagusLogcatAnalyticsLoggerProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.fagusLogcatAnalyticsLoggerProvider = fagusLogcatAnalyticsLoggerProvider;
  }

  @Override
  public FagusFirebaseAnalytics get() {
    // Both providers are asked on each call, FirebaseAnalytics first and the logger second.
    return newInstance(firebaseAnalyticsProvider.get(), fagusLogcatAnalyticsLoggerProvider.get());
  }

  public static FagusFirebaseAnalytics_Factory create(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<FagusLogcatAnalyticsLogger> fagusLogcatAnalyticsLoggerProvider) {
    return new FagusFirebaseAnalytics_Factory(firebaseAnalyticsProvider, fagusLogcatAnalyticsLoggerProvider);
  }

  public static FagusFirebaseAnalytics newInstance(FirebaseAnalytics firebaseAnalytics,
      FagusLogcatAnalyticsLogger fagusLogcatAnalyticsLogger) {
    return new FagusFirebaseAnalytics(firebaseAnalytics, fagusLogcatAnalyticsLogger);
  }
}
