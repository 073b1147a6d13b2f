/*
 * Supplies an HttpClient for the SJMG Movingo travel pass by calling
 * provideSJMGMovingoTravelPassHttpClient on the held SJMGMovingoTravelPassModule. It passes a Json
 * configuration, an SJMGExceptionHandler and the current Environment. Its inputs and flow match
 * the Movingo client factory, but it delegates to a different module, so the two clients come from
 * separate module methods. The inputs stay behind providers until get runs, and each get asks the
 * module again instead of reusing an earlier client.
 */
package se.sj.android.features.yearcard.movingo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

import se.sj.android.api.Environment;
import se.sj.android.sjmg.api.SJMGExceptionHandler;

public final class SJMGMovingoTravelPassModule_ProvideSJMGMovingoTravelPassHttpClientFactory implements Factory<HttpClient> {
  private final SJMGMovingoTravelPassModule module;

  private final Provider<Json> jsonConfigProvider;

  private final Provider<SJMGExceptionHandler> handleResponseExceptionWithRequestProvider;

  private final Provider<Environment> environmentProvider;

  public SJMGMovingoTravelPassModule_ProvideSJMGMovingoTravelPassHttpClientFactory(
      SJMGMovingoTravelPassModule module, Provider<Json> jsonConfigProvider,
      Provider<SJMGExceptionHandler> handleResponseExceptionWithRequestProvider,
      Provider<Environment> environmentProvider) {
    this.module = module;
    this.jsonConfigProvider = jsonConfigProvider;
    this.handleResponseExceptionWithRequestProvider = handleResponseExceptionWithRequestProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public HttpClient get() {
    // Inputs are fetched with Json first, the handler second and Environment last, then passed
    // straight to the static helper.
    return provideSJMGMovingoTravelPassHttpClient(module, jsonConfigProvider.get(), handleResponseExceptionWithRequestProvider.get(), environmentProvider.get());
  }

  public static SJMGMovingoTravelPassModule_ProvideSJMGMovingoTravelPassHttpClientFactory create(
      SJMGMovingoTravelPassModule module, Provider<Json> jsonConfigProvider,
      Provider<SJMGExceptionHandler> handleResponseExceptionWithRequestProvider,
      Provider<Environment> environmentProvider) {
    return new SJMGMovingoTravelPassModule_ProvideSJMGMovingoTravelPassHttpClientFactory(module, jsonConfigProvider, handleResponseExceptionWithRequestProvider, environmentProvider);
  }

  public static HttpClient provideSJMGMovingoTravelPassHttpClient(SJMGMovingoTravelPassModule instance,
      Json jsonConfig, SJMGExceptionHandler handleResponseExceptionWithRequest,
      Environment environment) {
    // A null return from the module method becomes a NullPointerException here, so no null client
    // is injected.
    return Preconditions.checkNotNullFromProvides(instance.provideSJMGMovingoTravelPassHttpClient(jsonConfig, handleResponseExceptionWithRequest, environment));
  }
}
