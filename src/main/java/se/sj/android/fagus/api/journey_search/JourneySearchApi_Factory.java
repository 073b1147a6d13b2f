/*
 * Creates JourneySearchApi for Dagger from a single HTTP client; unlike the booking and customer
 * factories, no auth token manager is wired in.
 */
package se.sj.android.fagus.api.journey_search;

import dagger.internal.Factory;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

public final class JourneySearchApi_Factory implements Factory<JourneySearchApi> {
  private final Provider<HttpClient> httpClientProvider;

  public JourneySearchApi_Factory(Provider<HttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public JourneySearchApi get() {
    // The client is fetched from its provider on each call, and a new JourneySearchApi wraps it.
    return newInstance(httpClientProvider.get());
  }

  public static JourneySearchApi_Factory create(Provider<HttpClient> httpClientProvider) {
    return new JourneySearchApi_Factory(httpClientProvider);
  }

  public static JourneySearchApi newInstance(HttpClient httpClient) {
    return new JourneySearchApi(httpClient);
  }
}
