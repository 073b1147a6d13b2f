/*
 * Builds SeatmapRepositoryImpl for Dagger. create stores two providers, and get pulls a value from
 * each and hands both to newInstance, which calls the package-private constructor.
 */
package se.sj.android.repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.api.SeatmapBlockedSeatsApiService;
import se.sj.android.api.services.TransportsApiService;

public final class SeatmapRepositoryImpl_Factory implements Factory<SeatmapRepositoryImpl> {
  private final Provider<TransportsApiService> transportsApiServiceProvider;

  private final Provider<SeatmapBlockedSeatsApiService> seatmapBlockedSeatsApiServiceProvider;

  public SeatmapRepositoryImpl_Factory(
      Provider<TransportsApiService> transportsApiServiceProvider,
      Provider<SeatmapBlockedSeatsApiService> seatmapBlockedSeatsApiServiceProvider) {
    this.transportsApiServiceProvider = transportsApiServiceProvider;
    this.seatmapBlockedSeatsApiServiceProvider = seatmapBlockedSeatsApiServiceProvider;
  }

  @Override
  public SeatmapRepositoryImpl get() {
    // Both providers are resolved on every get, so whether instances are shared depends on how
    // those providers are bound.
    return newInstance(transportsApiServiceProvider.get(), seatmapBlockedSeatsApiServiceProvider.get());
  }

  public static SeatmapRepositoryImpl_Factory create(
      Provider<TransportsApiService> transportsApiServiceProvider,
      Provider<SeatmapBlockedSeatsApiService> seatmapBlockedSeatsApiServiceProvider) {
    return new SeatmapRepositoryImpl_Factory(transportsApiServiceProvider, seatmapBlockedSeatsApiServiceProvider);
  }

  /**
   * Lets callers construct the repository directly from ready instances, without going through
   * providers.
   */
  public static SeatmapRepositoryImpl newInstance(TransportsApiService transportsApiService,
      SeatmapBlockedSeatsApiService seatmapBlockedSeatsApiService) {
    return new SeatmapRepositoryImpl(transportsApiService, seatmapBlockedSeatsApiService);
  }
}
