/*
 * Builds DepartureDetailsRepository instances from three providers: a booking API, a journey
 * search API and a realtime database accessor. The constructor and create only store the
 * providers, so nothing is resolved until get runs. Each get call pulls one value from every
 * provider and passes them to newInstance. The result is a new repository per call unless the
 * caller caches it.
 */
package se.sj.android.departure.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.fagus.api.booking.BookingApi;
import se.sj.android.fagus.api.journey_search.JourneySearchApi;
import se.sj.android.fagus.rtdb.RealtimeDatabaseAccessor;

public final class DepartureDetailsRepository_Factory implements Factory<DepartureDetailsRepository> {
  private final Provider<BookingApi> bookingApiProvider;

  private final Provider<JourneySearchApi> journeySearchApiProvider;

  private final Provider<RealtimeDatabaseAccessor> databaseAccessorProvider;

  public DepartureDetailsRepository_Factory(Provider<BookingApi> bookingApiProvider,
      Provider<JourneySearchApi> journeySearchApiProvider,
      Provider<RealtimeDatabaseAccessor> databaseAccessorProvider) {
    this.bookingApiProvider = bookingApiProvider;
    this.journeySearchApiProvider = journeySearchApiProvider;
    this.databaseAccessorProvider = databaseAccessorProvider;
  }

  @Override
  public DepartureDetailsRepository get() {
    // The providers are queried left to right in constructor-argument order. If one of them
    // throws, the repository is never constructed and later providers are not asked.
    return newInstance(bookingApiProvider.get(), journeySearchApiProvider.get(), databaseAccessorProvider.get());
  }

  public static DepartureDetailsRepository_Factory create(Provider<BookingApi> bookingApiProvider,
      Provider<JourneySearchApi> journeySearchApiProvider,
      Provider<RealtimeDatabaseAccessor> databaseAccessorProvider) {
    return new DepartureDetailsRepository_Factory(bookingApiProvider, journeySearchApiProvider, databaseAccessorProvider);
  }

  /**
   * Static route for callers that already hold the three dependencies, skipping the providers
   * entirely. No null checks are done here.
   */
  public static DepartureDetailsRepository newInstance(BookingApi bookingApi,
      JourneySearchApi journeySearchApi, RealtimeDatabaseAccessor databaseAccessor) {
    return new DepartureDetailsRepository(bookingApi, journeySearchApi, databaseAccessor);
  }
}
