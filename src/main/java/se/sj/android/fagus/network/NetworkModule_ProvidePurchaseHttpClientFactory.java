/*
 * Builds the purchase HttpClient for Dagger from a NetworkModule plus five provided dependencies:
 * Json, a BffExceptionHandler, the environment, the product flavor and server time preferences.
 * get() resolves each provider, then providePurchaseHttpClient hands the values to the module's
 * method and rejects a null result. The Json parameter has the same type that
 * NetworkModule_ProvideJsonConfigFactory supplies.
 */
package se.sj.android.fagus.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

import se.sj.android.core.ProductFlavor;
import se.sj.android.core.ServerTimePreferences;
import se.sj.android.fagus.network.api.BffExceptionHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvidePurchaseHttpClientFactory implements Factory<HttpClient> {
  // The module whose providePurchaseHttpClient method does the actual construction; it is held
  // directly rather than through a Provider.
  private final NetworkModule module;

  private final Provider<Json> jsonConfigProvider;

  private final Provider<BffExceptionHandler> httpClientExceptionHandlerProvider;

  private final Provider<FagusEnvironment> environmentProvider;

  private final Provider<ProductFlavor> productFlavorProvider;

  private final Provider<ServerTimePreferences> serverTimePreferencesProvider;

  public NetworkModule_ProvidePurchaseHttpClientFactory(NetworkModule module,
      Provider<Json> jsonConfigProvider,
      Provider<BffExceptionHandler> httpClientExceptionHandlerProvider,
      Provider<FagusEnvironment> environmentProvider,
      Provider<ProductFlavor> productFlavorProvider,
      Provider<ServerTimePreferences> serverTimePreferencesProvider) {
    this.module = module;
    this.jsonConfigProvider = jsonConfigProvider;
    this.httpClientExceptionHandlerProvider = httpClientExceptionHandlerProvider;
    this.environmentProvider = environmentProvider;
    this.productFlavorProvider = productFlavorProvider;
    this.serverTimePreferencesProvider = serverTimePreferencesProvider;
  }

  @Override
  public HttpClient get() {
    // Each call invokes get() on all five providers in argument order and builds a new client; any
    // reuse depends on the scope the component applies around this factory.
    return providePurchaseHttpClient(module, jsonConfigProvider.get(), httpClientExceptionHandlerProvider.get(), environmentProvider.get(), productFlavorProvider.get(), serverTimePreferencesProvider.get());
  }

  // A static wiring entry point that only stores its arguments, so no provider is resolved until
  // get() is called.
  public static NetworkModule_ProvidePurchaseHttpClientFactory create(NetworkModule module,
      Provider<Json> jsonConfigProvider,
      Provider<BffExceptionHandler> httpClientExceptionHandlerProvider,
      Provider<FagusEnvironment> environmentProvider,
      Provider<ProductFlavor> productFlavorProvider,
      Provider<ServerTimePreferences> serverTimePreferencesProvider) {
    return new NetworkModule_ProvidePurchaseHttpClientFactory(module, jsonConfigProvider, httpClientExceptionHandlerProvider, environmentProvider, productFlavorProvider, serverTimePreferencesProvider);
  }

  public static HttpClient providePurchaseHttpClient(NetworkModule instance, Json jsonConfig,
      BffExceptionHandler httpClientExceptionHandler, FagusEnvironment environment,
      ProductFlavor productFlavor, ServerTimePreferences serverTimePreferences) {
    // A null from the module method becomes an exception here instead of a null client reaching
    // callers.
    return Preconditions.checkNotNullFromProvides(instance.providePurchaseHttpClient(jsonConfig, httpClientExceptionHandler, environment, productFlavor, serverTimePreferences));
  }
}
