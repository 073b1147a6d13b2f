/*
 * Adapts SeatMapViewModel_Factory to the SeatMapViewModel.Factory interface, so callers can create
 * a view model from booking and train values. The interface's create forwards all five arguments
 * unchanged to the delegate's get. Each static method wraps one new adapter in an InstanceFactory,
 * typed either as javax.inject.Provider or as dagger.internal.Provider, so every lookup through
 * that provider returns the same adapter.
 */
package se.sj.android.features.sjmg_seatmap;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SeatMapViewModel_Factory_Impl implements SeatMapViewModel.Factory {
  private final SeatMapViewModel_Factory delegateFactory;

  SeatMapViewModel_Factory_Impl(SeatMapViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SeatMapViewModel create(String bookingNumberOrId, int trainNumber, String departureDate,
      long locationUicId, String segmentId) {
    return delegateFactory.get(bookingNumberOrId, trainNumber, departureDate, locationUicId, segmentId);
  }

  public static Provider<SeatMapViewModel.Factory> create(SeatMapViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new SeatMapViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SeatMapViewModel.Factory> createFactoryProvider(
      SeatMapViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new SeatMapViewModel_Factory_Impl(delegateFactory));
  }
}
