/*
 * Builds the logging-layer Analytics from an AdobeAnalytics, a FagusFirebaseAnalytics and a
 * CoroutineScope, each fetched from a provider when get() runs. The Firebase type here is the one
 * in the logging.firebase package, not the core.firebase class with the same simple name. Swapping
 * the import would change which class is required. AdobeAnalytics_Factory in the logging.adobe
 * package supplies the first argument.
 */
package se.sj.android.fagus.analytics.logging;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import se.sj.android.fagus.analytics.logging.adobe.AdobeAnalytics;
import se.sj.android.fagus.analytics.logging.firebase.FagusFirebaseAnalytics;

public final class Analytics_Factory implements Factory<Analytics> {
  private final Provider<AdobeAnalytics> adobeAnalyticsProvider;

  private final Provider<FagusFirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  public Analytics_Factory(Provider<AdobeAnalytics> adobeAnalyticsProvider,
      Provider<FagusFirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.adobeAnalyticsProvider = adobeAnalyticsProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public Analytics get() {
    // The scope is resolved last, after both analytics providers have been queried.
    return newInstance(adobeAnalyticsProvider.get(), firebaseAnalyticsProvider.get(), coroutineScopeProvider.get());
  }

  public static Analytics_Factory create(Provider<AdobeAnalytics> adobeAnalyticsProvider,
      Provider<FagusFirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new Analytics_Factory(adobeAnalyticsProvider, firebaseAnalyticsProvider, coroutineScopeProvider);
  }

  public static Analytics newInstance(AdobeAnalytics adobeAnalytics,
      FagusFirebaseAnalytics firebaseAnalytics, CoroutineScope coroutineScope) {
    return new Analytics(adobeAnalytics, firebaseAnalytics, coroutineScope);
  }
}
