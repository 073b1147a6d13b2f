/*
 * Supplies RemarksApi objects to Dagger, each built around the HttpClient the held provider
 * returns when get runs. newInstance builds one directly from a client the caller already has.
 */
package se.sj.android.sjmg.api;

import dagger.internal.Factory;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

public final class RemarksApi_Factory implements Factory<RemarksApi> {
  private final Provider<HttpClient> httpClientProvider;

  public RemarksApi_Factory(Provider<HttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public RemarksApi get() {
    return newInstance(httpClientProvider.get());
  }

  public static RemarksApi_Factory create(Provider<HttpClient> httpClientProvider) {
    return new RemarksApi_Factory(httpClientProvider);
  }

  public static RemarksApi newInstance(HttpClient httpClient) {
    return new RemarksApi(httpClient);
  }
}
