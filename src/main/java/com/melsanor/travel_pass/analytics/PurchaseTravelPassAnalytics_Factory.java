/*
 * Builds PurchaseTravelPassAnalytics objects for Dagger from three providers: the Adobe analytics
 * logger, the Firebase analytics logger and a coroutine scope. The static create method wraps the
 * providers once. Each later get call pulls a value from every provider and passes them to
 * newInstance, which runs the constructor.
 */
package com.melsanor.travel_pass.analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import se.sj.android.fagus.analytics.logging.adobe.AdobeAnalytics;
import se.sj.android.fagus.analytics.logging.firebase.FagusFirebaseAnalytics;

public final class PurchaseTravelPassAnalytics_Factory implements Factory<PurchaseTravelPassAnalytics> {
  /**
   * Stored without a null check, so a null provider only fails when get runs.
   */
  private final Provider<AdobeAnalytics> adobeAnalyticsProvider;

  private final Provider<FagusFirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  public PurchaseTravelPassAnalytics_Factory(Provider<AdobeAnalytics> adobeAnalyticsProvider,
      Provider<FagusFirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.adobeAnalyticsProvider = adobeAnalyticsProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public PurchaseTravelPassAnalytics get() {
    // Java evaluates arguments left to right, so the providers are asked in the order Adobe,
    // Firebase, scope. Each call builds a new analytics object and caches nothing.
    return newInstance(adobeAnalyticsProvider.get(), firebaseAnalyticsProvider.get(), coroutineScopeProvider.get());
  }

  public static PurchaseTravelPassAnalytics_Factory create(
      Provider<AdobeAnalytics> adobeAnalyticsProvider,
      Provider<FagusFirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new PurchaseTravelPassAnalytics_Factory(adobeAnalyticsProvider, firebaseAnalyticsProvider, coroutineScopeProvider);
  }

  /**
   * Builds the object directly for callers that already hold all three dependencies, without going
   * through the providers.
   */
  public static PurchaseTravelPassAnalytics newInstance(AdobeAnalytics adobeAnalytics,
      FagusFirebaseAnalytics firebaseAnalytics, CoroutineScope coroutineScope) {
    return new PurchaseTravelPassAnalytics(adobeAnalytics, firebaseAnalytics, coroutineScope);
  }
}
