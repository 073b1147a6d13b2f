/*
 * Supplies SearchRepository for injection. get fetches a JourneySearchApi, a BookingApi and a
 * PassengerStore from its providers and passes them, in that order, to newInstance, which calls
 * the constructor. No instance is kept, so each get builds a new repository. Any sharing of the
 * repository or its dependencies comes from how the providers are scoped.
 */
package se.sj.android.purchase.search.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.fagus.api.booking.BookingApi;
import se.sj.android.fagus.api.journey_search.JourneySearchApi;
import se.sj.android.purchase.pick_passenger.passenger_store.PassengerStore;

public final class SearchRepository_Factory implements Factory<SearchRepository> {
  private final Provider<JourneySearchApi> journeySearchApiProvider;

  private final Provider<BookingApi> bookingApiProvider;

  private final Provider<PassengerStore> passengerStoreProvider;

  public SearchRepository_Factory(Provider<JourneySearchApi> journeySearchApiProvider,
      Provider<BookingApi> bookingApiProvider, Provider<PassengerStore> passengerStoreProvider) {
    this.journeySearchApiProvider = journeySearchApiProvider;
    this.bookingApiProvider = bookingApiProvider;
    this.passengerStoreProvider = passengerStoreProvider;
  }

  @Override
  public SearchRepository get() {
    return newInstance(journeySearchApiProvider.get(), bookingApiProvider.get(), passengerStoreProvider.get());
  }

  public static SearchRepository_Factory create(Provider<JourneySearchApi> journeySearchApiProvider,
      Provider<BookingApi> bookingApiProvider, Provider<PassengerStore> passengerStoreProvider) {
    return new SearchRepository_Factory(journeySearchApiProvider, bookingApiProvider, passengerStoreProvider);
  }

  /**
   * Takes already-resolved dependencies, for callers that construct a SearchRepository without
   * going through the providers.
   */
  public static SearchRepository newInstance(JourneySearchApi journeySearchApi,
      BookingApi bookingApi, PassengerStore passengerStore) {
    return new SearchRepository(journeySearchApi, bookingApi, passengerStore);
  }
}
