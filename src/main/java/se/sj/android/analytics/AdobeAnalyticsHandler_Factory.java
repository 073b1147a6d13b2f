/*
 * Supplies AdobeAnalyticsHandler instances from a LogcatAnalyticsLogger provider and an
 * Environment provider. The constructor only stores the providers. get resolves them and passes
 * the results to newInstance, the one place the handler constructor is called, so create with get
 * and a direct newInstance call build the handler the same way.
 */
package se.sj.android.analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.api.Environment;

public final class AdobeAnalyticsHandler_Factory implements Factory<AdobeAnalyticsHandler> {
  private final Provider<LogcatAnalyticsLogger> logcatAnalyticsLoggerProvider;

  private final Provider<Environment> environmentProvider;

  public AdobeAnalyticsHandler_Factory(Provider<LogcatAnalyticsLogger> logcatAnalyticsLoggerProvider,
      Provider<Environment> environmentProvider) {
    this.logcatAnalyticsLoggerProvider = logcatAnalyticsLoggerProvider;
    this.environmentProvider = environmentProvider;
  }

  /**
   * Nothing is cached here, so each call returns a new handler unless the caller keeps the result.
   */
  @Override
  public AdobeAnalyticsHandler get() {
    return newInstance(logcatAnalyticsLoggerProvider.get(), environmentProvider.get());
  }

  public static AdobeAnalyticsHandler_Factory create(
      Provider<LogcatAnalyticsLogger> logcatAnalyticsLoggerProvider,
      Provider<Environment> environmentProvider) {
    return new AdobeAnalyticsHandler_Factory(logcatAnalyticsLoggerProvider, environmentProvider);
  }

  public static AdobeAnalyticsHandler newInstance(LogcatAnalyticsLogger logcatAnalyticsLogger,
      Environment environment) {
    return new AdobeAnalyticsHandler(logcatAnalyticsLogger, environment);
  }
}
