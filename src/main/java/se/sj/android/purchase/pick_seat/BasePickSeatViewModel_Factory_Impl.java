/*
 * Adapts PickSeatViewModel_Factory to the BasePickSeatViewModel.Factory interface. Code that asks
 * for the base factory gets PickSeatViewModel instances, each built from a caller-given initial
 * seat state plus the dependencies the delegate resolves.
 */
package se.sj.android.purchase.pick_seat;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import se.sj.android.purchase.pick_seat.state.PickSeatState;

public final class BasePickSeatViewModel_Factory_Impl implements BasePickSeatViewModel.Factory {
  private final PickSeatViewModel_Factory delegateFactory;

  BasePickSeatViewModel_Factory_Impl(PickSeatViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PickSeatViewModel create(PickSeatState initialState) {
    return delegateFactory.get(initialState);
  }

  /**
   * Wraps one new adapter in a provider that returns that same adapter on every get. The method
   * below does the same but returns Dagger's own Provider type.
   */
  public static Provider<BasePickSeatViewModel.Factory> create(PickSeatViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new BasePickSeatViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<BasePickSeatViewModel.Factory> createFactoryProvider(
      PickSeatViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new BasePickSeatViewModel_Factory_Impl(delegateFactory));
  }
}
