/*
 * Supplies SwishHelper to Dagger. Each get call reads a Context and a FagusEnvironment from the
 * providers and passes them to the constructor. The Swish and checkout view-model factories draw
 * their SwishHelper from a provider backed by this binding.
 */
package se.sj.android.checkout.swish;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.fagus.network.FagusEnvironment;

public final class SwishHelper_Factory implements Factory<SwishHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<FagusEnvironment> fagusEnvironmentProvider;

  public SwishHelper_Factory(Provider<Context> contextProvider,
      Provider<FagusEnvironment> fagusEnvironmentProvider) {
    this.contextProvider = contextProvider;
    this.fagusEnvironmentProvider = fagusEnvironmentProvider;
  }

  @Override
  public SwishHelper get() {
    // Both providers are read on every call, so each call builds a new helper.
    return newInstance(contextProvider.get(), fagusEnvironmentProvider.get());
  }

  public static SwishHelper_Factory create(Provider<Context> contextProvider,
      Provider<FagusEnvironment> fagusEnvironmentProvider) {
    return new SwishHelper_Factory(contextProvider, fagusEnvironmentProvider);
  }

  /**
   * Builds the helper from a Context and environment that are already resolved, without using the
   * providers.
   */
  public static SwishHelper newInstance(Context context, FagusEnvironment fagusEnvironment) {
    return new SwishHelper(context, fagusEnvironment);
  }
}
