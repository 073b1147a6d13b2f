/*
 * Adapts an SJMGApiService into a TrafficInfoApi by passing it to TrafficInfoModule.INSTANCE; the
 * result is checked against null before being returned.
 */
package se.sj.android.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import se.sj.android.api.TrafficInfoApi;
import se.sj.android.api.services.SJMGApiService;

public final class TrafficInfoModule_ProvideSJMGApiServiceFactory implements Factory<TrafficInfoApi> {
  /**
   * The service is resolved on each get(); it is input only, not the type produced.
   */
  private final Provider<SJMGApiService> sjmgApiServiceProvider;

  public TrafficInfoModule_ProvideSJMGApiServiceFactory(Provider<SJMGApiService> sjmgApiServiceProvider) {
    this.sjmgApiServiceProvider = sjmgApiServiceProvider;
  }

  @Override
  public TrafficInfoApi get() {
    return provideSJMGApiService(sjmgApiServiceProvider.get());
  }

  public static TrafficInfoModule_ProvideSJMGApiServiceFactory create(
      Provider<SJMGApiService> sjmgApiServiceProvider) {
    return new TrafficInfoModule_ProvideSJMGApiServiceFactory(sjmgApiServiceProvider);
  }

  /**
   * Returns a TrafficInfoApi; the SJMGApiService is only the argument. A null from the module
   * throws NullPointerException.
   */
  public static TrafficInfoApi provideSJMGApiService(SJMGApiService sjmgApiService) {
    return Preconditions.checkNotNullFromProvides(TrafficInfoModule.INSTANCE.provideSJMGApiService(sjmgApiService));
  }
}
