/*
 * Assembles MovingoRepository for Dagger from ten dependencies: the Movingo API, barcode signer,
 * preferences, a device identifier, ticket payload store, Json, operator repository, remote
 * config, auth manager and a CoroutineScope. get resolves every provider at call time except the
 * device identifier. That one is wrapped in a Lazy, so its provider is not called until the
 * repository first reads it. The results pass through newInstance into the constructor in a fixed
 * order, giving a new repository for each get. create and the constructor only store the
 * providers.
 */
package se.sj.android.features.yearcard.movingo;

import com.melsanor.yearcard.store.MovingoTicketPayloadStore;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.json.Json;

import se.sj.android.api.RemoteConfig;
import se.sj.android.features.yearcard.util.BarcodeSignerMovingoImpl;
import se.sj.android.msal.AuthManager;
import se.sj.android.preferences.Preferences;

public final class MovingoRepository_Factory implements Factory<MovingoRepository> {
  private final Provider<MovingoApi> apiProvider;

  private final Provider<BarcodeSignerMovingoImpl> barcodeSignerProvider;

  private final Provider<Preferences> preferencesProvider;

  /**
   * Held as a plain Provider but handed to the repository as Lazy<String>, so the String is not
   * computed while the repository is being constructed.
   */
  private final Provider<String> deviceIdProvider;

  private final Provider<MovingoTicketPayloadStore> payloadStoreProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<MovingoOperatorRepository> operatorRepositoryProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<CoroutineScope> externalScopeProvider;

  public MovingoRepository_Factory(Provider<MovingoApi> apiProvider,
      Provider<BarcodeSignerMovingoImpl> barcodeSignerProvider,
      Provider<Preferences> preferencesProvider, Provider<String> deviceIdProvider,
      Provider<MovingoTicketPayloadStore> payloadStoreProvider, Provider<Json> jsonProvider,
      Provider<MovingoOperatorRepository> operatorRepositoryProvider,
      Provider<RemoteConfig> remoteConfigProvider, Provider<AuthManager> authManagerProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    this.apiProvider = apiProvider;
    this.barcodeSignerProvider = barcodeSignerProvider;
    this.preferencesProvider = preferencesProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.payloadStoreProvider = payloadStoreProvider;
    this.jsonProvider = jsonProvider;
    this.operatorRepositoryProvider = operatorRepositoryProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.authManagerProvider = authManagerProvider;
    this.externalScopeProvider = externalScopeProvider;
  }

  @Override
  public MovingoRepository get() {
    // DoubleCheck.lazy calls deviceIdProvider.get at most once, on the first Lazy.get, and returns
    // that cached value after that. It locks so that concurrent first reads still share one value.
    // Every other dependency is fetched eagerly, left to right, before the constructor runs.
    return newInstance(apiProvider.get(), barcodeSignerProvider.get(), preferencesProvider.get(), DoubleCheck.lazy(deviceIdProvider), payloadStoreProvider.get(), jsonProvider.get(), operatorRepositoryProvider.get(), remoteConfigProvider.get(), authManagerProvider.get(), externalScopeProvider.get());
  }

  public static MovingoRepository_Factory create(Provider<MovingoApi> apiProvider,
      Provider<BarcodeSignerMovingoImpl> barcodeSignerProvider,
      Provider<Preferences> preferencesProvider, Provider<String> deviceIdProvider,
      Provider<MovingoTicketPayloadStore> payloadStoreProvider, Provider<Json> jsonProvider,
      Provider<MovingoOperatorRepository> operatorRepositoryProvider,
      Provider<RemoteConfig> remoteConfigProvider, Provider<AuthManager> authManagerProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    return new MovingoRepository_Factory(apiProvider, barcodeSignerProvider, preferencesProvider, deviceIdProvider, payloadStoreProvider, jsonProvider, operatorRepositoryProvider, remoteConfigProvider, authManagerProvider, externalScopeProvider);
  }

  /**
   * Parameter order matches the MovingoRepository constructor, and deviceId arrives as a Lazy, so
   * callers here supply a Lazy rather than a bare String.
   */
  public static MovingoRepository newInstance(MovingoApi api,
      BarcodeSignerMovingoImpl barcodeSigner, Preferences preferences, Lazy<String> deviceId,
      MovingoTicketPayloadStore payloadStore, Json json, MovingoOperatorRepository operatorRepository,
      RemoteConfig remoteConfig, AuthManager authManager, CoroutineScope externalScope) {
    return new MovingoRepository(api, barcodeSigner, preferences, deviceId, payloadStore, json, operatorRepository, remoteConfig, authManager, externalScope);
  }
}
