/*
 * Supplies a CoroutineScope to Dagger through CoroutineApplicationScopeModule. It mirrors the
 * activity-scope factory but uses the application module, and the dispatcher from the stored
 * provider goes straight to the module method.
 */
package se.sj.android.fagus.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class CoroutineApplicationScopeModule_ProvidesCoroutineScopeFactory implements Factory<CoroutineScope> {
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public CoroutineApplicationScopeModule_ProvidesCoroutineScopeFactory(
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public CoroutineScope get() {
    // The dispatcher is resolved on every call, so each get() asks the module for a scope anew.
    return providesCoroutineScope(defaultDispatcherProvider.get());
  }

  public static CoroutineApplicationScopeModule_ProvidesCoroutineScopeFactory create(
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new CoroutineApplicationScopeModule_ProvidesCoroutineScopeFactory(defaultDispatcherProvider);
  }

  public static CoroutineScope providesCoroutineScope(CoroutineDispatcher defaultDispatcher) {
    // A null return from the module triggers a NullPointerException here, not later where the
    // scope is used.
    return Preconditions.checkNotNullFromProvides(CoroutineApplicationScopeModule.INSTANCE.providesCoroutineScope(defaultDispatcher));
  }
}
