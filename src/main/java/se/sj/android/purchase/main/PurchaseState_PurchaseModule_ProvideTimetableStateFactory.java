/*
 * Produces a TimetableState for Dagger from the PurchaseState held in purchaseStateProvider,
 * leaving the derivation to PurchaseState.PurchaseModule.INSTANCE. create() only wraps the
 * provider, and no PurchaseState is resolved until get() runs.
 */
package se.sj.android.purchase.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import se.sj.android.purchase.timetable.state.TimetableState;

public final class PurchaseState_PurchaseModule_ProvideTimetableStateFactory implements Factory<TimetableState> {
  private final Provider<PurchaseState> purchaseStateProvider;

  public PurchaseState_PurchaseModule_ProvideTimetableStateFactory(
      Provider<PurchaseState> purchaseStateProvider) {
    this.purchaseStateProvider = purchaseStateProvider;
  }

  @Override
  public TimetableState get() {
    return provideTimetableState(purchaseStateProvider.get());
  }

  public static PurchaseState_PurchaseModule_ProvideTimetableStateFactory create(
      Provider<PurchaseState> purchaseStateProvider) {
    return new PurchaseState_PurchaseModule_ProvideTimetableStateFactory(purchaseStateProvider);
  }

  public static TimetableState provideTimetableState(PurchaseState purchaseState) {
    // If the module's provideTimetableState returns null, checkNotNullFromProvides throws
    // NullPointerException rather than letting null be injected.
    return Preconditions.checkNotNullFromProvides(PurchaseState.PurchaseModule.INSTANCE.provideTimetableState(purchaseState));
  }
}
