/*
 * Lets code that holds only a CheckoutWithBrowserViewModel.Factory create a view model by passing
 * a parameter. The adapter forwards each call to CheckoutWithBrowserViewModel_Factory, which adds
 * the injected dependencies. The static methods wrap one adapter in an InstanceFactory, so every
 * lookup returns that same adapter.
 */
package se.sj.android.checkout.browser;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CheckoutWithBrowserViewModel_Factory_Impl implements CheckoutWithBrowserViewModel.Factory {
  private final CheckoutWithBrowserViewModel_Factory delegateFactory;

  CheckoutWithBrowserViewModel_Factory_Impl(CheckoutWithBrowserViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CheckoutWithBrowserViewModel create(CheckoutWithBrowserViewModelParameter parameter) {
    return delegateFactory.get(parameter);
  }

  public static Provider<CheckoutWithBrowserViewModel.Factory> create(
      CheckoutWithBrowserViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new CheckoutWithBrowserViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Gives the same result as create, but typed as dagger.internal.Provider instead of
   * javax.inject.Provider.
   */
  public static dagger.internal.Provider<CheckoutWithBrowserViewModel.Factory> createFactoryProvider(
      CheckoutWithBrowserViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new CheckoutWithBrowserViewModel_Factory_Impl(delegateFactory));
  }
}
