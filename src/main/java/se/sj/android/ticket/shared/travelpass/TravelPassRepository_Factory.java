/*
 * Builds a TravelPassRepository from two API clients, the travel pass store, a Json instance, the
 * AuthManager and two ticket payload stores. The constructor stores seven providers and resolves
 * none of them. get() resolves each in turn and newInstance passes them to the repository
 * constructor in the same order. No dependency here is wrapped in Lazy, so all seven exist before
 * the repository is built.
 */
package se.sj.android.ticket.shared.travelpass;

import com.melsanor.yearcard.store.MovingoTicketPayloadStore;
import com.melsanor.yearcard.store.YearCardTicketPayloadStore;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

import se.sj.android.fagus.api.booking.BookingApi;
import se.sj.android.fagus.api.journey_search.JourneySearchApi;
import se.sj.android.msal.AuthManager;
import se.sj.android.ticket.travelpass_store.TravelPassStore;

public final class TravelPassRepository_Factory implements Factory<TravelPassRepository> {
  private final Provider<JourneySearchApi> journeySearchApiProvider;

  private final Provider<BookingApi> bookingApiProvider;

  private final Provider<TravelPassStore> travelPassStoreProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<MovingoTicketPayloadStore> movingoTicketPayloadStoreProvider;

  private final Provider<YearCardTicketPayloadStore> yearCardTicketPayloadStoreProvider;

  public TravelPassRepository_Factory(Provider<JourneySearchApi> journeySearchApiProvider,
      Provider<BookingApi> bookingApiProvider, Provider<TravelPassStore> travelPassStoreProvider,
      Provider<Json> jsonProvider, Provider<AuthManager> authManagerProvider,
      Provider<MovingoTicketPayloadStore> movingoTicketPayloadStoreProvider,
      Provider<YearCardTicketPayloadStore> yearCardTicketPayloadStoreProvider) {
    this.journeySearchApiProvider = journeySearchApiProvider;
    this.bookingApiProvider = bookingApiProvider;
    this.travelPassStoreProvider = travelPassStoreProvider;
    this.jsonProvider = jsonProvider;
    this.authManagerProvider = authManagerProvider;
    this.movingoTicketPayloadStoreProvider = movingoTicketPayloadStoreProvider;
    this.yearCardTicketPayloadStoreProvider = yearCardTicketPayloadStoreProvider;
  }

  @Override
  public TravelPassRepository get() {
    // Each call resolves all seven providers eagerly and returns a new repository. If any
    // provider.get() throws, the exception propagates and no repository is built.
    return newInstance(journeySearchApiProvider.get(), bookingApiProvider.get(), travelPassStoreProvider.get(), jsonProvider.get(), authManagerProvider.get(), movingoTicketPayloadStoreProvider.get(), yearCardTicketPayloadStoreProvider.get());
  }

  /**
   * Static counterpart of the constructor; it stores the providers and calls none of them.
   */
  public static TravelPassRepository_Factory create(
      Provider<JourneySearchApi> journeySearchApiProvider, Provider<BookingApi> bookingApiProvider,
      Provider<TravelPassStore> travelPassStoreProvider, Provider<Json> jsonProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<MovingoTicketPayloadStore> movingoTicketPayloadStoreProvider,
      Provider<YearCardTicketPayloadStore> yearCardTicketPayloadStoreProvider) {
    return new TravelPassRepository_Factory(journeySearchApiProvider, bookingApiProvider, travelPassStoreProvider, jsonProvider, authManagerProvider, movingoTicketPayloadStoreProvider, yearCardTicketPayloadStoreProvider);
  }

  /**
   * Argument order must match the TravelPassRepository constructor. This is also the path for
   * callers that already hold all seven values.
   */
  public static TravelPassRepository newInstance(JourneySearchApi journeySearchApi,
      BookingApi bookingApi, TravelPassStore travelPassStore, Json json, AuthManager authManager,
      MovingoTicketPayloadStore movingoTicketPayloadStore,
      YearCardTicketPayloadStore yearCardTicketPayloadStore) {
    return new TravelPassRepository(journeySearchApi, bookingApi, travelPassStore, json, authManager, movingoTicketPayloadStore, yearCardTicketPayloadStore);
  }
}
