/*
 * Adapts TravelInfoViewModel_Factory to the TravelInfoViewModel.Factory interface. create takes no
 * arguments and returns a new view model from the wrapped factory, whose repository comes from its
 * provider. The static methods wrap one adapter in a provider that returns that same adapter on
 * every request, so all callers share it.
 */
package se.sj.android.purchase.resplus.travel_info;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Forwards assisted values to the properly scoped {@link
 * TravelInfoViewModel_Factory}, passing along all scoped dependencies.
 */
public final class TravelInfoViewModel_Factory_Impl implements TravelInfoViewModel.Factory {
  private final TravelInfoViewModel_Factory delegateFactory;

  TravelInfoViewModel_Factory_Impl(TravelInfoViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public TravelInfoViewModel create() {
    return delegateFactory.get();
  }

  public static Provider<TravelInfoViewModel.Factory> create(TravelInfoViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new TravelInfoViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<TravelInfoViewModel.Factory> createFactoryProvider(
      TravelInfoViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new TravelInfoViewModel_Factory_Impl(delegateFactory));
  }
}
