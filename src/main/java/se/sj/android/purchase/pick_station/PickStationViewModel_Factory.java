/*
 * Builds PickStationViewModel objects from two caller-given values, the station type and whether
 * the search is international, plus a location provider and a station repository taken from
 * providers. It lacks Dagger's Factory interface because get needs those arguments.
 * PickStationViewModel_Factory_Impl forwards its create calls here.
 */
package se.sj.android.purchase.pick_station;

import javax.inject.Provider;

import se.sj.android.fagus.model.shared.StationType;
import se.sj.android.purchase.pick_station.repository.PickStationRepository;
import se.sj.android.util.LocationProvider;

public final class PickStationViewModel_Factory {
  private final Provider<LocationProvider> locationProvider;

  private final Provider<PickStationRepository> repositoryProvider;

  public PickStationViewModel_Factory(Provider<LocationProvider> locationProvider,
      Provider<PickStationRepository> repositoryProvider) {
    this.locationProvider = locationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Both caller values go straight through. Only the location provider and the repository are
   * resolved, once each per call.
   */
  public PickStationViewModel get(StationType stationType, boolean isInternational) {
    return newInstance(stationType, isInternational, locationProvider.get(), repositoryProvider.get());
  }

  public static PickStationViewModel_Factory create(Provider<LocationProvider> locationProvider,
      Provider<PickStationRepository> repositoryProvider) {
    return new PickStationViewModel_Factory(locationProvider, repositoryProvider);
  }

  public static PickStationViewModel newInstance(StationType stationType, boolean isInternational,
      LocationProvider locationProvider, PickStationRepository repository) {
    return new PickStationViewModel(stationType, isInternational, locationProvider, repository);
  }
}
