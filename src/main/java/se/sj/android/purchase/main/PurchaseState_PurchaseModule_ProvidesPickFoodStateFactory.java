/*
 * Derives a PickFoodState from PurchaseState for injection. The constructor stores the provider,
 * and get() resolves it and calls the static providesPickFoodState, which forwards to the module's
 * INSTANCE. Nothing is cached, so every get() makes a fresh module call.
 */
package se.sj.android.purchase.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import se.sj.android.purchase.pick_food.state.PickFoodState;

public final class PurchaseState_PurchaseModule_ProvidesPickFoodStateFactory implements Factory<PickFoodState> {
  private final Provider<PurchaseState> purchaseStateProvider;

  public PurchaseState_PurchaseModule_ProvidesPickFoodStateFactory(
      Provider<PurchaseState> purchaseStateProvider) {
    this.purchaseStateProvider = purchaseStateProvider;
  }

  @Override
  public PickFoodState get() {
    return providesPickFoodState(purchaseStateProvider.get());
  }

  public static PurchaseState_PurchaseModule_ProvidesPickFoodStateFactory create(
      Provider<PurchaseState> purchaseStateProvider) {
    return new PurchaseState_PurchaseModule_ProvidesPickFoodStateFactory(purchaseStateProvider);
  }

  public static PickFoodState providesPickFoodState(PurchaseState purchaseState) {
    // The non-null check turns a null return from the module into an immediate
    // NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(PurchaseState.PurchaseModule.INSTANCE.providesPickFoodState(purchaseState));
  }
}
