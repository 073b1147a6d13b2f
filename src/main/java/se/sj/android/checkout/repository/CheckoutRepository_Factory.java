/*
 * Supplies CheckoutRepository to Dagger by resolving six providers on each get call and passing
 * their values to the constructor through newInstance. The repository brings together a booking
 * API, local booking and travel-pass stores, the auth manager, a Json serializer and checkout
 * settings. The checkout view-model factories also take AuthManager and CheckoutSettings
 * providers, so the same bindings feed both layers.
 */
package se.sj.android.checkout.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

import se.sj.android.booking.store.BookingStore;
import se.sj.android.checkout.CheckoutSettings;
import se.sj.android.fagus.api.booking.BookingApi;
import se.sj.android.msal.AuthManager;
import se.sj.android.ticket.travelpass_store.TravelPassStore;

public final class CheckoutRepository_Factory implements Factory<CheckoutRepository> {
  /**
   * The provider fields are filled only by the constructor and never reassigned.
   */
  private final Provider<BookingApi> bookingApiProvider;

  private final Provider<BookingStore> bookingStoreProvider;

  private final Provider<TravelPassStore> travelPassStoreProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<CheckoutSettings> checkoutSettingsProvider;

  public CheckoutRepository_Factory(Provider<BookingApi> bookingApiProvider,
      Provider<BookingStore> bookingStoreProvider,
      Provider<TravelPassStore> travelPassStoreProvider, Provider<AuthManager> authManagerProvider,
      Provider<Json> jsonProvider, Provider<CheckoutSettings> checkoutSettingsProvider) {
    this.bookingApiProvider = bookingApiProvider;
    this.bookingStoreProvider = bookingStoreProvider;
    this.travelPassStoreProvider = travelPassStoreProvider;
    this.authManagerProvider = authManagerProvider;
    this.jsonProvider = jsonProvider;
    this.checkoutSettingsProvider = checkoutSettingsProvider;
  }

  @Override
  public CheckoutRepository get() {
    // The provider values must follow the newInstance parameter order. Each call gets a new
    // repository unless the binding that uses this factory caches it.
    return newInstance(bookingApiProvider.get(), bookingStoreProvider.get(), travelPassStoreProvider.get(), authManagerProvider.get(), jsonProvider.get(), checkoutSettingsProvider.get());
  }

  /**
   * Static form of the constructor, taking the six providers in the same order.
   */
  public static CheckoutRepository_Factory create(Provider<BookingApi> bookingApiProvider,
      Provider<BookingStore> bookingStoreProvider,
      Provider<TravelPassStore> travelPassStoreProvider, Provider<AuthManager> authManagerProvider,
      Provider<Json> jsonProvider, Provider<CheckoutSettings> checkoutSettingsProvider) {
    return new CheckoutRepository_Factory(bookingApiProvider, bookingStoreProvider, travelPassStoreProvider, authManagerProvider, jsonProvider, checkoutSettingsProvider);
  }

  /**
   * Creates the repository from values that are already resolved. The parameter order matches the
   * CheckoutRepository constructor.
   */
  public static CheckoutRepository newInstance(BookingApi bookingApi, BookingStore bookingStore,
      TravelPassStore travelPassStore, AuthManager authManager, Json json,
      CheckoutSettings checkoutSettings) {
    return new CheckoutRepository(bookingApi, bookingStore, travelPassStore, authManager, json, checkoutSettings);
  }
}
