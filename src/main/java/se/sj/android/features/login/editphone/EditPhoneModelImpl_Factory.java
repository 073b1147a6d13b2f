/*
 * Builds EditPhoneModelImpl instances for the injection graph from a security API service and an
 * analytics tracker. get pulls both dependencies from their providers at call time and passes them
 * to newInstance, which calls the constructor.
 */
package se.sj.android.features.login.editphone;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;
import se.sj.android.api.services.SecurityApiService;

public final class EditPhoneModelImpl_Factory implements Factory<EditPhoneModelImpl> {
  private final Provider<SecurityApiService> securityApiServiceProvider;

  private final Provider<SJAnalytics> analyticsProvider;

  public EditPhoneModelImpl_Factory(Provider<SecurityApiService> securityApiServiceProvider,
      Provider<SJAnalytics> analyticsProvider) {
    this.securityApiServiceProvider = securityApiServiceProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public EditPhoneModelImpl get() {
    // Each call fetches the dependencies again and constructs a new model, since no instance is
    // cached here.
    return newInstance(securityApiServiceProvider.get(), analyticsProvider.get());
  }

  public static EditPhoneModelImpl_Factory create(
      Provider<SecurityApiService> securityApiServiceProvider,
      Provider<SJAnalytics> analyticsProvider) {
    return new EditPhoneModelImpl_Factory(securityApiServiceProvider, analyticsProvider);
  }

  public static EditPhoneModelImpl newInstance(SecurityApiService securityApiService,
      SJAnalytics analytics) {
    return new EditPhoneModelImpl(securityApiService, analytics);
  }
}
