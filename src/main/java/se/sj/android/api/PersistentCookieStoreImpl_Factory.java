/*
 * Dagger factory that builds PersistentCookieStoreImpl from a Context provider.
 */
package se.sj.android.api;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersistentCookieStoreImpl_Factory implements Factory<PersistentCookieStoreImpl> {
  private final Provider<Context> contextProvider;

  public PersistentCookieStoreImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PersistentCookieStoreImpl get() {
    // Each call builds a new store, which reloads its cookies from preferences; this factory
    // itself does not cache the instance.
    return newInstance(contextProvider.get());
  }

  public static PersistentCookieStoreImpl_Factory create(Provider<Context> contextProvider) {
    return new PersistentCookieStoreImpl_Factory(contextProvider);
  }

  public static PersistentCookieStoreImpl newInstance(Context context) {
    return new PersistentCookieStoreImpl(context);
  }
}
