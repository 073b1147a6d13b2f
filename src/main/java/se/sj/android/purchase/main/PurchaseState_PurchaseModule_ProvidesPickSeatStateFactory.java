/*
 * Provides a PickSeatState by reading PurchaseState from purchaseStateProvider and handing it to
 * PurchaseState.PurchaseModule.INSTANCE.providesPickSeatState. create() and the public constructor
 * build equivalent factories. Neither touches the provider until get() is called.
 */
package se.sj.android.purchase.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import se.sj.android.purchase.pick_seat.state.PickSeatState;

public final class PurchaseState_PurchaseModule_ProvidesPickSeatStateFactory implements Factory<PickSeatState> {
  private final Provider<PurchaseState> purchaseStateProvider;

  public PurchaseState_PurchaseModule_ProvidesPickSeatStateFactory(
      Provider<PurchaseState> purchaseStateProvider) {
    this.purchaseStateProvider = purchaseStateProvider;
  }

  @Override
  public PickSeatState get() {
    return providesPickSeatState(purchaseStateProvider.get());
  }

  public static PurchaseState_PurchaseModule_ProvidesPickSeatStateFactory create(
      Provider<PurchaseState> purchaseStateProvider) {
    return new PurchaseState_PurchaseModule_ProvidesPickSeatStateFactory(purchaseStateProvider);
  }

  public static PickSeatState providesPickSeatState(PurchaseState purchaseState) {
    // A null from the module method fails fast here with NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(PurchaseState.PurchaseModule.INSTANCE.providesPickSeatState(purchaseState));
  }
}
