/*
 * Produces the Ktor HttpClient used for Resplus calls by delegating to
 * ResplusModule.provideResplusHttpClient. The factory holds the module instance plus providers for
 * the JSON configuration, the SJMGExceptionHandler and the Environment. get resolves all three
 * providers on each call. It passes them, with the module, to the static provideResplusHttpClient,
 * which rejects a null result.
 */
package se.sj.android.features.yearcard.resplus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

import se.sj.android.api.Environment;
import se.sj.android.sjmg.api.SJMGExceptionHandler;

public final class ResplusModule_ProvideResplusHttpClientFactory implements Factory<HttpClient> {
  /**
   * The module is held as an instance rather than a provider because provideResplusHttpClient is
   * an instance method called on it.
   */
  private final ResplusModule module;

  private final Provider<Json> jsonConfigProvider;

  private final Provider<SJMGExceptionHandler> handleResponseExceptionWithRequestProvider;

  private final Provider<Environment> environmentProvider;

  public ResplusModule_ProvideResplusHttpClientFactory(ResplusModule module,
      Provider<Json> jsonConfigProvider,
      Provider<SJMGExceptionHandler> handleResponseExceptionWithRequestProvider,
      Provider<Environment> environmentProvider) {
    this.module = module;
    this.jsonConfigProvider = jsonConfigProvider;
    this.handleResponseExceptionWithRequestProvider = handleResponseExceptionWithRequestProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public HttpClient get() {
    // A fresh client is requested from the module on every call, since nothing here caches the
    // result.
    return provideResplusHttpClient(module, jsonConfigProvider.get(), handleResponseExceptionWithRequestProvider.get(), environmentProvider.get());
  }

  public static ResplusModule_ProvideResplusHttpClientFactory create(ResplusModule module,
      Provider<Json> jsonConfigProvider,
      Provider<SJMGExceptionHandler> handleResponseExceptionWithRequestProvider,
      Provider<Environment> environmentProvider) {
    return new ResplusModule_ProvideResplusHttpClientFactory(module, jsonConfigProvider, handleResponseExceptionWithRequestProvider, environmentProvider);
  }

  public static HttpClient provideResplusHttpClient(ResplusModule instance, Json jsonConfig,
      SJMGExceptionHandler handleResponseExceptionWithRequest, Environment environment) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null client along this path.
    return Preconditions.checkNotNullFromProvides(instance.provideResplusHttpClient(jsonConfig, handleResponseExceptionWithRequest, environment));
  }
}
