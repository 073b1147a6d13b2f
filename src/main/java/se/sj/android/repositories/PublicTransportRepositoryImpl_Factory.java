/*
 * Builds PublicTransportRepositoryImpl from four dependencies: a station info repository, the
 * ResRobot and Entur services, and travel data. The providers are stored as given and resolved
 * only inside get(), which passes the four values to newInstance and so to the constructor; each
 * call yields a separate repository. create mirrors the constructor for callers that wire
 * providers, and newInstance serves callers that already hold the objects.
 */
package se.sj.android.repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.api.TravelData;
import se.sj.android.api.services.EnturService;
import se.sj.android.api.services.ResRobotService;

public final class PublicTransportRepositoryImpl_Factory implements Factory<PublicTransportRepositoryImpl> {
  private final Provider<StationInfoRepository> stationInfoRepositoryProvider;

  private final Provider<ResRobotService> resRobotServiceProvider;

  private final Provider<EnturService> enturServiceProvider;

  private final Provider<TravelData> travelDataProvider;

  public PublicTransportRepositoryImpl_Factory(
      Provider<StationInfoRepository> stationInfoRepositoryProvider,
      Provider<ResRobotService> resRobotServiceProvider,
      Provider<EnturService> enturServiceProvider, Provider<TravelData> travelDataProvider) {  
    this.stationInfoRepositoryProvider = stationInfoRepositoryProvider;
    this.resRobotServiceProvider = resRobotServiceProvider;
    this.enturServiceProvider = enturServiceProvider;
    this.travelDataProvider = travelDataProvider;
  }

  @Override
  public PublicTransportRepositoryImpl get() {  
    // Calls all four providers every time, in the order in which the constructor lists its
    // parameters.
    return newInstance(stationInfoRepositoryProvider.get(), resRobotServiceProvider.get(), enturServiceProvider.get(), travelDataProvider.get());
  }

  public static PublicTransportRepositoryImpl_Factory create(
      Provider<StationInfoRepository> stationInfoRepositoryProvider,
      Provider<ResRobotService> resRobotServiceProvider,
      Provider<EnturService> enturServiceProvider, Provider<TravelData> travelDataProvider) {
    return new PublicTransportRepositoryImpl_Factory(stationInfoRepositoryProvider, resRobotServiceProvider, enturServiceProvider, travelDataProvider);
  }

  /**
   * No provider is involved here; the caller's objects are used as they are.
   */
  public static PublicTransportRepositoryImpl newInstance(
      StationInfoRepository stationInfoRepository, ResRobotService resRobotService,
      EnturService enturService, TravelData travelData) {
    return new PublicTransportRepositoryImpl(stationInfoRepository, resRobotService, enturService, travelData);
  }
}
