/*
 * Dagger Factory that builds YearCardRepository from nine dependencies, each held as a Provider.
 * The constructor and static create only store the providers. get resolves them in parameter order
 * and passes the results to newInstance, which calls the repository's constructor directly. Each
 * get call asks every provider again, so each new repository receives whatever those bindings
 * return at that moment.
 */
package se.sj.android.features.yearcard.validate_year_card;

import com.melsanor.yearcard.store.YearCardTicketPayloadStore;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.json.Json;

import se.sj.android.features.yearcard.resplus.ResplusApi;
import se.sj.android.features.yearcard.resplus.ResplusOperatorsRepository;
import se.sj.android.features.yearcard.resplus.ResplusRepository;
import se.sj.android.msal.AuthManager;
import se.sj.android.preferences.Preferences;

public final class YearCardRepository_Factory implements Factory<YearCardRepository> {
  private final Provider<ResplusApi> apiProvider;

  private final Provider<ResplusRepository> resplusRepositoryProvider;

  /**
   * This provider supplies the device id string, and unlike the others it is passed on wrapped in
   * a Lazy rather than resolved inside get.
   */
  private final Provider<String> sjmgDeviceIdProvider;

  private final Provider<YearCardTicketPayloadStore> storeProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ResplusOperatorsRepository> resplusOperatorsRepositoryProvider;

  private final Provider<AuthManager> authManagerProvider;

  /**
   * Supplies the coroutine scope, which is handed to the repository unchanged.
   */
  private final Provider<CoroutineScope> externalScopeProvider;

  public YearCardRepository_Factory(Provider<ResplusApi> apiProvider,
      Provider<ResplusRepository> resplusRepositoryProvider,
      Provider<String> sjmgDeviceIdProvider, Provider<YearCardTicketPayloadStore> storeProvider,
      Provider<Json> jsonProvider, Provider<Preferences> preferencesProvider,
      Provider<ResplusOperatorsRepository> resplusOperatorsRepositoryProvider,
      Provider<AuthManager> authManagerProvider, Provider<CoroutineScope> externalScopeProvider) {
    this.apiProvider = apiProvider;
    this.resplusRepositoryProvider = resplusRepositoryProvider;
    this.sjmgDeviceIdProvider = sjmgDeviceIdProvider;
    this.storeProvider = storeProvider;
    this.jsonProvider = jsonProvider;
    this.preferencesProvider = preferencesProvider;
    this.resplusOperatorsRepositoryProvider = resplusOperatorsRepositoryProvider;
    this.authManagerProvider = authManagerProvider;
    this.externalScopeProvider = externalScopeProvider;
  }

  @Override
  public YearCardRepository get() {
    // DoubleCheck.lazy wraps sjmgDeviceIdProvider, so the id is fetched only when the repository
    // first reads the Lazy. That first value is then cached for later reads of the same Lazy, and
    // each repository gets its own Lazy. The other eight providers are called here, eagerly, in
    // argument order.
    return newInstance(apiProvider.get(), resplusRepositoryProvider.get(), DoubleCheck.lazy(sjmgDeviceIdProvider), storeProvider.get(), jsonProvider.get(), preferencesProvider.get(), resplusOperatorsRepositoryProvider.get(), authManagerProvider.get(), externalScopeProvider.get());
  }

  /**
   * Returns a new factory on every call, so no factory instance is shared.
   */
  public static YearCardRepository_Factory create(Provider<ResplusApi> apiProvider,
      Provider<ResplusRepository> resplusRepositoryProvider,
      Provider<String> sjmgDeviceIdProvider, Provider<YearCardTicketPayloadStore> storeProvider,
      Provider<Json> jsonProvider, Provider<Preferences> preferencesProvider,
      Provider<ResplusOperatorsRepository> resplusOperatorsRepositoryProvider,
      Provider<AuthManager> authManagerProvider, Provider<CoroutineScope> externalScopeProvider) {
    return new YearCardRepository_Factory(apiProvider, resplusRepositoryProvider, sjmgDeviceIdProvider, storeProvider, jsonProvider, preferencesProvider, resplusOperatorsRepositoryProvider, authManagerProvider, externalScopeProvider);
  }

  /**
   * sjmgDeviceId is typed as Lazy<String>, so a caller holding a plain String must wrap it before
   * calling.
   */
  public static YearCardRepository newInstance(ResplusApi api,
      ResplusRepository resplusRepository, Lazy<String> sjmgDeviceId,
      YearCardTicketPayloadStore store, Json json, Preferences preferences,
      ResplusOperatorsRepository resplusOperatorsRepository, AuthManager authManager,
      CoroutineScope externalScope) {
    return new YearCardRepository(api, resplusRepository, sjmgDeviceId, store, json, preferences, resplusOperatorsRepository, authManager, externalScope);
  }
}
