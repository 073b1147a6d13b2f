/*
 * Dagger factory that creates a WhereToStandInterceptorImpl from an Environment provider. Each
 * get() resolves the provider again and builds a new interceptor.
 */
package se.sj.android.api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WhereToStandInterceptorImpl_Factory implements Factory<WhereToStandInterceptorImpl> {
  private final Provider<Environment> environmentProvider;

  public WhereToStandInterceptorImpl_Factory(Provider<Environment> environmentProvider) {
    this.environmentProvider = environmentProvider;
  }

  @Override
  public WhereToStandInterceptorImpl get() {
    return newInstance(environmentProvider.get());
  }

  public static WhereToStandInterceptorImpl_Factory create(
      Provider<Environment> environmentProvider) {
    return new WhereToStandInterceptorImpl_Factory(environmentProvider);
  }

  /**
   * Static path for callers that already hold an Environment, skipping the provider.
   */
  public static WhereToStandInterceptorImpl newInstance(Environment environment) {
    return new WhereToStandInterceptorImpl(environment);
  }
}
