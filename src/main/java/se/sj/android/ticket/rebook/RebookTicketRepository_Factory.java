/*
 * Supplies RebookTicketRepository as a Dagger Factory. get reads a BookingApi and a
 * JourneySearchApi from the providers kept since construction and passes them to newInstance,
 * which calls the constructor. Each get builds a new repository, so any sharing comes from scoping
 * outside this class.
 */
package se.sj.android.ticket.rebook;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.fagus.api.booking.BookingApi;
import se.sj.android.fagus.api.journey_search.JourneySearchApi;

public final class RebookTicketRepository_Factory implements Factory<RebookTicketRepository> {
  private final Provider<BookingApi> bookingApiProvider;

  private final Provider<JourneySearchApi> journeySearchApiProvider;

  public RebookTicketRepository_Factory(Provider<BookingApi> bookingApiProvider,
      Provider<JourneySearchApi> journeySearchApiProvider) {
    this.bookingApiProvider = bookingApiProvider;
    this.journeySearchApiProvider = journeySearchApiProvider;
  }

  @Override
  public RebookTicketRepository get() {
    // Argument order must match the constructor: BookingApi first, JourneySearchApi second.
    return newInstance(bookingApiProvider.get(), journeySearchApiProvider.get());
  }

  public static RebookTicketRepository_Factory create(Provider<BookingApi> bookingApiProvider,
      Provider<JourneySearchApi> journeySearchApiProvider) {
    return new RebookTicketRepository_Factory(bookingApiProvider, journeySearchApiProvider);
  }

  public static RebookTicketRepository newInstance(BookingApi bookingApi,
      JourneySearchApi journeySearchApi) {
    return new RebookTicketRepository(bookingApi, journeySearchApi);
  }
}
