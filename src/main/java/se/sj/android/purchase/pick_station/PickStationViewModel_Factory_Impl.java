/*
 * Implements PickStationViewModel.Factory by forwarding the station type and international flag
 * from each create call to a held PickStationViewModel_Factory. That factory adds the location
 * provider and the repository.
 */
package se.sj.android.purchase.pick_station;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import se.sj.android.fagus.model.shared.StationType;

public final class PickStationViewModel_Factory_Impl implements PickStationViewModel.Factory {
  private final PickStationViewModel_Factory delegateFactory;

  PickStationViewModel_Factory_Impl(PickStationViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PickStationViewModel create(StationType stationType, boolean isInternational) {
    return delegateFactory.get(stationType, isInternational);
  }

  /**
   * Returns a provider holding one new adapter, which every get hands back. createFactoryProvider
   * below does the same but is typed as Dagger's own Provider.
   */
  public static Provider<PickStationViewModel.Factory> create(
      PickStationViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new PickStationViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<PickStationViewModel.Factory> createFactoryProvider(
      PickStationViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new PickStationViewModel_Factory_Impl(delegateFactory));
  }
}
