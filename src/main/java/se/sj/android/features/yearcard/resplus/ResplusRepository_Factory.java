package se.sj.android.features.yearcard.resplus;

import com.melsanor.yearcard.store.ResplusKeyStore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Combines the API and key store into a repository; both are requested anew on every call to get.
 */
public final class ResplusRepository_Factory implements Factory<ResplusRepository> {
  private final Provider<ResplusApi> apiProvider;

  private final Provider<ResplusKeyStore> keyStoreProvider;

  public ResplusRepository_Factory(Provider<ResplusApi> apiProvider,
      Provider<ResplusKeyStore> keyStoreProvider) {
    this.apiProvider = apiProvider;
    this.keyStoreProvider = keyStoreProvider;
  }

  @Override
  public ResplusRepository get() {
    return newInstance(apiProvider.get(), keyStoreProvider.get());
  }

  public static ResplusRepository_Factory create(Provider<ResplusApi> apiProvider,
      Provider<ResplusKeyStore> keyStoreProvider) {
    return new ResplusRepository_Factory(apiProvider, keyStoreProvider);
  }

  /**
   * Argument order mirrors the repository constructor, api first and key store second.
   */
  public static ResplusRepository newInstance(ResplusApi api, ResplusKeyStore keyStore) {
    return new ResplusRepository(api, keyStore);
  }
}
