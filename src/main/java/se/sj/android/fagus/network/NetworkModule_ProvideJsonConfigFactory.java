/*
 * Exposes the Json configuration held by a NetworkModule to Dagger: get() delegates to
 * provideJsonConfig, which calls the module's method and passes the result through
 * checkNotNullFromProvides.
 */
package se.sj.android.fagus.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.serialization.json.Json;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideJsonConfigFactory implements Factory<Json> {
  private final NetworkModule module;

  public NetworkModule_ProvideJsonConfigFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Json get() {
    return provideJsonConfig(module);
  }

  public static NetworkModule_ProvideJsonConfigFactory create(NetworkModule module) {
    return new NetworkModule_ProvideJsonConfigFactory(module);
  }

  public static Json provideJsonConfig(NetworkModule instance) {
    // checkNotNullFromProvides throws if the module returns null, so callers never receive a null
    // Json.
    return Preconditions.checkNotNullFromProvides(instance.provideJsonConfig());
  }
}
