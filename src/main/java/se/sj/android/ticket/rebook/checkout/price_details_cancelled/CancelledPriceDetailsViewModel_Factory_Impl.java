/*
 * Adapts CancelledPriceDetailsViewModel_Factory to the CancelledPriceDetailsViewModel.Factory
 * interface, so code holding only that interface can build a view model from a
 * RebookPriceDetailsState. The static methods wrap one new adapter in an InstanceFactory, which
 * returns that same adapter on every get, while each create call still builds a fresh view model
 * through the delegate.
 */
package se.sj.android.ticket.rebook.checkout.price_details_cancelled;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import se.sj.android.ticket.rebook.RebookPriceDetailsState;

public final class CancelledPriceDetailsViewModel_Factory_Impl implements CancelledPriceDetailsViewModel.Factory {
  private final CancelledPriceDetailsViewModel_Factory delegateFactory;

  CancelledPriceDetailsViewModel_Factory_Impl(CancelledPriceDetailsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CancelledPriceDetailsViewModel create(RebookPriceDetailsState state) {
    return delegateFactory.get(state);
  }

  public static Provider<CancelledPriceDetailsViewModel.Factory> create(CancelledPriceDetailsViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new CancelledPriceDetailsViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Same as the other static create, but typed as dagger.internal.Provider for callers that need
   * that type.
   */
  public static dagger.internal.Provider<CancelledPriceDetailsViewModel.Factory> createFactoryProvider(CancelledPriceDetailsViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new CancelledPriceDetailsViewModel_Factory_Impl(delegateFactory));
  }
}
