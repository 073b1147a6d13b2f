/*
 * Builds a JourneyRepository from eight dependencies resolved eagerly and a device id that stays
 * deferred. The constructor only stores providers, so nothing is resolved until get() runs. get()
 * then hands the values to newInstance, the single construction path, which callers that already
 * hold the values can also use directly.
 */
package se.sj.android.ticket.shared.repository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

import se.sj.android.booking.store.BookingStore;
import se.sj.android.fagus.api.booking.BookingApi;
import se.sj.android.msal.AuthManager;
import se.sj.android.profile.repository.CustomerRepository;
import se.sj.android.ticket.travelpass_store.TravelPassStore;
import se.sj.android.trafficinfo.repository.TrafficInfoRepository;

public final class JourneyRepository_Factory implements Factory<JourneyRepository> {
  private final Provider<BookingApi> bookingApiProvider;

  private final Provider<BookingStore> bookingStoreProvider;

  private final Provider<TravelPassStore> travelPassStoreProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<TrafficInfoRepository> trafficInfoRepositoryProvider;

  private final Provider<JourneyPreferences> journeyPreferencesProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  /**
   * The factory itself never calls this provider; it only wraps it, so reading the device id is
   * left to JourneyRepository.
   */
  private final Provider<String> deviceIdProvider;

  public JourneyRepository_Factory(Provider<BookingApi> bookingApiProvider,
      Provider<BookingStore> bookingStoreProvider, Provider<TravelPassStore> travelPassStoreProvider,
      Provider<Json> jsonProvider, Provider<AuthManager> authManagerProvider,
      Provider<TrafficInfoRepository> trafficInfoRepositoryProvider,
      Provider<JourneyPreferences> journeyPreferencesProvider,
      Provider<CustomerRepository> customerRepositoryProvider, Provider<String> deviceIdProvider) {
    this.bookingApiProvider = bookingApiProvider;
    this.bookingStoreProvider = bookingStoreProvider;
    this.travelPassStoreProvider = travelPassStoreProvider;
    this.jsonProvider = jsonProvider;
    this.authManagerProvider = authManagerProvider;
    this.trafficInfoRepositoryProvider = trafficInfoRepositoryProvider;
    this.journeyPreferencesProvider = journeyPreferencesProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.deviceIdProvider = deviceIdProvider;
  }

  @Override
  public JourneyRepository get() {
    // Providers are called left to right in constructor order. DoubleCheck.lazy wraps the device
    // id provider so it runs on the first Lazy.get() and that value is kept for later reads.
    // Because this call makes a new Lazy each time, repositories from two get() calls each resolve
    // the id separately.
    return newInstance(bookingApiProvider.get(), bookingStoreProvider.get(), travelPassStoreProvider.get(), jsonProvider.get(), authManagerProvider.get(), trafficInfoRepositoryProvider.get(), journeyPreferencesProvider.get(), customerRepositoryProvider.get(), DoubleCheck.lazy(deviceIdProvider));
  }

  /**
   * Static counterpart of the constructor; the providers are stored and none is called.
   */
  public static JourneyRepository_Factory create(Provider<BookingApi> bookingApiProvider,
      Provider<BookingStore> bookingStoreProvider, Provider<TravelPassStore> travelPassStoreProvider,
      Provider<Json> jsonProvider, Provider<AuthManager> authManagerProvider,
      Provider<TrafficInfoRepository> trafficInfoRepositoryProvider,
      Provider<JourneyPreferences> journeyPreferencesProvider,
      Provider<CustomerRepository> customerRepositoryProvider, Provider<String> deviceIdProvider) {
    return new JourneyRepository_Factory(bookingApiProvider, bookingStoreProvider, travelPassStoreProvider, jsonProvider, authManagerProvider, trafficInfoRepositoryProvider, journeyPreferencesProvider, customerRepositoryProvider, deviceIdProvider);
  }

  /**
   * The device id is a Lazy<String> rather than a String, so a caller of this method chooses
   * whether the id is computed up front or on first use.
   */
  public static JourneyRepository newInstance(BookingApi bookingApi, BookingStore bookingStore,
      TravelPassStore travelPassStore, Json json, AuthManager authManager,
      TrafficInfoRepository trafficInfoRepository, JourneyPreferences journeyPreferences,
      CustomerRepository customerRepository, Lazy<String> deviceId) {
    return new JourneyRepository(bookingApi, bookingStore, travelPassStore, json, authManager, trafficInfoRepository, journeyPreferences, customerRepository, deviceId);
  }
}
