/*
 * Builds BookingApi for Dagger from three dependencies: an HTTP client, an auth token manager and
 * a device key manager. The providers are stored at construction. Each get() resolves all three
 * and passes them to newInstance, which calls the BookingApi constructor with them in that same
 * order.
 */
package se.sj.android.fagus.api.booking;

import dagger.internal.Factory;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

import se.sj.android.msal.AuthTokenManager;

public final class BookingApi_Factory implements Factory<BookingApi> {
  private final Provider<HttpClient> httpClientProvider;

  private final Provider<AuthTokenManager> authTokenManagerProvider;

  private final Provider<DeviceKeyManager> deviceKeyManagerProvider;

  public BookingApi_Factory(Provider<HttpClient> httpClientProvider,
      Provider<AuthTokenManager> authTokenManagerProvider,
      Provider<DeviceKeyManager> deviceKeyManagerProvider) {
    this.httpClientProvider = httpClientProvider;
    this.authTokenManagerProvider = authTokenManagerProvider;
    this.deviceKeyManagerProvider = deviceKeyManagerProvider;
  }

  @Override
  public BookingApi get() {
    // All three providers are resolved on each call, left to right, and a new BookingApi is
    // returned every time.
    return newInstance(httpClientProvider.get(), authTokenManagerProvider.get(), deviceKeyManagerProvider.get());
  }

  public static BookingApi_Factory create(Provider<HttpClient> httpClientProvider,
      Provider<AuthTokenManager> authTokenManagerProvider,
      Provider<DeviceKeyManager> deviceKeyManagerProvider) {
    return new BookingApi_Factory(httpClientProvider, authTokenManagerProvider, deviceKeyManagerProvider);
  }

  /**
   * Static entry point that bypasses the providers, for when the three dependencies are already at
   * hand; it builds a new BookingApi on every call.
   */
  public static BookingApi newInstance(HttpClient httpClient, AuthTokenManager authTokenManager,
      DeviceKeyManager deviceKeyManager) {
    return new BookingApi(httpClient, authTokenManager, deviceKeyManager);
  }
}
