/*
 * Dagger factory that builds a LocalDisturbanceTextProvider from a Context. create and the
 * constructor only keep the provider. Each get call asks the provider for a Context and constructs
 * a new instance through newInstance.
 */
package se.sj.android.disturbance;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalDisturbanceTextProvider_Factory implements Factory<LocalDisturbanceTextProvider> {
  private final Provider<Context> contextProvider;

  public LocalDisturbanceTextProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalDisturbanceTextProvider get() {
    // The Context is fetched on every call, so its lifetime is whatever the bound provider gives.
    return newInstance(contextProvider.get());
  }

  public static LocalDisturbanceTextProvider_Factory create(Provider<Context> contextProvider) {
    return new LocalDisturbanceTextProvider_Factory(contextProvider);
  }

  public static LocalDisturbanceTextProvider newInstance(Context context) {
    return new LocalDisturbanceTextProvider(context);
  }
}
