/*
 * Builds SJMGMovingoTravelPassApi objects for Dagger from the same two inputs as the Movingo API
 * factory: an HttpClient and an AuthTokenManager. get resolves both providers in that order and
 * passes the results through newInstance to the constructor, so each call returns a new instance.
 * create only stores the providers.
 */
package se.sj.android.features.yearcard.movingo;

import dagger.internal.Factory;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

import se.sj.android.msal.AuthTokenManager;

public final class SJMGMovingoTravelPassApi_Factory implements Factory<SJMGMovingoTravelPassApi> {
  /**
   * This factory takes whatever HttpClient the provider yields and does not choose between clients
   * itself.
   */
  private final Provider<HttpClient> httpClientProvider;

  private final Provider<AuthTokenManager> authTokenManagerProvider;

  public SJMGMovingoTravelPassApi_Factory(Provider<HttpClient> httpClientProvider,
      Provider<AuthTokenManager> authTokenManagerProvider) {
    this.httpClientProvider = httpClientProvider;
    this.authTokenManagerProvider = authTokenManagerProvider;
  }

  @Override
  public SJMGMovingoTravelPassApi get() {
    return newInstance(httpClientProvider.get(), authTokenManagerProvider.get());
  }

  public static SJMGMovingoTravelPassApi_Factory create(Provider<HttpClient> httpClientProvider,
      Provider<AuthTokenManager> authTokenManagerProvider) {
    return new SJMGMovingoTravelPassApi_Factory(httpClientProvider, authTokenManagerProvider);
  }

  public static SJMGMovingoTravelPassApi newInstance(HttpClient httpClient,
      AuthTokenManager authTokenManager) {
    return new SJMGMovingoTravelPassApi(httpClient, authTokenManager);
  }
}
