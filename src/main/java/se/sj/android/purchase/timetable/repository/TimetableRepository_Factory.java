/*
 * Creates a TimetableRepository for Dagger from a JourneySearchApi and a BookingApi. The
 * constructor only stores the two providers. get asks both of them for a value, journey search
 * first, and hands the results to newInstance, which calls the repository constructor directly.
 * create is the static way to build the factory, and newInstance lets a repository be made without
 * any providers.
 */
package se.sj.android.purchase.timetable.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.fagus.api.booking.BookingApi;
import se.sj.android.fagus.api.journey_search.JourneySearchApi;

public final class TimetableRepository_Factory implements Factory<TimetableRepository> {
  private final Provider<JourneySearchApi> journeySearchApiProvider;

  private final Provider<BookingApi> bookingApiProvider;

  public TimetableRepository_Factory(Provider<JourneySearchApi> journeySearchApiProvider,
      Provider<BookingApi> bookingApiProvider) {
    this.journeySearchApiProvider = journeySearchApiProvider;
    this.bookingApiProvider = bookingApiProvider;
  }

  @Override
  public TimetableRepository get() {
    return newInstance(journeySearchApiProvider.get(), bookingApiProvider.get());
  }

  public static TimetableRepository_Factory create(
      Provider<JourneySearchApi> journeySearchApiProvider,
      Provider<BookingApi> bookingApiProvider) {
    return new TimetableRepository_Factory(journeySearchApiProvider, bookingApiProvider);
  }

  public static TimetableRepository newInstance(JourneySearchApi journeySearchApi,
      BookingApi bookingApi) {
    return new TimetableRepository(journeySearchApi, bookingApi);
  }
}
