/*
 * Builds FagusAnalytics from a Context plus the core Firebase and Adobe analytics wrappers, taking
 * each from its Provider. A caller gets a factory through create() or the constructor, then calls
 * get(). newInstance() skips the providers for callers that already hold all three objects. The
 * factories in the adobe and firebase subpackages construct those two wrapper types.
 */
package se.sj.android.fagus.analytics.core;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.fagus.analytics.core.adobe.FagusAdobeAnalytics;
import se.sj.android.fagus.analytics.core.firebase.FagusFirebaseAnalytics;

public final class FagusAnalytics_Factory implements Factory<FagusAnalytics> {
  private final Provider<Context> contextProvider;

  private final Provider<FagusFirebaseAnalytics> fagusFirebaseAnalyticsProvider;

  private final Provider<FagusAdobeAnalytics> fagusAdobeAnalyticsProvider;

  public FagusAnalytics_Factory(Provider<Context> contextProvider,
      Provider<FagusFirebaseAnalytics> fagusFirebaseAnalyticsProvider,
      Provider<FagusAdobeAnalytics> fagusAdobeAnalyticsProvider) {
    this.contextProvider = contextProvider;
    this.fagusFirebaseAnalyticsProvider = fagusFirebaseAnalyticsProvider;
    this.fagusAdobeAnalyticsProvider = fagusAdobeAnalyticsProvider;
  }

  @Override
  public FagusAnalytics get() {
    // Java evaluates arguments left to right, so the providers are queried in parameter order,
    // once each per get() call.
    return newInstance(contextProvider.get(), fagusFirebaseAnalyticsProvider.get(), fagusAdobeAnalyticsProvider.get());
  }

  public static FagusAnalytics_Factory create(Provider<Context> contextProvider,
      Provider<FagusFirebaseAnalytics> fagusFirebaseAnalyticsProvider,
      Provider<FagusAdobeAnalytics> fagusAdobeAnalyticsProvider) {
    return new FagusAnalytics_Factory(contextProvider, fagusFirebaseAnalyticsProvider, fagusAdobeAnalyticsProvider);
  }

  public static FagusAnalytics newInstance(Context context, FagusFirebaseAnalytics fagusFirebaseAnalytics, FagusAdobeAnalytics fagusAdobeAnalytics) {
    return new FagusAnalytics(context, fagusFirebaseAnalytics, fagusAdobeAnalytics);
  }
}
