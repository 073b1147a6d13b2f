/*
 * Provides PurchaseAnalytics for Dagger by delegating to PurchaseAnalyticsModule. get() resolves
 * the Adobe analytics, Firebase analytics and coroutine-scope providers in that order, then passes
 * them to providePurchaseAnalytics. That method calls the module's singleton INSTANCE and rejects
 * a null result. The module method decides how the two analytics back ends and the scope are
 * combined.
 */
package se.sj.android.purchase.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import se.sj.android.fagus.analytics.logging.adobe.AdobeAnalytics;
import se.sj.android.fagus.analytics.logging.firebase.FagusFirebaseAnalytics;
import se.sj.android.purchase.common.analytics.PurchaseAnalytics;

public final class PurchaseAnalyticsModule_ProvidePurchaseAnalyticsFactory implements Factory<PurchaseAnalytics> {
  private final Provider<AdobeAnalytics> adobeAnalyticsProvider;

  private final Provider<FagusFirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  public PurchaseAnalyticsModule_ProvidePurchaseAnalyticsFactory(
      Provider<AdobeAnalytics> adobeAnalyticsProvider,
      Provider<FagusFirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.adobeAnalyticsProvider = adobeAnalyticsProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public PurchaseAnalytics get() {
    // All three providers are queried on each call, so each call asks the module for a new
    // PurchaseAnalytics unless this binding is scoped.
    return providePurchaseAnalytics(adobeAnalyticsProvider.get(), firebaseAnalyticsProvider.get(), coroutineScopeProvider.get());
  }

  public static PurchaseAnalyticsModule_ProvidePurchaseAnalyticsFactory create(
      Provider<AdobeAnalytics> adobeAnalyticsProvider,
      Provider<FagusFirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new PurchaseAnalyticsModule_ProvidePurchaseAnalyticsFactory(adobeAnalyticsProvider, firebaseAnalyticsProvider, coroutineScopeProvider);
  }

  public static PurchaseAnalytics providePurchaseAnalytics(AdobeAnalytics adobeAnalytics,
      FagusFirebaseAnalytics firebaseAnalytics, CoroutineScope coroutineScope) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, because the
    // binding is not marked nullable. The module is reached through its static INSTANCE field, not
    // through an injected object.
    return Preconditions.checkNotNullFromProvides(PurchaseAnalyticsModule.INSTANCE.providePurchaseAnalytics(adobeAnalytics, firebaseAnalytics, coroutineScope));
  }
}
