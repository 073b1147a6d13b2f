/*
 * Builds DownloadTravelPassViewModel instances by asking the held provider for a
 * TravelPassRepository on each get call; the static create wraps a provider into a new factory,
 * and newInstance builds the view model from an already resolved repository.
 */
package se.sj.android.download_travel_pass.download_screen;

import javax.inject.Provider;

import se.sj.andorid.ticket.shared.repository.TravelPassRepository;

public final class DownloadTravelPassViewModel_Factory {
  private final Provider<TravelPassRepository> repositoryProvider;

  public DownloadTravelPassViewModel_Factory(Provider<TravelPassRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public DownloadTravelPassViewModel get() {
    // The provider is queried on every call, so whether view models share a repository depends on
    // how TravelPassRepository is bound.
    return newInstance(repositoryProvider.get());
  }

  public static DownloadTravelPassViewModel_Factory create(
      Provider<TravelPassRepository> repositoryProvider) {
    return new DownloadTravelPassViewModel_Factory(repositoryProvider);
  }

  public static DownloadTravelPassViewModel newInstance(TravelPassRepository repository) {
    return new DownloadTravelPassViewModel(repository);
  }
}
