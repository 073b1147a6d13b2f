/*
 * Builds CodeNotReceivedModelImpl objects from a SecurityApiService provider and an SJAnalytics
 * provider. get() pulls one value from each provider on every call and passes both to newInstance,
 * so each call constructs a new model. create and newInstance let callers make the factory, or a
 * model, without calling the constructor or get() themselves.
 */
package se.sj.android.features.login.codenotreceived;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;
import se.sj.android.api.services.SecurityApiService;

public final class CodeNotReceivedModelImpl_Factory implements Factory<CodeNotReceivedModelImpl> {
  private final Provider<SecurityApiService> securityApiServiceProvider;

  private final Provider<SJAnalytics> analyticsProvider;

  public CodeNotReceivedModelImpl_Factory(
      Provider<SecurityApiService> securityApiServiceProvider,
      Provider<SJAnalytics> analyticsProvider) {
    this.securityApiServiceProvider = securityApiServiceProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public CodeNotReceivedModelImpl get() {
    // The arguments go in constructor order: service first, analytics second.
    return newInstance(securityApiServiceProvider.get(), analyticsProvider.get());
  }

  public static CodeNotReceivedModelImpl_Factory create(
      Provider<SecurityApiService> securityApiServiceProvider,
      Provider<SJAnalytics> analyticsProvider) {
    return new CodeNotReceivedModelImpl_Factory(securityApiServiceProvider, analyticsProvider);
  }

  public static CodeNotReceivedModelImpl newInstance(SecurityApiService securityApiService,
      SJAnalytics analytics) {
    return new CodeNotReceivedModelImpl(securityApiService, analytics);
  }
}
