/*
 * Builds AemResources objects by taking an AemRepository and a CoroutineScope from stored
 * providers each time one is requested. A caller either gets a factory through create and calls
 * get, which asks both providers again on every call, or calls newInstance directly when both
 * dependencies are already at hand.
 */
package se.sj.android.aem.ui;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import se.sj.android.aem.repository.AemRepository;

public final class AemResources_Factory implements Factory<AemResources> {
  private final Provider<AemRepository> repositoryProvider;

  private final Provider<CoroutineScope> externalScopeProvider;

  public AemResources_Factory(Provider<AemRepository> repositoryProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    this.repositoryProvider = repositoryProvider;
    this.externalScopeProvider = externalScopeProvider;
  }

  /**
   * Every call makes a new AemResources. Java evaluates arguments left to right, so the repository
   * provider is asked before the scope provider.
   */
  @Override
  public AemResources get() {
    return newInstance(repositoryProvider.get(), externalScopeProvider.get());
  }

  public static AemResources_Factory create(Provider<AemRepository> repositoryProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    return new AemResources_Factory(repositoryProvider, externalScopeProvider);
  }

  public static AemResources newInstance(AemRepository repository, CoroutineScope externalScope) {
    return new AemResources(repository, externalScope);
  }
}
