/*
 * Adapts PriceDetailsViewModel_Factory to the PriceDetailsViewModel.Factory interface, so a caller
 * passing a Booking to create gets a new view model from the wrapped factory. The static methods
 * wrap one such adapter in a provider that returns that same adapter on every request.
 */
package se.sj.android.purchase.price_details;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import se.sj.android.fagus.model.booking.Booking;

/**
 * Forwards assisted values to the properly scoped {@link
 * PriceDetailsViewModel_Factory}, passing along all scoped dependencies.
 */
public final class PriceDetailsViewModel_Factory_Impl implements PriceDetailsViewModel.Factory {
  private final PriceDetailsViewModel_Factory delegateFactory;

  PriceDetailsViewModel_Factory_Impl(PriceDetailsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PriceDetailsViewModel create(Booking booking) {
    return delegateFactory.get(booking);
  }

  public static Provider<PriceDetailsViewModel.Factory> create(PriceDetailsViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new PriceDetailsViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Does the same as the static create, but is typed to Dagger's own Provider interface rather
   * than javax.inject.Provider.
   */
  public static dagger.internal.Provider<PriceDetailsViewModel.Factory> createFactoryProvider(PriceDetailsViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new PriceDetailsViewModel_Factory_Impl(delegateFactory));
  }
}
