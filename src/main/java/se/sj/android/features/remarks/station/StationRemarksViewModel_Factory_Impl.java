/*
 * Adapts StationRemarksViewModel_Factory to the StationRemarksViewModel.Factory interface.
 * create(stationName) hands the runtime station name to the delegate's get(), which also supplies
 * the repository. Both static methods wrap one new adapter in Dagger's InstanceFactory, and the
 * resulting provider returns that same adapter every time.
 */
package se.sj.android.features.remarks.station;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class StationRemarksViewModel_Factory_Impl implements StationRemarksViewModel.Factory {
  private final StationRemarksViewModel_Factory delegateFactory;

  StationRemarksViewModel_Factory_Impl(StationRemarksViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public StationRemarksViewModel create(String stationName) {
    // Only the station name comes from the caller; the repository is fetched inside the delegate.
    return delegateFactory.get(stationName);
  }

  public static Provider<StationRemarksViewModel.Factory> create(
      StationRemarksViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new StationRemarksViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<StationRemarksViewModel.Factory> createFactoryProvider(
      StationRemarksViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new StationRemarksViewModel_Factory_Impl(delegateFactory));
  }
}
