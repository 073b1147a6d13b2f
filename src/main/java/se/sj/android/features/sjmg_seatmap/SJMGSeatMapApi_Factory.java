/*
 * Builds SJMGSeatMapApi objects for dependency injection by taking an HttpClient from its provider
 * and passing it to the constructor. The static create and newInstance methods let callers build
 * the factory or the API without an existing factory.
 */
package se.sj.android.features.sjmg_seatmap;

import dagger.internal.Factory;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

public final class SJMGSeatMapApi_Factory implements Factory<SJMGSeatMapApi> {
  private final Provider<HttpClient> httpClientProvider;

  public SJMGSeatMapApi_Factory(Provider<HttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public SJMGSeatMapApi get() {
    // The client is fetched anew on every get call, so whether instances share one client depends
    // on how that provider is bound.
    return newInstance(httpClientProvider.get());
  }

  public static SJMGSeatMapApi_Factory create(Provider<HttpClient> httpClientProvider) {
    return new SJMGSeatMapApi_Factory(httpClientProvider);
  }

  public static SJMGSeatMapApi newInstance(HttpClient httpClient) {
    return new SJMGSeatMapApi(httpClient);
  }
}
