/*
 * Builds ResplusPreferences from a Context. It resolves the Context provider anew on each get and
 * constructs a fresh ResplusPreferences through newInstance.
 */
package se.sj.android.features.yearcard.resplus;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResplusPreferences_Factory implements Factory<ResplusPreferences> {
  private final Provider<Context> contextProvider;

  public ResplusPreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ResplusPreferences get() {
    return newInstance(contextProvider.get());
  }

  public static ResplusPreferences_Factory create(Provider<Context> contextProvider) {
    return new ResplusPreferences_Factory(contextProvider);
  }

  /**
   * Callers that already hold a Context can use this to skip the provider.
   */
  public static ResplusPreferences newInstance(Context context) {
    return new ResplusPreferences(context);
  }
}
