/*
 * Supplies RebookCheckoutRepository instances from seven injected providers: travel-pass store,
 * auth manager, JSON codec, booking API, booking store, preferences and checkout settings. The
 * constructor only stores the providers, and nothing is resolved until get is called, which pulls
 * one value from each provider and passes them to newInstance. create is the static entry point
 * that wires the providers in, and newInstance lets callers build a repository directly from
 * values that are already resolved.
 */
package se.sj.android.ticket.rebook.checkout.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

import se.sj.android.booking.store.BookingStore;
import se.sj.android.checkout.CheckoutSettings;
import se.sj.android.fagus.api.booking.BookingApi;
import se.sj.android.msal.AuthManager;
import se.sj.android.preferences.Preferences;
import se.sj.android.ticket.travelpass_store.TravelPassStore;

public final class RebookCheckoutRepository_Factory implements Factory<RebookCheckoutRepository> {
  private final Provider<TravelPassStore> travelPassStoreProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<BookingApi> bookingApiProvider;

  private final Provider<BookingStore> bookingStoreProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<CheckoutSettings> checkoutSettingsProvider;

  public RebookCheckoutRepository_Factory(Provider<TravelPassStore> travelPassStoreProvider,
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

  @Override
  public RebookCheckoutRepository get() {
    // Resolves every provider on each call, in constructor-argument order. Whether the same
    // dependency object comes back each time depends on how that provider is scoped; this factory
    // itself keeps no repository, so each call builds a new one.
    return newInstance(travelPassStoreProvider.get(), authManagerProvider.get(), jsonProvider.get(), bookingApiProvider.get(), bookingStoreProvider.get(), preferencesProvider.get(), checkoutSettingsProvider.get());
  }

  public static RebookCheckoutRepository_Factory create(
      Provider<TravelPassStore> travelPassStoreProvider,
      Provider<AuthManager> authManagerProvider, Provider<Json> jsonProvider,
      Provider<BookingApi> bookingApiProvider, Provider<BookingStore> bookingStoreProvider,
      Provider<Preferences> preferencesProvider,
      Provider<CheckoutSettings> checkoutSettingsProvider) {
    return new RebookCheckoutRepository_Factory(travelPassStoreProvider, authManagerProvider, jsonProvider, bookingApiProvider, bookingStoreProvider, preferencesProvider, checkoutSettingsProvider);
  }

  /**
   * Builds the repository straight from resolved dependencies, bypassing the providers; get
   * delegates here.
   */
  public static RebookCheckoutRepository newInstance(TravelPassStore travelPassStore,
      AuthManager authManager, Json json, BookingApi bookingApi, BookingStore bookingStore,
      Preferences preferences, CheckoutSettings checkoutSettings) {
    return new RebookCheckoutRepository(travelPassStore, authManager, json, bookingApi, bookingStore, preferences, checkoutSettings);
  }
}
