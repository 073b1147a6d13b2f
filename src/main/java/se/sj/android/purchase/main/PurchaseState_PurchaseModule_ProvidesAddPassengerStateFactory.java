/*
 * Supplies a PickPassengerState, taken from PurchaseState through the module's
 * providesAddPassengerState, wherever Dagger needs one. The provider is stored unresolved and read
 * only inside get(). get() then goes through the static method, so both entry points share the
 * same null check.
 */
package se.sj.android.purchase.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import se.sj.android.purchase.pick_passenger.state.PickPassengerState;

public final class PurchaseState_PurchaseModule_ProvidesAddPassengerStateFactory implements Factory<PickPassengerState> {
  private final Provider<PurchaseState> purchaseStateProvider;

  public PurchaseState_PurchaseModule_ProvidesAddPassengerStateFactory(
      Provider<PurchaseState> purchaseStateProvider) {
    this.purchaseStateProvider = purchaseStateProvider;
  }

  @Override
  public PickPassengerState get() {
    // Each call reads the provider again and runs the module method again, because this factory
    // caches no result.
    return providesAddPassengerState(purchaseStateProvider.get());
  }

  public static PurchaseState_PurchaseModule_ProvidesAddPassengerStateFactory create(
      Provider<PurchaseState> purchaseStateProvider) {
    return new PurchaseState_PurchaseModule_ProvidesAddPassengerStateFactory(purchaseStateProvider);
  }

  public static PickPassengerState providesAddPassengerState(PurchaseState purchaseState) {
    return Preconditions.checkNotNullFromProvides(PurchaseState.PurchaseModule.INSTANCE.providesAddPassengerState(purchaseState));
  }
}
