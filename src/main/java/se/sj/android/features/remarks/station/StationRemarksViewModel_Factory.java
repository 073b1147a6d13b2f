/*
 * Builds StationRemarksViewModel instances from a stored RemarksRepository provider and a station
 * name supplied on each call. get(stationName) fetches a repository from the provider every time
 * and passes it, with the name, to newInstance. newInstance calls the constructor directly. This
 * class does no checks on the name, so any value, including null, reaches the view model.
 */
package se.sj.android.features.remarks.station;

import javax.inject.Provider;

import se.sj.android.features.remarks.RemarksRepository;

public final class StationRemarksViewModel_Factory {
  private final Provider<RemarksRepository> remarksRepositoryProvider;

  public StationRemarksViewModel_Factory(Provider<RemarksRepository> remarksRepositoryProvider) {
    this.remarksRepositoryProvider = remarksRepositoryProvider;
  }

  public StationRemarksViewModel get(String stationName) {
    return newInstance(remarksRepositoryProvider.get(), stationName);
  }

  public static StationRemarksViewModel_Factory create(
      Provider<RemarksRepository> remarksRepositoryProvider) {
    return new StationRemarksViewModel_Factory(remarksRepositoryProvider);
  }

  public static StationRemarksViewModel newInstance(RemarksRepository remarksRepository,
      String stationName) {
    return new StationRemarksViewModel(remarksRepository, stationName);
  }
}
