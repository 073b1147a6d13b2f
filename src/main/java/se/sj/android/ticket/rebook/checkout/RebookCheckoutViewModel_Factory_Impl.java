/*
 * Adapts RebookCheckoutViewModel_Factory to the RebookCheckoutViewModel.Factory interface, so a
 * caller passes a RebookCheckoutState and receives a view model. Both static methods wrap one new
 * adapter in an InstanceFactory, whose get returns that same adapter every time.
 */
package se.sj.android.ticket.rebook.checkout;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import se.sj.android.ticket.rebook.RebookCheckoutState;

public final class RebookCheckoutViewModel_Factory_Impl implements RebookCheckoutViewModel.Factory {
  private final RebookCheckoutViewModel_Factory delegateFactory;

  RebookCheckoutViewModel_Factory_Impl(RebookCheckoutViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public RebookCheckoutViewModel create(RebookCheckoutState builder) {
    // Forwards the state unchanged; the delegate resolves the other six dependencies.
    return delegateFactory.get(builder);
  }

  public static Provider<RebookCheckoutViewModel.Factory> create(
      RebookCheckoutViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new RebookCheckoutViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Same as create, but returns Dagger's own Provider type instead of javax.inject.Provider.
   */
  public static dagger.internal.Provider<RebookCheckoutViewModel.Factory> createFactoryProvider(
      RebookCheckoutViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new RebookCheckoutViewModel_Factory_Impl(delegateFactory));
  }
}
