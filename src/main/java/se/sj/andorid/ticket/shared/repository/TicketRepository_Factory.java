/*
 * Builds TicketRepository instances from six providers: the booking API and store, the travel-pass
 * store, a kotlinx Json serializer, the authentication manager and an external coroutine scope.
 * The factory keeps the providers unresolved until get is called. get resolves all six and passes
 * them in constructor order to newInstance. The public constructor and create do the same wiring,
 * so either can be used to obtain the factory.
 */
package se.sj.andorid.ticket.shared.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.json.Json;

import se.sj.android.booking.store.BookingStore;
import se.sj.android.fagus.api.booking.BookingApi;
import se.sj.android.msal.AuthManager;
import se.sj.android.ticket.travelpass_store.TravelPassStore;

public final class TicketRepository_Factory implements Factory<TicketRepository> {
  private final Provider<BookingApi> bookingApiProvider;

  private final Provider<BookingStore> bookingStoreProvider;

  private final Provider<TravelPassStore> travelPassStoreProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<AuthManager> authManagerProvider;

  /**
   * The scope comes from the provider, so its lifetime is set by whatever binding backs this
   * provider, not by this factory.
   */
  private final Provider<CoroutineScope> externalScopeProvider;

  public TicketRepository_Factory(Provider<BookingApi> bookingApiProvider,
      Provider<BookingStore> bookingStoreProvider,
      Provider<TravelPassStore> travelPassStoreProvider, Provider<Json> jsonProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    this.bookingApiProvider = bookingApiProvider;
    this.bookingStoreProvider = bookingStoreProvider;
    this.travelPassStoreProvider = travelPassStoreProvider;
    this.jsonProvider = jsonProvider;
    this.authManagerProvider = authManagerProvider;
    this.externalScopeProvider = externalScopeProvider;
  }

  @Override
  public TicketRepository get() {
    // Providers are queried left to right in the same order as the constructor parameters. A new
    // TicketRepository is built on every call, even when some providers return shared instances.
    return newInstance(bookingApiProvider.get(), bookingStoreProvider.get(), travelPassStoreProvider.get(), jsonProvider.get(), authManagerProvider.get(), externalScopeProvider.get());
  }

  public static TicketRepository_Factory create(Provider<BookingApi> bookingApiProvider,
      Provider<BookingStore> bookingStoreProvider,
      Provider<TravelPassStore> travelPassStoreProvider, Provider<Json> jsonProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    return new TicketRepository_Factory(bookingApiProvider, bookingStoreProvider, travelPassStoreProvider, jsonProvider, authManagerProvider, externalScopeProvider);
  }

  public static TicketRepository newInstance(BookingApi bookingApi, BookingStore bookingStore,
      TravelPassStore travelPassStore, Json json, AuthManager authManager,
      CoroutineScope externalScope) {
    return new TicketRepository(bookingApi, bookingStore, travelPassStore, json, authManager, externalScope);
  }
}
