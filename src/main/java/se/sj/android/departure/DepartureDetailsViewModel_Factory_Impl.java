/*
 * Adapts DepartureDetailsViewModel_Factory to the DepartureDetailsViewModel.Factory interface:
 * create forwards the initial state and departure ID to the delegate's get. Both static methods
 * wrap one new adapter in an InstanceFactory, so the returned provider hands out that same adapter
 * every time.
 */
package se.sj.android.departure;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import se.sj.android.departure.state.DepartureDetailsState;

public final class DepartureDetailsViewModel_Factory_Impl implements DepartureDetailsViewModel.Factory {
  private final DepartureDetailsViewModel_Factory delegateFactory;

  DepartureDetailsViewModel_Factory_Impl(DepartureDetailsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DepartureDetailsViewModel create(DepartureDetailsState initialState, String departureId) {
    return delegateFactory.get(initialState, departureId);
  }

  public static Provider<DepartureDetailsViewModel.Factory> create(
      DepartureDetailsViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new DepartureDetailsViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Same as create above, but typed as Dagger's own Provider instead of javax.inject.Provider.
   */
  public static dagger.internal.Provider<DepartureDetailsViewModel.Factory> createFactoryProvider(
      DepartureDetailsViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new DepartureDetailsViewModel_Factory_Impl(delegateFactory));
  }
}
