/*
 * Builds ResplusApi objects from a Ktor HttpClient, the application Context and an
 * AuthTokenManager. The constructor and create only store the providers, which are asked for
 * values inside get. get creates a new ResplusApi on each call. newInstance is the one place in
 * this class that calls the ResplusApi constructor, and it passes the arguments in that
 * constructor's order.
 */
package se.sj.android.features.yearcard.resplus;

import android.content.Context;

import dagger.internal.Factory;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

import se.sj.android.msal.AuthTokenManager;

public final class ResplusApi_Factory implements Factory<ResplusApi> {
  private final Provider<HttpClient> httpClientProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<AuthTokenManager> authTokenManagerProvider;

  public ResplusApi_Factory(Provider<HttpClient> httpClientProvider,
      Provider<Context> applicationContextProvider,
      Provider<AuthTokenManager> authTokenManagerProvider) {
    this.httpClientProvider = httpClientProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.authTokenManagerProvider = authTokenManagerProvider;
  }

  @Override
  public ResplusApi get() {
    // Each call asks all three providers again. Whether the same client and token manager are
    // reused across calls depends on how those providers are scoped.
    return newInstance(httpClientProvider.get(), applicationContextProvider.get(), authTokenManagerProvider.get());
  }

  public static ResplusApi_Factory create(Provider<HttpClient> httpClientProvider,
      Provider<Context> applicationContextProvider,
      Provider<AuthTokenManager> authTokenManagerProvider) {
    return new ResplusApi_Factory(httpClientProvider, applicationContextProvider, authTokenManagerProvider);
  }

  public static ResplusApi newInstance(HttpClient httpClient, Context applicationContext,
      AuthTokenManager authTokenManager) {
    return new ResplusApi(httpClient, applicationContext, authTokenManager);
  }
}
