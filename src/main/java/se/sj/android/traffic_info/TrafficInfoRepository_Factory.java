/*
 * Dagger factory for TrafficInfoRepository, which is built from two TrafficInfoApi services, the
 * preferences and the traffic-info remote config. get asks each provider for a value in
 * constructor order and builds a new repository on every call. newInstance does the same with
 * values already in hand, and create only wraps the four providers.
 */
package se.sj.android.traffic_info;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.api.TrafficInfoApi;
import se.sj.android.api.TrafficInfoRemoteConfig;
import se.sj.android.preferences.Preferences;

public final class TrafficInfoRepository_Factory implements Factory<TrafficInfoRepository> {
  /**
   * Both API providers share the type TrafficInfoApi, so only argument position tells them apart.
   * The constructor, get and newInstance all keep firebase first and sjmg second; swapping them
   * would still compile but would hand each service to the other's parameter.
   */
  private final Provider<TrafficInfoApi> firebaseTrafficApiServiceProvider;

  private final Provider<TrafficInfoApi> sjmgTrafficApiServiceProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<TrafficInfoRemoteConfig> trafficInfoRemoteConfigProvider;

  public TrafficInfoRepository_Factory(
      Provider<TrafficInfoApi> firebaseTrafficApiServiceProvider,
      Provider<TrafficInfoApi> sjmgTrafficApiServiceProvider,
      Provider<Preferences> preferencesProvider,
      Provider<TrafficInfoRemoteConfig> trafficInfoRemoteConfigProvider) {
    this.firebaseTrafficApiServiceProvider = firebaseTrafficApiServiceProvider;
    this.sjmgTrafficApiServiceProvider = sjmgTrafficApiServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.trafficInfoRemoteConfigProvider = trafficInfoRemoteConfigProvider;
  }

  @Override
  public TrafficInfoRepository get() {
    // Not cached: every call pulls fresh values from the providers and returns a separate
    // repository.
    return new TrafficInfoRepository(
        firebaseTrafficApiServiceProvider.get(),
        sjmgTrafficApiServiceProvider.get(),
        preferencesProvider.get(),
        trafficInfoRemoteConfigProvider.get());
  }

  public static TrafficInfoRepository_Factory create(
      Provider<TrafficInfoApi> firebaseTrafficApiServiceProvider,
      Provider<TrafficInfoApi> sjmgTrafficApiServiceProvider,
      Provider<Preferences> preferencesProvider,
      Provider<TrafficInfoRemoteConfig> trafficInfoRemoteConfigProvider) {
    return new TrafficInfoRepository_Factory(
        firebaseTrafficApiServiceProvider,
        sjmgTrafficApiServiceProvider,
        preferencesProvider,
        trafficInfoRemoteConfigProvider);
  }

  public static TrafficInfoRepository newInstance(
      TrafficInfoApi firebaseTrafficApiService,
      TrafficInfoApi sjmgTrafficApiService,
      Preferences preferences,
      TrafficInfoRemoteConfig trafficInfoRemoteConfig) {
    return new TrafficInfoRepository(
        firebaseTrafficApiService,
        sjmgTrafficApiService,
        preferences,
        trafficInfoRemoteConfig);
  }
}
