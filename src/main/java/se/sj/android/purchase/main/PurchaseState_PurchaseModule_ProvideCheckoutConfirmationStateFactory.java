/*
 * Derives the ConfirmationState binding from the current PurchaseState through PurchaseModule.
 * get() resolves PurchaseState and passes it to the module method, and that method's result is
 * checked for null.
 */
package se.sj.android.purchase.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import se.sj.android.purchase.confirmation.state.ConfirmationState;

public final class PurchaseState_PurchaseModule_ProvideCheckoutConfirmationStateFactory implements Factory<ConfirmationState> {
  private final Provider<PurchaseState> purchaseStateProvider;

  public PurchaseState_PurchaseModule_ProvideCheckoutConfirmationStateFactory(
      Provider<PurchaseState> purchaseStateProvider) {
    this.purchaseStateProvider = purchaseStateProvider;
  }

  @Override
  public ConfirmationState get() {
    // The PurchaseState comes from its provider on every call. If that provider is scoped, every
    // ConfirmationState is derived from the same purchase.
    return provideCheckoutConfirmationState(purchaseStateProvider.get());
  }

  public static PurchaseState_PurchaseModule_ProvideCheckoutConfirmationStateFactory create(
      Provider<PurchaseState> purchaseStateProvider) {
    return new PurchaseState_PurchaseModule_ProvideCheckoutConfirmationStateFactory(purchaseStateProvider);
  }

  public static ConfirmationState provideCheckoutConfirmationState(PurchaseState purchaseState) {
    // Null from the module method throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(PurchaseState.PurchaseModule.INSTANCE.provideCheckoutConfirmationState(purchaseState));
  }
}
