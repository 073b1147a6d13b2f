/*
 * Adapts RebookPickSeatViewModel.Factory onto the provider-backed factory: create(state) forwards
 * straight to the delegate's get, which adds the injected services. The static methods wrap a new
 * adapter in an InstanceFactory so it can be handed out as a provider.
 */
package se.sj.android.ticket.rebook.overview.pick_seat;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import se.sj.android.ticket.rebook.RebookPickSeatState;

public final class RebookPickSeatViewModel_Factory_Impl implements RebookPickSeatViewModel.Factory {
  private final RebookPickSeatViewModel_Factory delegateFactory;

  RebookPickSeatViewModel_Factory_Impl(RebookPickSeatViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public RebookPickSeatViewModel create(RebookPickSeatState state) {
    return delegateFactory.get(state);
  }

  /**
   * Both static methods build an identical adapter and differ only in which Provider type they
   * return.
   */
  public static Provider<RebookPickSeatViewModel.Factory> create(
      RebookPickSeatViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new RebookPickSeatViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<RebookPickSeatViewModel.Factory> createFactoryProvider(
      RebookPickSeatViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new RebookPickSeatViewModel_Factory_Impl(delegateFactory));
  }
}
