/*
 * Feeds Dagger the HttpClient made by SJMGModule.provideSJMGHttpClient. get takes the Json
 * configuration, the SJMGExceptionHandler and the Environment from their providers. It passes
 * them, with the held module instance, to the static provideSJMGHttpClient, which calls the module
 * method and rejects a null result. The module is stored directly rather than behind a provider,
 * so every client this factory makes comes from that same module object.
 */
package se.sj.android.sjmg.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

import se.sj.android.api.Environment;

public final class SJMGModule_ProvideSJMGHttpClientFactory implements Factory<HttpClient> {
  private final SJMGModule module;

  private final Provider<Json> jsonConfigProvider;

  private final Provider<SJMGExceptionHandler> handleResponseExceptionWithRequestProvider;

  private final Provider<Environment> environmentProvider;

  public SJMGModule_ProvideSJMGHttpClientFactory(SJMGModule module,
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
    // Arguments go in the order json, handler, environment, matching the parameter order of the
    // module method.
    return provideSJMGHttpClient(module, jsonConfigProvider.get(), handleResponseExceptionWithRequestProvider.get(), environmentProvider.get());
  }

  public static SJMGModule_ProvideSJMGHttpClientFactory create(SJMGModule module,
      Provider<Json> jsonConfigProvider,
      Provider<SJMGExceptionHandler> handleResponseExceptionWithRequestProvider,
      Provider<Environment> environmentProvider) {
    return new SJMGModule_ProvideSJMGHttpClientFactory(module, jsonConfigProvider, handleResponseExceptionWithRequestProvider, environmentProvider);
  }

  public static HttpClient provideSJMGHttpClient(SJMGModule instance, Json jsonConfig,
      SJMGExceptionHandler handleResponseExceptionWithRequest, Environment environment) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null HttpClient.
    return Preconditions.checkNotNullFromProvides(instance.provideSJMGHttpClient(jsonConfig, handleResponseExceptionWithRequest, environment));
  }
}
