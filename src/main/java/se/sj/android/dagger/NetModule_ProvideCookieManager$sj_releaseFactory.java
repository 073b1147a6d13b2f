/*
 * Supplies a java.net.CookieManager that NetModule.provideCookieManager$sj_release builds from a
 * PersistentCookieStore. get() resolves the store from its provider on each call and routes it
 * through the static method of the same name. Code that already holds a store can call that static
 * method without a factory instance.
 */
package se.sj.android.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.net.CookieManager;

import javax.inject.Provider;

import se.sj.android.api.PersistentCookieStore;

public final class NetModule_ProvideCookieManager$sj_releaseFactory implements Factory<CookieManager> {
  private final Provider<PersistentCookieStore> persistentCookieStoreProvider;

  public NetModule_ProvideCookieManager$sj_releaseFactory(
      Provider<PersistentCookieStore> persistentCookieStoreProvider) {
    this.persistentCookieStoreProvider = persistentCookieStoreProvider;
  }

  @Override
  public CookieManager get() {
    return provideCookieManager$sj_release(persistentCookieStoreProvider.get());
  }

  public static NetModule_ProvideCookieManager$sj_releaseFactory create(
      Provider<PersistentCookieStore> persistentCookieStoreProvider) {
    return new NetModule_ProvideCookieManager$sj_releaseFactory(persistentCookieStoreProvider);
  }

  public static CookieManager provideCookieManager$sj_release(
      PersistentCookieStore persistentCookieStore) {
    // Throws NullPointerException if NetModule returns null.
    return Preconditions.checkNotNullFromProvides(NetModule.provideCookieManager$sj_release(persistentCookieStore));
  }
}
