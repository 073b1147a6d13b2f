/*
 * Supplies the HttpClient for the Movingo feature by passing a Json configuration, an
 * SJMGExceptionHandler and the current Environment to MovingoModule.provideMovingoHttpClient. The
 * module instance is held directly, while the three inputs stay behind providers until get runs.
 * Each get therefore asks the module for a client with freshly fetched inputs. create and the
 * constructor only store references, and no work happens until get.
 */
package se.sj.android.features.yearcard.movingo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

import se.sj.android.api.Environment;
import se.sj.android.sjmg.api.SJMGExceptionHandler;

public final class MovingoModule_ProvideMovingoHttpClientFactory implements Factory<HttpClient> {
  private final MovingoModule module;

  private final Provider<Json> jsonConfigProvider;

  private final Provider<SJMGExceptionHandler> handleResponseExceptionWithRequestProvider;

  private final Provider<Environment> environmentProvider;

  public MovingoModule_ProvideMovingoHttpClientFactory(MovingoModule module,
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
    // Arguments are resolved left to right: Json, then the exception handler, then Environment, so
    // a provider that throws keeps the later ones from being called.
    return provideMovingoHttpClient(module, jsonConfigProvider.get(), handleResponseExceptionWithRequestProvider.get(), environmentProvider.get());
  }

  public static MovingoModule_ProvideMovingoHttpClientFactory create(MovingoModule module,
      Provider<Json> jsonConfigProvider,
      Provider<SJMGExceptionHandler> handleResponseExceptionWithRequestProvider,
      Provider<Environment> environmentProvider) {
    return new MovingoModule_ProvideMovingoHttpClientFactory(module, jsonConfigProvider, handleResponseExceptionWithRequestProvider, environmentProvider);
  }

  public static HttpClient provideMovingoHttpClient(MovingoModule instance, Json jsonConfig,
      SJMGExceptionHandler handleResponseExceptionWithRequest, Environment environment) {
    // If the module returns null, this throws a NullPointerException instead of injecting a null
    // client.
    return Preconditions.checkNotNullFromProvides(instance.provideMovingoHttpClient(jsonConfig, handleResponseExceptionWithRequest, environment));
  }
}
