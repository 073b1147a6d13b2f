/*
 * Supplies the PurchaseAnalytics used for rebooking. It reads an AdobeAnalytics, a
 * FagusFirebaseAnalytics and a CoroutineScope from its providers and passes them to
 * RebookAnalyticsModule.INSTANCE.provideRebookAnalytics. The result goes through Dagger's null
 * check before it is returned, so a null from the module method surfaces here as an exception
 * rather than where the analytics is later used.
 */
package se.sj.android.ticket.rebook;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import se.sj.android.fagus.analytics.logging.adobe.AdobeAnalytics;
import se.sj.android.fagus.analytics.logging.firebase.FagusFirebaseAnalytics;
import se.sj.android.purchase.common.analytics.PurchaseAnalytics;

public final class RebookAnalyticsModule_ProvideRebookAnalyticsFactory implements Factory<PurchaseAnalytics> {
  private final Provider<AdobeAnalytics> adobeAnalyticsProvider;

  private final Provider<FagusFirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  public RebookAnalyticsModule_ProvideRebookAnalyticsFactory(
      Provider<AdobeAnalytics> adobeAnalyticsProvider,
      Provider<FagusFirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.adobeAnalyticsProvider = adobeAnalyticsProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public PurchaseAnalytics get() {
    // All three providers are read on every get, in parameter order, before the module method
    // runs.
    return provideRebookAnalytics(adobeAnalyticsProvider.get(), firebaseAnalyticsProvider.get(), coroutineScopeProvider.get());
  }

  public static RebookAnalyticsModule_ProvideRebookAnalyticsFactory create(
      Provider<AdobeAnalytics> adobeAnalyticsProvider,
      Provider<FagusFirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new RebookAnalyticsModule_ProvideRebookAnalyticsFactory(adobeAnalyticsProvider, firebaseAnalyticsProvider, coroutineScopeProvider);
  }

  /**
   * Static entry point for callers that already hold the three dependencies and need no factory
   * instance.
   */
  public static PurchaseAnalytics provideRebookAnalytics(AdobeAnalytics adobeAnalytics,
      FagusFirebaseAnalytics firebaseAnalytics, CoroutineScope coroutineScope) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null,
    // because this binding is not declared nullable.
    return Preconditions.checkNotNullFromProvides(RebookAnalyticsModule.INSTANCE.provideRebookAnalytics(adobeAnalytics, firebaseAnalytics, coroutineScope));
  }
}
