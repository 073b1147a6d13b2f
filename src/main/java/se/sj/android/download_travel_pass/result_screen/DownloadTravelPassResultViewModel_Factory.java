/*
 * Builds DownloadTravelPassResultViewModel objects for a given travel pass id, combining the
 * caller-supplied id with a TravelPassRepository taken from the provider at call time.
 */
package se.sj.android.download_travel_pass.result_screen;

import javax.inject.Provider;

import se.sj.andorid.ticket.shared.repository.TravelPassRepository;

public final class DownloadTravelPassResultViewModel_Factory {
  private final Provider<TravelPassRepository> repositoryProvider;

  public DownloadTravelPassResultViewModel_Factory(
      Provider<TravelPassRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * The id comes from the caller rather than the graph and is passed straight through unchanged; a
   * null id is not checked here.
   */
  public DownloadTravelPassResultViewModel get(String travelPassId) {
    return newInstance(travelPassId, repositoryProvider.get());
  }

  public static DownloadTravelPassResultViewModel_Factory create(
      Provider<TravelPassRepository> repositoryProvider) {
    return new DownloadTravelPassResultViewModel_Factory(repositoryProvider);
  }

  public static DownloadTravelPassResultViewModel newInstance(String travelPassId,
      TravelPassRepository repository) {
    return new DownloadTravelPassResultViewModel(travelPassId, repository);
  }
}
