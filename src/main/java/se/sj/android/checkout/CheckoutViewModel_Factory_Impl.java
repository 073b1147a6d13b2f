/*
 * Adapts CheckoutViewModel_Factory to the CheckoutViewModel.Factory interface, so callers pass
 * only a CheckoutState and the delegate supplies the injected dependencies. Both static methods
 * wrap a new adapter in an InstanceFactory, whose get always returns that single adapter.
 */
package se.sj.android.checkout;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import se.sj.android.checkout.state.CheckoutState;

public final class CheckoutViewModel_Factory_Impl implements CheckoutViewModel.Factory {
  private final CheckoutViewModel_Factory delegateFactory;

  CheckoutViewModel_Factory_Impl(CheckoutViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CheckoutViewModel create(CheckoutState oldState) {
    return delegateFactory.get(oldState);
  }

  /**
   * Returns a javax.inject.Provider, while createFactoryProvider returns dagger.internal.Provider.
   * Both wrap an equivalent adapter around the same delegate.
   */
  public static Provider<CheckoutViewModel.Factory> create(CheckoutViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new CheckoutViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<CheckoutViewModel.Factory> createFactoryProvider(
      CheckoutViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new CheckoutViewModel_Factory_Impl(delegateFactory));
  }
}
