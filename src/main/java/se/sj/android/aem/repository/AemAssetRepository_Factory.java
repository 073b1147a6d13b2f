/*
 * Supplies AemAssetRepository instances built from a Json configuration, an Android Context and a
 * CoroutineDispatcher. The factory keeps one provider per dependency and resolves all three on
 * every get. newInstance serves callers that already hold the values. Its argument order matches
 * the repository constructor: Json, then Context, then dispatcher.
 */
package se.sj.android.aem.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.serialization.json.Json;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AemAssetRepository_Factory implements Factory<AemAssetRepository> {
  private final Provider<Json> jsonConfigProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public AemAssetRepository_Factory(Provider<Json> jsonConfigProvider,
      Provider<Context> appContextProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.jsonConfigProvider = jsonConfigProvider;
    this.appContextProvider = appContextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public AemAssetRepository get() {
    // Providers are read in the order Json, Context, dispatcher. No null check is done, so a
    // provider that returns null passes it straight to the repository.
    return newInstance(jsonConfigProvider.get(), appContextProvider.get(), ioDispatcherProvider.get());
  }

  public static AemAssetRepository_Factory create(Provider<Json> jsonConfigProvider,
      Provider<Context> appContextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new AemAssetRepository_Factory(jsonConfigProvider, appContextProvider, ioDispatcherProvider);
  }

  public static AemAssetRepository newInstance(Json jsonConfig, Context appContext,
      CoroutineDispatcher ioDispatcher) {
    return new AemAssetRepository(jsonConfig, appContext, ioDispatcher);
  }
}
