/*
 * Builds the ChangeSeatsAnalytics object by passing three dependencies to the provider method on
 * the ChangeSeatsModule singleton. The component gets a factory through create; each get pulls an
 * Adobe analytics client, a Firebase analytics client and a coroutine scope from their providers.
 * It then routes them through the static provideChangeSeatsAnalytics, which forwards to the
 * module. A null result from the module is turned into an exception rather than being handed out.
 */
package se.sj.android.ticket.change_seats;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import se.sj.android.fagus.analytics.logging.adobe.AdobeAnalytics;
import se.sj.android.fagus.analytics.logging.firebase.FagusFirebaseAnalytics;
import se.sj.android.ticket.change_seats.analytics.ChangeSeatsAnalytics;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChangeSeatsModule_ProvideChangeSeatsAnalyticsFactory implements Factory<ChangeSeatsAnalytics> {
  private final Provider<AdobeAnalytics> adobeAnalyticsProvider;

  private final Provider<FagusFirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  public ChangeSeatsModule_ProvideChangeSeatsAnalyticsFactory(
      Provider<AdobeAnalytics> adobeAnalyticsProvider,
      Provider<FagusFirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.adobeAnalyticsProvider = adobeAnalyticsProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public ChangeSeatsAnalytics get() {
    // Arguments are fetched in declaration order, Adobe first, then Firebase, then the scope; no
    // result is cached, so each get yields whatever the module method returns for fresh provider
    // values.
    return provideChangeSeatsAnalytics(adobeAnalyticsProvider.get(), firebaseAnalyticsProvider.get(), coroutineScopeProvider.get());
  }

  public static ChangeSeatsModule_ProvideChangeSeatsAnalyticsFactory create(
      Provider<AdobeAnalytics> adobeAnalyticsProvider,
      Provider<FagusFirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new ChangeSeatsModule_ProvideChangeSeatsAnalyticsFactory(adobeAnalyticsProvider, firebaseAnalyticsProvider, coroutineScopeProvider);
  }

  public static ChangeSeatsAnalytics provideChangeSeatsAnalytics(AdobeAnalytics adobeAnalytics,
      FagusFirebaseAnalytics firebaseAnalytics, CoroutineScope coroutineScope) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // consumers can rely on a non-null analytics object.
    return Preconditions.checkNotNullFromProvides(ChangeSeatsModule.INSTANCE.provideChangeSeatsAnalytics(adobeAnalytics, firebaseAnalytics, coroutineScope));
  }
}
