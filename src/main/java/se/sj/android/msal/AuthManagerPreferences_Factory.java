/*
 * Creates AuthManagerPreferences from an Android Context for Dagger. get resolves the Context
 * provider on each call, and newInstance wraps the one-argument constructor, so every get returns
 * a new object.
 */
package se.sj.android.msal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthManagerPreferences_Factory implements Factory<AuthManagerPreferences> {
  private final Provider<Context> contextProvider;

  public AuthManagerPreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthManagerPreferences get() {
    return newInstance(contextProvider.get());
  }

  public static AuthManagerPreferences_Factory create(Provider<Context> contextProvider) {
    return new AuthManagerPreferences_Factory(contextProvider);
  }

  // Static, so it can be called without a factory instance.
  public static AuthManagerPreferences newInstance(Context context) {
    return new AuthManagerPreferences(context);
  }
}
