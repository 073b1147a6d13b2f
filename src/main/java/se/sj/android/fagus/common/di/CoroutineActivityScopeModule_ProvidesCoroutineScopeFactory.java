/*
 * Supplies a CoroutineScope to Dagger by passing the dispatcher from the stored provider to the
 * providesCoroutineScope method of the CoroutineActivityScopeModule singleton. The result is
 * checked for null before it is handed out.
 */
package se.sj.android.fagus.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class CoroutineActivityScopeModule_ProvidesCoroutineScopeFactory implements Factory<CoroutineScope> {
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public CoroutineActivityScopeModule_ProvidesCoroutineScopeFactory(
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public CoroutineScope get() {
    return providesCoroutineScope(defaultDispatcherProvider.get());
  }

  public static CoroutineActivityScopeModule_ProvidesCoroutineScopeFactory create(
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new CoroutineActivityScopeModule_ProvidesCoroutineScopeFactory(defaultDispatcherProvider);
  }

  public static CoroutineScope providesCoroutineScope(CoroutineDispatcher defaultDispatcher) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returned null,
    // so a null scope never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(CoroutineActivityScopeModule.INSTANCE.providesCoroutineScope(defaultDispatcher));
  }
}
