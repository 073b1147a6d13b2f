/*
 * Supplies AemApi instances built from a ktor HttpClient and an AemFirebaseCrashlyticsHandler. The
 * factory form holds providers for both and resolves them on each get. newInstance takes ready
 * values for callers that resolve the dependencies themselves.
 */
package se.sj.android.aem.api;

import dagger.internal.Factory;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AemApi_Factory implements Factory<AemApi> {
  private final Provider<HttpClient> httpClientProvider;

  private final Provider<AemFirebaseCrashlyticsHandler> aemFirebaseCrashlyticsHandlerProvider;

  public AemApi_Factory(Provider<HttpClient> httpClientProvider,
      Provider<AemFirebaseCrashlyticsHandler> aemFirebaseCrashlyticsHandlerProvider) {
    this.httpClientProvider = httpClientProvider;
    this.aemFirebaseCrashlyticsHandlerProvider = aemFirebaseCrashlyticsHandlerProvider;
  }

  @Override
  public AemApi get() {
    // Both providers are resolved in argument order, the HttpClient first. Each get yields a
    // distinct AemApi, so repeated calls do not share one API object.
    return newInstance(httpClientProvider.get(), aemFirebaseCrashlyticsHandlerProvider.get());
  }

  public static AemApi_Factory create(Provider<HttpClient> httpClientProvider,
      Provider<AemFirebaseCrashlyticsHandler> aemFirebaseCrashlyticsHandlerProvider) {
    return new AemApi_Factory(httpClientProvider, aemFirebaseCrashlyticsHandlerProvider);
  }

  public static AemApi newInstance(HttpClient httpClient,
      AemFirebaseCrashlyticsHandler aemFirebaseCrashlyticsHandler) {
    return new AemApi(httpClient, aemFirebaseCrashlyticsHandler);
  }
}
