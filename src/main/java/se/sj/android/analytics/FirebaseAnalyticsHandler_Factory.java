/*
 * Builds FirebaseAnalyticsHandler from a provider of the Firebase SDK's FirebaseAnalytics object
 * and a LogcatAnalyticsLogger provider. The FirebaseAnalytics instance is not fetched when the
 * factory is created. It is fetched only when get runs and is then handed straight to the
 * handler's constructor through newInstance.
 */
package se.sj.android.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseAnalyticsHandler_Factory implements Factory<FirebaseAnalyticsHandler> {
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<LogcatAnalyticsLogger> logcatAnalyticsLoggerProvider;

  public FirebaseAnalyticsHandler_Factory(Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<LogcatAnalyticsLogger> logcatAnalyticsLoggerProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.logcatAnalyticsLoggerProvider = logcatAnalyticsLoggerProvider;
  }

  /**
   * Each call asks both providers again, so the handler gets whatever FirebaseAnalytics instance
   * the provider returns at that moment.
   */
  @Override
  public FirebaseAnalyticsHandler get() {
    return newInstance(firebaseAnalyticsProvider.get(), logcatAnalyticsLoggerProvider.get());
  }

  public static FirebaseAnalyticsHandler_Factory create(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<LogcatAnalyticsLogger> logcatAnalyticsLoggerProvider) {
    return new FirebaseAnalyticsHandler_Factory(firebaseAnalyticsProvider, logcatAnalyticsLoggerProvider);
  }

  public static FirebaseAnalyticsHandler newInstance(FirebaseAnalytics firebaseAnalytics,
      LogcatAnalyticsLogger logcatAnalyticsLogger) {
    return new FirebaseAnalyticsHandler(firebaseAnalytics, logcatAnalyticsLogger);
  }
}
