/*
 * Supplies TrafficInfoApi objects to Dagger, pairing an HttpClient with an AuthManager, both taken
 * from providers each time get runs. create wraps the two providers in a new factory. newInstance
 * builds the API from objects the caller already has.
 */
package se.sj.android.sjmg.api;

import dagger.internal.Factory;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

import se.sj.android.msal.AuthManager;

public final class TrafficInfoApi_Factory implements Factory<TrafficInfoApi> {
  private final Provider<HttpClient> httpClientProvider;

  private final Provider<AuthManager> authManagerProvider;

  public TrafficInfoApi_Factory(Provider<HttpClient> httpClientProvider,
      Provider<AuthManager> authManagerProvider) {
    this.httpClientProvider = httpClientProvider;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public TrafficInfoApi get() {
    // Both dependencies are fetched on every call, so each TrafficInfoApi gets whatever instances
    // the providers' bindings return at that moment.
    return newInstance(httpClientProvider.get(), authManagerProvider.get());
  }

  public static TrafficInfoApi_Factory create(Provider<HttpClient> httpClientProvider,
      Provider<AuthManager> authManagerProvider) {
    return new TrafficInfoApi_Factory(httpClientProvider, authManagerProvider);
  }

  public static TrafficInfoApi newInstance(HttpClient httpClient, AuthManager authManager) {
    return new TrafficInfoApi(httpClient, authManager);
  }
}
