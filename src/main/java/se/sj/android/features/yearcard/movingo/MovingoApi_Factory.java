/*
 * Builds MovingoApi objects for Dagger. get resolves an HttpClient and an AuthTokenManager from
 * the two stored providers and hands them through newInstance to the constructor, so each call
 * yields a new MovingoApi. create is the static way to wire the providers in, and newInstance
 * builds one from objects already in hand.
 */
package se.sj.android.features.yearcard.movingo;

import dagger.internal.Factory;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

import se.sj.android.msal.AuthTokenManager;

public final class MovingoApi_Factory implements Factory<MovingoApi> {
  private final Provider<HttpClient> httpClientProvider;

  private final Provider<AuthTokenManager> authTokenManagerProvider;

  public MovingoApi_Factory(Provider<HttpClient> httpClientProvider,
      Provider<AuthTokenManager> authTokenManagerProvider) {
    this.httpClientProvider = httpClientProvider;
    this.authTokenManagerProvider = authTokenManagerProvider;
  }

  @Override
  public MovingoApi get() {
    return newInstance(httpClientProvider.get(), authTokenManagerProvider.get());
  }

  public static MovingoApi_Factory create(Provider<HttpClient> httpClientProvider,
      Provider<AuthTokenManager> authTokenManagerProvider) {
    return new MovingoApi_Factory(httpClientProvider, authTokenManagerProvider);
  }

  public static MovingoApi newInstance(HttpClient httpClient, AuthTokenManager authTokenManager) {
    return new MovingoApi(httpClient, authTokenManager);
  }
}
