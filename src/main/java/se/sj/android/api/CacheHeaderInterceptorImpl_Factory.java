/*
 * Dagger factory for CacheHeaderInterceptorImpl that asks its Preferences provider on every get(),
 * so each call builds a new interceptor.
 */
package se.sj.android.api;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.preferences.Preferences;

public final class CacheHeaderInterceptorImpl_Factory implements Factory<CacheHeaderInterceptorImpl> {
  /**
   * Read at each get(), not at construction, so the provider decides whether the Preferences
   * instance is shared.
   */
  private final javax.inject.Provider<Preferences> preferencesProvider;

  public CacheHeaderInterceptorImpl_Factory(javax.inject.Provider<Preferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public CacheHeaderInterceptorImpl get() {
    return newInstance(preferencesProvider.get());
  }

  public static CacheHeaderInterceptorImpl_Factory create(
      javax.inject.Provider<Preferences> preferencesProvider) {
    return new CacheHeaderInterceptorImpl_Factory(preferencesProvider);
  }

  /**
   * Builds the interceptor directly from a Preferences instance, without any provider.
   */
  public static CacheHeaderInterceptorImpl newInstance(Preferences preferences) {
    return new CacheHeaderInterceptorImpl(preferences);
  }
}
