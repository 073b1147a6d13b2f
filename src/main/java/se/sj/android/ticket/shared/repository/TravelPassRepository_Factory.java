/*
 * Builds TravelPassRepository instances from seven providers, one per constructor argument. get()
 * resolves every provider on each call and passes the results through newInstance, so each call
 * yields a new repository and nothing is cached here. Any single-instance behaviour has to come
 * from a caching wrapper around this factory. create() is the static entry used to wire the
 * providers, while newInstance() lets callers that already hold the dependencies skip the
 * providers entirely.
 */
package se.sj.android.ticket.shared.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

import se.sj.android.fagus.api.booking.BookingApi;
import se.sj.android.fagus.api.journey_search.JourneySearchApi;
import se.sj.android.msal.AuthManager;
import se.sj.android.ticket.travelpass_store.TravelPassStore;
import se.sj.android.transition.utils.TransitionHelper;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TravelPassRepository_Factory implements Factory<TravelPassRepository> {
  // Each provider is read only inside get(), so no dependency is resolved until a repository is
  // actually requested.
  private final Provider<JourneySearchApi> journeySearchApiProvider;

  private final Provider<BookingApi> bookingApiProvider;

  private final Provider<TravelPassStore> travelPassStoreProvider;

  private final Provider<OldTravelPassRepository> oldTravelPassRepositoryProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<TransitionHelper> transitionHelperProvider;

  public TravelPassRepository_Factory(Provider<JourneySearchApi> journeySearchApiProvider,
      Provider<BookingApi> bookingApiProvider,
      Provider<TravelPassStore> travelPassStoreProvider,
      Provider<OldTravelPassRepository> oldTravelPassRepositoryProvider,
      Provider<Json> jsonProvider, Provider<AuthManager> authManagerProvider,
      Provider<TransitionHelper> transitionHelperProvider) {
    this.journeySearchApiProvider = journeySearchApiProvider;
    this.bookingApiProvider = bookingApiProvider;
    this.travelPassStoreProvider = travelPassStoreProvider;
    this.oldTravelPassRepositoryProvider = oldTravelPassRepositoryProvider;
    this.jsonProvider = jsonProvider;
    this.authManagerProvider = authManagerProvider;
    this.transitionHelperProvider = transitionHelperProvider;
  }

  @Override
  public TravelPassRepository get() {
    // Providers are resolved left to right in the constructor's parameter order, and each call
    // builds a fresh repository, so two calls give two distinct instances with freshly resolved
    // dependencies.
    return newInstance(journeySearchApiProvider.get(), bookingApiProvider.get(), travelPassStoreProvider.get(), oldTravelPassRepositoryProvider.get(), jsonProvider.get(), authManagerProvider.get(), transitionHelperProvider.get());
  }

  public static TravelPassRepository_Factory create(
      Provider<JourneySearchApi> journeySearchApiProvider,
      Provider<BookingApi> bookingApiProvider,
      Provider<TravelPassStore> travelPassStoreProvider,
      Provider<OldTravelPassRepository> oldTravelPassRepositoryProvider,
      Provider<Json> jsonProvider, Provider<AuthManager> authManagerProvider,
      Provider<TransitionHelper> transitionHelperProvider) {
    return new TravelPassRepository_Factory(journeySearchApiProvider, bookingApiProvider, travelPassStoreProvider, oldTravelPassRepositoryProvider, jsonProvider, authManagerProvider, transitionHelperProvider);
  }

  // Static so that a caller holding ready values can reach the constructor without allocating a
  // factory; arguments are passed through unchanged and unchecked.
  public static TravelPassRepository newInstance(JourneySearchApi journeySearchApi,
      BookingApi bookingApi, TravelPassStore travelPassStore,
      OldTravelPassRepository oldTravelPassRepository, Json json, AuthManager authManager,
      TransitionHelper transitionHelper) {
    return new TravelPassRepository(journeySearchApi, bookingApi, travelPassStore, oldTravelPassRepository, json, authManager, transitionHelper);
  }
}
