/*
 * Builds WhereToStandRepositoryImpl for Dagger from providers of travel data, the traffic
 * repository and the stand-hints service. create captures the three providers, and each get
 * resolves all of them and forwards them to newInstance in constructor order.
 */
package se.sj.android.repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.api.TravelData;
import se.sj.android.api.services.StandHintsService;

public final class WhereToStandRepositoryImpl_Factory implements Factory<WhereToStandRepositoryImpl> {
  private final Provider<TravelData> travelDataProvider;

  private final Provider<TrafficRepository> trafficRepositoryProvider;

  private final Provider<StandHintsService> standHintsServiceProvider;

  public WhereToStandRepositoryImpl_Factory(Provider<TravelData> travelDataProvider,
      Provider<TrafficRepository> trafficRepositoryProvider,
      Provider<StandHintsService> standHintsServiceProvider) {
    this.travelDataProvider = travelDataProvider;
    this.trafficRepositoryProvider = trafficRepositoryProvider;
    this.standHintsServiceProvider = standHintsServiceProvider;
  }

  @Override
  public WhereToStandRepositoryImpl get() {
    // Every get resolves all three providers again; whether the dependencies are shared depends on
    // their bindings.
    return newInstance(travelDataProvider.get(), trafficRepositoryProvider.get(), standHintsServiceProvider.get());
  }

  public static WhereToStandRepositoryImpl_Factory create(
      Provider<TravelData> travelDataProvider,
      Provider<TrafficRepository> trafficRepositoryProvider,
      Provider<StandHintsService> standHintsServiceProvider) {
    return new WhereToStandRepositoryImpl_Factory(travelDataProvider, trafficRepositoryProvider, standHintsServiceProvider);
  }

  public static WhereToStandRepositoryImpl newInstance(TravelData travelData,
      TrafficRepository trafficRepository, StandHintsService standHintsService) {
    return new WhereToStandRepositoryImpl(travelData, trafficRepository, standHintsService);
  }
}
