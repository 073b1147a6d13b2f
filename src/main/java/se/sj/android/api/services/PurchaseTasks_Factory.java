/*
 * Dagger factory that builds a PurchaseTasks from injected Context and ApiServiceProvider
 * providers. Each get() call asks both providers again and constructs a new instance, so any
 * sharing depends on how the providers are scoped.
 */
package se.sj.android.api.services;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.api.ApiServiceProvider;

public final class PurchaseTasks_Factory implements Factory<PurchaseTasks> {
  private final Provider<Context> contextProvider;
  private final Provider<ApiServiceProvider> serviceProvider;

  public PurchaseTasks_Factory(
      Provider<Context> contextProvider,
      Provider<ApiServiceProvider> serviceProvider) {
    // These null checks run only when Java assertions are enabled for the runtime.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public PurchaseTasks get() {
    return new PurchaseTasks(
        contextProvider.get(), serviceProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, returning the factory typed as the Factory
   * interface.
   */
  public static Factory<PurchaseTasks> create(
      Provider<Context> contextProvider,
      Provider<ApiServiceProvider> serviceProvider) {
    return new PurchaseTasks_Factory(contextProvider, serviceProvider);
  }
}
