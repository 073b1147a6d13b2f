/*
 * Builds the core FagusAdobeAnalytics wrapper from a Context, the API Environment and the logcat
 * logger, fetching all three from providers. get() resolves the providers and forwards to
 * newInstance(), which calls the constructor. A change to that constructor's parameters therefore
 * needs matching edits to the fields, the constructor, create() and both build methods here.
 */
package se.sj.android.fagus.analytics.core.adobe;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.api.Environment;
import se.sj.android.fagus.analytics.core.FagusLogcatAnalyticsLogger;

public final class FagusAdobeAnalytics_Factory implements Factory<FagusAdobeAnalytics> {
  private final Provider<Context> contextProvider;

  private final Provider<Environment> environmentProvider;

  private final Provider<FagusLogcatAnalyticsLogger> fagusLogcatAnalyticsLoggerProvider;

  public FagusAdobeAnalytics_Factory(Provider<Context> contextProvider,
      Provider<Environment> environmentProvider,
      Provider<FagusLogcatAnalyticsLogger> fagusLogcatAnalyticsLoggerProvider) {
    this.contextProvider = contextProvider;
    this.environmentProvider = environmentProvider;
    this.fagusLogcatAnalyticsLoggerProvider = fagusLogcatAnalyticsLoggerProvider;
  }

  @Override
  public FagusAdobeAnalytics get() {
    // Providers are resolved on each call in parameter order, Context first, and a new wrapper is
    // built each time.
    return newInstance(contextProvider.get(), environmentProvider.get(), fagusLogcatAnalyticsLoggerProvider.get());
  }

  public static FagusAdobeAnalytics_Factory create(Provider<Context> contextProvider,
      Provider<Environment> environmentProvider,
      Provider<FagusLogcatAnalyticsLogger> fagusLogcatAnalyticsLoggerProvider) {
    return new FagusAdobeAnalytics_Factory(contextProvider, environmentProvider, fagusLogcatAnalyticsLoggerProvider);
  }

  public static FagusAdobeAnalytics newInstance(Context context, Environment environment,
      FagusLogcatAnalyticsLogger fagusLogcatAnalyticsLogger) {
    return new FagusAdobeAnalytics(context, environment, fagusLogcatAnalyticsLogger);
  }
}
