/*
 * Implements TravelModeViewModel.Factory by forwarding each create(id) call to a
 * TravelModeViewModel_Factory. Callers pass only the journey id, and the delegate supplies the
 * injected dependencies.
 */
package se.sj.android.travelmode;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import se.sj.android.ticket.shared.repository.JourneyIdentifier;

public final class TravelModeViewModel_Factory_Impl implements TravelModeViewModel.Factory {
  private final TravelModeViewModel_Factory delegateFactory;

  TravelModeViewModel_Factory_Impl(TravelModeViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public TravelModeViewModel create(JourneyIdentifier id) {
    return delegateFactory.get(id);
  }

  public static Provider<TravelModeViewModel.Factory> create(TravelModeViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new TravelModeViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Both static create methods wrap one new instance in InstanceFactory, so the provider returns
   * that same object every time. This one differs only in returning the dagger.internal.Provider
   * type.
   */
  public static dagger.internal.Provider<TravelModeViewModel.Factory> createFactoryProvider(
      TravelModeViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new TravelModeViewModel_Factory_Impl(delegateFactory));
  }
}
