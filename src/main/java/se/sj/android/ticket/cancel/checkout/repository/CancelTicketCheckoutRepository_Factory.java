/*
 * Supplies CancelTicketCheckoutRepository objects to Dagger from seven dependency providers. The
 * providers are stored at construction and only resolved inside get. Each get call asks every
 * provider once, in constructor order, and passes the results to newInstance. create and the
 * public constructor are equivalent ways to build the factory. newInstance lets callers build a
 * repository from already-resolved values without any providers.
 */
package se.sj.android.ticket.cancel.checkout.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

import se.sj.android.booking.store.BookingStore;
import se.sj.android.checkout.CheckoutSettings;
import se.sj.android.fagus.api.booking.BookingApi;
import se.sj.android.msal.AuthManager;
import se.sj.android.preferences.Preferences;
import se.sj.android.ticket.travelpass_store.TravelPassStore;

public final class CancelTicketCheckoutRepository_Factory implements Factory<CancelTicketCheckoutRepository> {
  /**
   * Providers are held unresolved, so no dependency is fetched until a repository is requested.
   */
  private final Provider<TravelPassStore> travelPassStoreProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<BookingApi> bookingApiProvider;

  private final Provider<BookingStore> bookingStoreProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<CheckoutSettings> checkoutSettingsProvider;

  public CancelTicketCheckoutRepository_Factory(Provider<TravelPassStore> travelPassStoreProvider,
      Provider<AuthManager> authManagerProvider, Provider<Json> jsonProvider,
      Provider<BookingApi> bookingApiProvider, Provider<BookingStore> bookingStoreProvider,
      Provider<Preferences> preferencesProvider,
      Provider<CheckoutSettings> checkoutSettingsProvider) {
    this.travelPassStoreProvider = travelPassStoreProvider;
    this.authManagerProvider = authManagerProvider;
    this.jsonProvider = jsonProvider;
    this.bookingApiProvider = bookingApiProvider;
    this.bookingStoreProvider = bookingStoreProvider;
    this.preferencesProvider = preferencesProvider;
    this.checkoutSettingsProvider = checkoutSettingsProvider;
  }

  /**
   * Builds a new repository on each call. Whether the dependencies are shared between repositories
   * depends on each provider's own scoping, not on this factory.
   */
  @Override
  public CancelTicketCheckoutRepository get() {
    return newInstance(travelPassStoreProvider.get(), authManagerProvider.get(), jsonProvider.get(), bookingApiProvider.get(), bookingStoreProvider.get(), preferencesProvider.get(), checkoutSettingsProvider.get());
  }

  /**
   * Creates a new factory per call, unlike the holder-based single instances used by factories
   * without dependencies.
   */
  public static CancelTicketCheckoutRepository_Factory create(
      Provider<TravelPassStore> travelPassStoreProvider,
      Provider<AuthManager> authManagerProvider, Provider<Json> jsonProvider,
      Provider<BookingApi> bookingApiProvider, Provider<BookingStore> bookingStoreProvider,
      Provider<Preferences> preferencesProvider,
      Provider<CheckoutSettings> checkoutSettingsProvider) {
    return new CancelTicketCheckoutRepository_Factory(travelPassStoreProvider, authManagerProvider, jsonProvider, bookingApiProvider, bookingStoreProvider, preferencesProvider, checkoutSettingsProvider);
  }

  /**
   * Argument order must match the repository constructor: travel pass store, auth manager, Json,
   * booking API, booking store, preferences, checkout settings.
   */
  public static CancelTicketCheckoutRepository newInstance(TravelPassStore travelPassStore,
      AuthManager authManager, Json json, BookingApi bookingApi, BookingStore bookingStore,
      Preferences preferences, CheckoutSettings checkoutSettings) {
    return new CancelTicketCheckoutRepository(travelPassStore, authManager, json, bookingApi, bookingStore, preferences, checkoutSettings);
  }
}
