/*
 * Supplies PickSeatRepository objects to the Dagger graph using a journey-search API and a booking
 * API taken from two providers. create stores the providers, and get resolves them on each call.
 * newInstance passes the two APIs to the repository constructor, journey search first.
 */
package se.sj.android.purchase.pick_seat.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.fagus.api.booking.BookingApi;
import se.sj.android.fagus.api.journey_search.JourneySearchApi;

public final class PickSeatRepository_Factory implements Factory<PickSeatRepository> {
  private final Provider<JourneySearchApi> journeySearchApiProvider;

  private final Provider<BookingApi> bookingApiProvider;

  public PickSeatRepository_Factory(Provider<JourneySearchApi> journeySearchApiProvider,
      Provider<BookingApi> bookingApiProvider) {
    this.journeySearchApiProvider = journeySearchApiProvider;
    this.bookingApiProvider = bookingApiProvider;
  }

  @Override
  public PickSeatRepository get() {
    // A new repository is made on every call. Any sharing of the API clients between repositories
    // comes from how the two providers are bound.
    return newInstance(journeySearchApiProvider.get(), bookingApiProvider.get());
  }

  public static PickSeatRepository_Factory create(
      Provider<JourneySearchApi> journeySearchApiProvider,
      Provider<BookingApi> bookingApiProvider) {
    return new PickSeatRepository_Factory(journeySearchApiProvider, bookingApiProvider);
  }

  public static PickSeatRepository newInstance(JourneySearchApi journeySearchApi,
      BookingApi bookingApi) {
    return new PickSeatRepository(journeySearchApi, bookingApi);
  }
}
