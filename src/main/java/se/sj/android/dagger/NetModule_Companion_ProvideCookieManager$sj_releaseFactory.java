/*
 * Provides a java.net.CookieManager backed by a PersistentCookieStore, created by
 * NetModule.Companion.provideCookieManager$sj_release. get() resolves the store from its provider
 * on every call and forwards it to the static method of the same name.
 */
package se.sj.android.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.net.CookieManager;

import javax.inject.Provider;

import se.sj.android.api.PersistentCookieStore;

public final class NetModule_Companion_ProvideCookieManager$sj_releaseFactory implements Factory<CookieManager> {
  private final Provider<PersistentCookieStore> persistentCookieStoreProvider;

  public NetModule_Companion_ProvideCookieManager$sj_releaseFactory(
      Provider<PersistentCookieStore> persistentCookieStoreProvider) {
    this.persistentCookieStoreProvider = persistentCookieStoreProvider;
  }

  @Override
  public CookieManager get() {
    return provideCookieManager$sj_release(persistentCookieStoreProvider.get());
  }

  public static NetModule_Companion_ProvideCookieManager$sj_releaseFactory create(
      Provider<PersistentCookieStore> persistentCookieStoreProvider) {
    return new NetModule_Companion_ProvideCookieManager$sj_releaseFactory(persistentCookieStoreProvider);
  }

  /**
   * Can be called with an existing store; a null CookieManager from the companion method causes a
   * NullPointerException here, so injected consumers never see null.
   */
  public static CookieManager provideCookieManager$sj_release(
      PersistentCookieStore persistentCookieStore) {
    return Preconditions.checkNotNullFromProvides(NetModule.Companion.provideCookieManager$sj_release(persistentCookieStore));
  }
}
