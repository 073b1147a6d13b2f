/*
 * Adapts RebookConfirmationViewModel_Factory to RebookConfirmationViewModel.Factory by turning the
 * interface's create(state) into a get(state) call on the delegate. The two static methods differ
 * only in their declared provider type; each wraps one new adapter in an InstanceFactory, so the
 * returned provider hands out that same adapter every time.
 */
package se.sj.android.ticket.rebook.confirmation;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import se.sj.android.ticket.rebook.RebookConfirmationState;

public final class RebookConfirmationViewModel_Factory_Impl implements RebookConfirmationViewModel.Factory {
  private final RebookConfirmationViewModel_Factory delegateFactory;

  /**
   * Package-private, so code outside this package obtains instances only through the static
   * methods.
   */
  RebookConfirmationViewModel_Factory_Impl(RebookConfirmationViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public RebookConfirmationViewModel create(RebookConfirmationState state) {
    return delegateFactory.get(state);
  }

  public static Provider<RebookConfirmationViewModel.Factory> create(
      RebookConfirmationViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new RebookConfirmationViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<RebookConfirmationViewModel.Factory> createFactoryProvider(
      RebookConfirmationViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new RebookConfirmationViewModel_Factory_Impl(delegateFactory));
  }
}
