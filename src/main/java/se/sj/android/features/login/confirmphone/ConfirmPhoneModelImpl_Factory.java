/*
 * Builds ConfirmPhoneModelImpl objects from a SecurityApiService and an SJAnalytics supplied by
 * providers. get() reads both providers on each call and delegates to newInstance, so every call
 * yields a newly constructed model.
 */
package se.sj.android.features.login.confirmphone;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;
import se.sj.android.api.services.SecurityApiService;

public final class ConfirmPhoneModelImpl_Factory implements Factory<ConfirmPhoneModelImpl> {
  private final Provider<SecurityApiService> securityApiServiceProvider;

  private final Provider<SJAnalytics> analyticsProvider;

  public ConfirmPhoneModelImpl_Factory(Provider<SecurityApiService> securityApiServiceProvider,
      Provider<SJAnalytics> analyticsProvider) {
    this.securityApiServiceProvider = securityApiServiceProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ConfirmPhoneModelImpl get() {
    // The service is fetched first, then analytics, in the constructor's order.
    return newInstance(securityApiServiceProvider.get(), analyticsProvider.get());
  }

  public static ConfirmPhoneModelImpl_Factory create(
      Provider<SecurityApiService> securityApiServiceProvider,
      Provider<SJAnalytics> analyticsProvider) {
    return new ConfirmPhoneModelImpl_Factory(securityApiServiceProvider, analyticsProvider);
  }

  /**
   * newInstance skips the providers entirely, so a caller holding a service and an analytics
   * object can build a model directly.
   */
  public static ConfirmPhoneModelImpl newInstance(SecurityApiService securityApiService,
      SJAnalytics analytics) {
    return new ConfirmPhoneModelImpl(securityApiService, analytics);
  }
}
