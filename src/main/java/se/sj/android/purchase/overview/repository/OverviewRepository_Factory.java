/*
 * Builds an OverviewRepository for Dagger from two providers, one for the booking API and one for
 * the journey search API. create only stores the providers. get() resolves both of them on each
 * call and hands the results to newInstance, which callers that already hold both APIs can also
 * call directly.
 */
package se.sj.android.purchase.overview.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.fagus.api.booking.BookingApi;
import se.sj.android.fagus.api.journey_search.JourneySearchApi;

public final class OverviewRepository_Factory implements Factory<OverviewRepository> {
  private final Provider<BookingApi> bookingApiProvider;

  private final Provider<JourneySearchApi> journeySearchApiProvider;

  public OverviewRepository_Factory(Provider<BookingApi> bookingApiProvider,
      Provider<JourneySearchApi> journeySearchApiProvider) {
    this.bookingApiProvider = bookingApiProvider;
    this.journeySearchApiProvider = journeySearchApiProvider;
  }

  @Override
  public OverviewRepository get() {
    // The providers are read here rather than in the constructor, so each get() call looks up the
    // bindings afresh. The booking API goes first, matching the constructor order.
    return newInstance(bookingApiProvider.get(), journeySearchApiProvider.get());
  }

  public static OverviewRepository_Factory create(Provider<BookingApi> bookingApiProvider,
      Provider<JourneySearchApi> journeySearchApiProvider) {
    return new OverviewRepository_Factory(bookingApiProvider, journeySearchApiProvider);
  }

  public static OverviewRepository newInstance(BookingApi bookingApi,
      JourneySearchApi journeySearchApi) {
    return new OverviewRepository(bookingApi, journeySearchApi);
  }
}
