/*
 * Creates ChangeSeatsRepository instances from a booking API, a journey repository and a journey
 * search API. The component obtains the factory through create and calls get whenever a repository
 * is needed. get pulls one value from each provider and passes them to newInstance, which calls
 * the repository constructor in that argument order. newInstance can also be used directly with
 * ready dependencies.
 */
package se.sj.android.ticket.change_seats;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.fagus.api.booking.BookingApi;
import se.sj.android.fagus.api.journey_search.JourneySearchApi;
import se.sj.android.ticket.shared.repository.JourneyRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChangeSeatsRepository_Factory implements Factory<ChangeSeatsRepository> {
  private final Provider<BookingApi> bookingApiProvider;

  private final Provider<JourneyRepository> journeyRepositoryProvider;

  private final Provider<JourneySearchApi> journeySearchApiProvider;

  public ChangeSeatsRepository_Factory(Provider<BookingApi> bookingApiProvider,
      Provider<JourneyRepository> journeyRepositoryProvider,
      Provider<JourneySearchApi> journeySearchApiProvider) {
    this.bookingApiProvider = bookingApiProvider;
    this.journeyRepositoryProvider = journeyRepositoryProvider;
    this.journeySearchApiProvider = journeySearchApiProvider;
  }

  @Override
  public ChangeSeatsRepository get() {
    // No instance is cached here; each get builds a new repository unless the binding is scoped by
    // the component.
    return newInstance(bookingApiProvider.get(), journeyRepositoryProvider.get(), journeySearchApiProvider.get());
  }

  public static ChangeSeatsRepository_Factory create(Provider<BookingApi> bookingApiProvider,
      Provider<JourneyRepository> journeyRepositoryProvider,
      Provider<JourneySearchApi> journeySearchApiProvider) {
    return new ChangeSeatsRepository_Factory(bookingApiProvider, journeyRepositoryProvider, journeySearchApiProvider);
  }

  // The parameter order here must match the ChangeSeatsRepository constructor.
  public static ChangeSeatsRepository newInstance(BookingApi bookingApi,
      JourneyRepository journeyRepository, JourneySearchApi journeySearchApi) {
    return new ChangeSeatsRepository(bookingApi, journeyRepository, journeySearchApi);
  }
}
