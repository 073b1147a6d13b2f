/*
 * Adapts CheckoutWithSwishViewModel_Factory to the CheckoutWithSwishViewModel.Factory interface.
 * Callers give only oldState and parameter, and the delegate adds the SwishHelper, repository and
 * SavedStateHandle. The static methods wrap one adapter in an InstanceFactory, so repeated lookups
 * return that same adapter.
 */
package se.sj.android.checkout.swish;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import se.sj.android.checkout.state.CheckoutState;

public final class CheckoutWithSwishViewModel_Factory_Impl implements CheckoutWithSwishViewModel.Factory {
  private final CheckoutWithSwishViewModel_Factory delegateFactory;

  CheckoutWithSwishViewModel_Factory_Impl(CheckoutWithSwishViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * Both arguments are passed to the delegate unchanged, in the same order.
   */
  @Override
  public CheckoutWithSwishViewModel create(CheckoutState oldState,
      CheckoutWithSwishViewModelParameter parameter) {
    return delegateFactory.get(oldState, parameter);
  }

  public static Provider<CheckoutWithSwishViewModel.Factory> create(
      CheckoutWithSwishViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new CheckoutWithSwishViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Gives the same result as create, but typed as dagger.internal.Provider for callers that need
   * that type.
   */
  public static dagger.internal.Provider<CheckoutWithSwishViewModel.Factory> createFactoryProvider(
      CheckoutWithSwishViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new CheckoutWithSwishViewModel_Factory_Impl(delegateFactory));
  }
}
