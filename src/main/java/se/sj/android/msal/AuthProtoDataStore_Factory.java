/*
 * Creates AuthProtoDataStore from an Android Context for Dagger. get resolves the Context provider
 * on each call, and newInstance calls the constructor, giving a new store object each time.
 */
package se.sj.android.msal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthProtoDataStore_Factory implements Factory<AuthProtoDataStore> {
  private final Provider<Context> contextProvider;

  public AuthProtoDataStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthProtoDataStore get() {
    // The Context is fetched when get runs, not captured when the factory is made.
    return newInstance(contextProvider.get());
  }

  public static AuthProtoDataStore_Factory create(Provider<Context> contextProvider) {
    return new AuthProtoDataStore_Factory(contextProvider);
  }

  public static AuthProtoDataStore newInstance(Context context) {
    return new AuthProtoDataStore(context);
  }
}
