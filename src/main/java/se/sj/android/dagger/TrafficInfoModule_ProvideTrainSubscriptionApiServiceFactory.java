/*
 * Turns the same SJMGApiService input into a TrainSubscriptionApi through
 * TrafficInfoModule.INSTANCE, resolving the service on each get() and rejecting a null result.
 */
package se.sj.android.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import se.sj.android.api.TrainSubscriptionApi;
import se.sj.android.api.services.SJMGApiService;

public final class TrafficInfoModule_ProvideTrainSubscriptionApiServiceFactory implements Factory<TrainSubscriptionApi> {
  /**
   * The same service type also feeds the TrafficInfoApi factory; each factory resolves it
   * independently.
   */
  private final Provider<SJMGApiService> sjmgApiServiceProvider;

  public TrafficInfoModule_ProvideTrainSubscriptionApiServiceFactory(Provider<SJMGApiService> sjmgApiServiceProvider) {
    this.sjmgApiServiceProvider = sjmgApiServiceProvider;
  }

  @Override
  public TrainSubscriptionApi get() {
    return provideTrainSubscriptionApiService(sjmgApiServiceProvider.get());
  }

  public static TrafficInfoModule_ProvideTrainSubscriptionApiServiceFactory create(
      Provider<SJMGApiService> sjmgApiServiceProvider) {
    return new TrafficInfoModule_ProvideTrainSubscriptionApiServiceFactory(sjmgApiServiceProvider);
  }

  /**
   * Returns a TrainSubscriptionApi built from the service; checkNotNullFromProvides throws
   * NullPointerException on null.
   */
  public static TrainSubscriptionApi provideTrainSubscriptionApiService(SJMGApiService sjmgApiService) {
    return Preconditions.checkNotNullFromProvides(TrafficInfoModule.INSTANCE.provideTrainSubscriptionApiService(sjmgApiService));
  }
}
