/*
 * Creates TrafficInfoRepository objects for Dagger from four providers: a traffic info API, a
 * train subscription API, preferences and a device id string. get() reads each provider once per
 * call and forwards the values through newInstance to the repository constructor. create only
 * wraps the providers into a new factory.
 */
package se.sj.android.trafficinfo.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.api.TrainSubscriptionApi;
import se.sj.android.preferences.Preferences;
import se.sj.android.sjmg.api.TrafficInfoApi;

public final class TrafficInfoRepository_Factory implements Factory<TrafficInfoRepository> {
  private final Provider<TrafficInfoApi> sjmgTrafficInfoApiProvider;

  private final Provider<TrainSubscriptionApi> trainSubscriptionApiServiceProvider;

  private final Provider<Preferences> preferencesProvider;

  /**
   * This is bound as a plain Provider<String>, and the value it yields is passed straight through
   * as the repository's deviceId argument.
   */
  private final Provider<String> deviceIdProvider;

  public TrafficInfoRepository_Factory(Provider<TrafficInfoApi> sjmgTrafficInfoApiProvider,
      Provider<TrainSubscriptionApi> trainSubscriptionApiServiceProvider,
      Provider<Preferences> preferencesProvider, Provider<String> deviceIdProvider) {
    this.sjmgTrafficInfoApiProvider = sjmgTrafficInfoApiProvider;
    this.trainSubscriptionApiServiceProvider = trainSubscriptionApiServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.deviceIdProvider = deviceIdProvider;
  }

  @Override
  public TrafficInfoRepository get() {
    // No value is cached here, so every call constructs a new repository from the providers'
    // current results.
    return newInstance(sjmgTrafficInfoApiProvider.get(), trainSubscriptionApiServiceProvider.get(), preferencesProvider.get(), deviceIdProvider.get());
  }

  public static TrafficInfoRepository_Factory create(
      Provider<TrafficInfoApi> sjmgTrafficInfoApiProvider,
      Provider<TrainSubscriptionApi> trainSubscriptionApiServiceProvider,
      Provider<Preferences> preferencesProvider, Provider<String> deviceIdProvider) {
    return new TrafficInfoRepository_Factory(sjmgTrafficInfoApiProvider, trainSubscriptionApiServiceProvider, preferencesProvider, deviceIdProvider);
  }

  /**
   * Callers that already hold all four values can build the repository here without going through
   * providers. The parameter order must mirror the repository constructor.
   */
  public static TrafficInfoRepository newInstance(TrafficInfoApi sjmgTrafficInfoApi,
      TrainSubscriptionApi trainSubscriptionApiService, Preferences preferences, String deviceId) {
    return new TrafficInfoRepository(sjmgTrafficInfoApi, trainSubscriptionApiService, preferences, deviceId);
  }
}
