/*
 * Builds a CancelTicketRepository around a BookingApi taken from a provider; get asks the provider
 * and constructs a repository on every call, so each call yields a new repository.
 */
package se.sj.android.ticket.cancel;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.fagus.api.booking.BookingApi;

public final class CancelTicketRepository_Factory implements Factory<CancelTicketRepository> {
  private final Provider<BookingApi> bookingApiProvider;

  public CancelTicketRepository_Factory(Provider<BookingApi> bookingApiProvider) {
    this.bookingApiProvider = bookingApiProvider;
  }

  @Override
  public CancelTicketRepository get() {
    return newInstance(bookingApiProvider.get());
  }

  public static CancelTicketRepository_Factory create(Provider<BookingApi> bookingApiProvider) {
    return new CancelTicketRepository_Factory(bookingApiProvider);
  }

  /**
   * Static path for callers that already hold a BookingApi, skipping the provider entirely.
   */
  public static CancelTicketRepository newInstance(BookingApi bookingApi) {
    return new CancelTicketRepository(bookingApi);
  }
}
