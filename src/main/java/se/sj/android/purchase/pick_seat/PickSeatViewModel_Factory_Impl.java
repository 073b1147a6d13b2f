/*
 * Implements PickSeatViewModel.Factory by forwarding each create call to a held
 * PickSeatViewModel_Factory. That factory pairs the given initial seat state with its provided
 * dependencies.
 */
package se.sj.android.purchase.pick_seat;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import se.sj.android.purchase.pick_seat.state.PickSeatState;

public final class PickSeatViewModel_Factory_Impl implements PickSeatViewModel.Factory {
  private final PickSeatViewModel_Factory delegateFactory;

  PickSeatViewModel_Factory_Impl(PickSeatViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PickSeatViewModel create(PickSeatState initialState) {
    return delegateFactory.get(initialState);
  }

  /**
   * Both static methods wrap a single new adapter, so every get on the returned provider yields
   * that one adapter. They differ only in the Provider type they return.
   */
  public static Provider<PickSeatViewModel.Factory> create(PickSeatViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new PickSeatViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<PickSeatViewModel.Factory> createFactoryProvider(
      PickSeatViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new PickSeatViewModel_Factory_Impl(delegateFactory));
  }
}
