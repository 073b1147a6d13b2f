/*
 * Derives the CheckoutState binding from PurchaseState through PurchaseModule, in the same way as
 * the confirmation state. get() resolves PurchaseState, and the module's result is checked for
 * null.
 */
package se.sj.android.purchase.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import se.sj.android.checkout.state.CheckoutState;

public final class PurchaseState_PurchaseModule_ProvideCheckoutStateFactory implements Factory<CheckoutState> {
  private final Provider<PurchaseState> purchaseStateProvider;

  public PurchaseState_PurchaseModule_ProvideCheckoutStateFactory(
      Provider<PurchaseState> purchaseStateProvider) {
    this.purchaseStateProvider = purchaseStateProvider;
  }

  @Override
  public CheckoutState get() {
    return provideCheckoutState(purchaseStateProvider.get());
  }

  public static PurchaseState_PurchaseModule_ProvideCheckoutStateFactory create(
      Provider<PurchaseState> purchaseStateProvider) {
    return new PurchaseState_PurchaseModule_ProvideCheckoutStateFactory(purchaseStateProvider);
  }

  public static CheckoutState provideCheckoutState(PurchaseState purchaseState) {
    // A null result from the module throws NullPointerException, so CheckoutState is never
    // injected as null.
    return Preconditions.checkNotNullFromProvides(PurchaseState.PurchaseModule.INSTANCE.provideCheckoutState(purchaseState));
  }
}
