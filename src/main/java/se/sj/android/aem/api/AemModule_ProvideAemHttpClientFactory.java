/*
 * Produces an HttpClient by delegating to AemModule.provideAemHttpClient with an Environment and a
 * Json configuration. The factory holds the module instance and two providers. On each get it
 * resolves both providers and passes them through the static provideAemHttpClient, so both entry
 * points share one path.
 */
package se.sj.android.aem.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

import se.sj.android.api.Environment;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AemModule_ProvideAemHttpClientFactory implements Factory<HttpClient> {
  private final AemModule module;

  private final Provider<Environment> environmentProvider;

  private final Provider<Json> jsonConfigProvider;

  public AemModule_ProvideAemHttpClientFactory(AemModule module,
      Provider<Environment> environmentProvider, Provider<Json> jsonConfigProvider) {
    this.module = module;
    this.environmentProvider = environmentProvider;
    this.jsonConfigProvider = jsonConfigProvider;
  }

  @Override
  public HttpClient get() {
    return provideAemHttpClient(module, environmentProvider.get(), jsonConfigProvider.get());
  }

  public static AemModule_ProvideAemHttpClientFactory create(AemModule module,
      Provider<Environment> environmentProvider, Provider<Json> jsonConfigProvider) {
    return new AemModule_ProvideAemHttpClientFactory(module, environmentProvider, jsonConfigProvider);
  }

  public static HttpClient provideAemHttpClient(AemModule instance, Environment environment,
      Json jsonConfig) {
    // A null result from the module method throws here, so callers of get or of this static method
    // never receive a null HttpClient.
    return Preconditions.checkNotNullFromProvides(instance.provideAemHttpClient(environment, jsonConfig));
  }
}
