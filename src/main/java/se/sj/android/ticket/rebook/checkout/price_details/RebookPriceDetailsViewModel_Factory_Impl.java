/*
 * Adapts RebookPriceDetailsViewModel_Factory to the RebookPriceDetailsViewModel.Factory interface,
 * so a caller passes a RebookPriceDetailsState and gets a view model. Both static methods wrap one
 * new adapter in an InstanceFactory, which returns that same adapter on every get.
 */
package se.sj.android.ticket.rebook.checkout.price_details;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import se.sj.android.ticket.rebook.RebookPriceDetailsState;

public final class RebookPriceDetailsViewModel_Factory_Impl implements RebookPriceDetailsViewModel.Factory {
  private final RebookPriceDetailsViewModel_Factory delegateFactory;

  RebookPriceDetailsViewModel_Factory_Impl(RebookPriceDetailsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public RebookPriceDetailsViewModel create(RebookPriceDetailsState builder) {
    // Passes the state straight through; the delegate only calls the constructor with it.
    return delegateFactory.get(builder);
  }

  public static Provider<RebookPriceDetailsViewModel.Factory> create(
      RebookPriceDetailsViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new RebookPriceDetailsViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Identical to create except for the return type, which is Dagger's own Provider rather than
   * javax.inject.Provider.
   */
  public static dagger.internal.Provider<RebookPriceDetailsViewModel.Factory> createFactoryProvider(
      RebookPriceDetailsViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new RebookPriceDetailsViewModel_Factory_Impl(delegateFactory));
  }
}
