/*
 * Supplies CustomerApi to Dagger from an HTTP client and an auth token manager. Unlike the booking
 * factory, it takes no device key manager. get() resolves both providers, and newInstance passes
 * them to the constructor in the same order.
 */
package se.sj.android.fagus.api.customer;

import dagger.internal.Factory;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

import se.sj.android.msal.AuthTokenManager;

public final class CustomerApi_Factory implements Factory<CustomerApi> {
  private final Provider<HttpClient> httpClientProvider;

  private final Provider<AuthTokenManager> authTokenManagerProvider;

  public CustomerApi_Factory(Provider<HttpClient> httpClientProvider,
      Provider<AuthTokenManager> authTokenManagerProvider) {
    this.httpClientProvider = httpClientProvider;
    this.authTokenManagerProvider = authTokenManagerProvider;
  }

  @Override
  public CustomerApi get() {
    // Each call yields a new CustomerApi built from freshly resolved dependencies.
    return newInstance(httpClientProvider.get(), authTokenManagerProvider.get());
  }

  public static CustomerApi_Factory create(Provider<HttpClient> httpClientProvider,
      Provider<AuthTokenManager> authTokenManagerProvider) {
    return new CustomerApi_Factory(httpClientProvider, authTokenManagerProvider);
  }

  public static CustomerApi newInstance(HttpClient httpClient,
      AuthTokenManager authTokenManager) {
    return new CustomerApi(httpClient, authTokenManager);
  }
}
