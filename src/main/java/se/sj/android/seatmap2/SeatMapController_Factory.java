/*
 * Dagger factory that builds a SeatMapController from a SeatMapRepository provider. Each get()
 * call asks the provider for a repository and passes it to newInstance, which calls the
 * constructor, so every call returns a new controller. create only wraps the provider; nothing is
 * resolved until get() runs.
 */
package se.sj.android.seatmap2;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.seatmap2.repository.SeatMapRepository;

public final class SeatMapController_Factory implements Factory<SeatMapController> {
  private final Provider<SeatMapRepository> repositoryProvider;

  public SeatMapController_Factory(Provider<SeatMapRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SeatMapController get() {
    return newInstance(repositoryProvider.get());
  }

  public static SeatMapController_Factory create(
      Provider<SeatMapRepository> repositoryProvider) {
    return new SeatMapController_Factory(repositoryProvider);
  }

  public static SeatMapController newInstance(SeatMapRepository repository) {
    return new SeatMapController(repository);
  }
}
