/*
 * Creates ResplusKeyStore objects from an Android Context provider for Dagger. create wraps the
 * provider, and each get call reads the context and passes it to a new store.
 */
package com.melsanor.yearcard.store;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResplusKeyStore_Factory implements Factory<ResplusKeyStore> {
  private final Provider<Context> contextProvider;

  public ResplusKeyStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ResplusKeyStore get() {
    return newInstance(contextProvider.get());
  }

  public static ResplusKeyStore_Factory create(Provider<Context> contextProvider) {
    return new ResplusKeyStore_Factory(contextProvider);
  }

  public static ResplusKeyStore newInstance(Context context) {
    return new ResplusKeyStore(context);
  }
}
