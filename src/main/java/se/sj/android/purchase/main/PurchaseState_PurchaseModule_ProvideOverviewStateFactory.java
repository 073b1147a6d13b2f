/*
 * Gives Dagger an OverviewState built from the purchase-wide PurchaseState. get() pulls a
 * PurchaseState from its provider and hands it to the static provideOverviewState. Callers can
 * also use that static method without building a factory.
 */
package se.sj.android.purchase.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import se.sj.android.purchase.overview.state.OverviewState;

public final class PurchaseState_PurchaseModule_ProvideOverviewStateFactory implements Factory<OverviewState> {
  private final Provider<PurchaseState> purchaseStateProvider;

  public PurchaseState_PurchaseModule_ProvideOverviewStateFactory(
      Provider<PurchaseState> purchaseStateProvider) {
    this.purchaseStateProvider = purchaseStateProvider;
  }

  @Override
  public OverviewState get() {
    return provideOverviewState(purchaseStateProvider.get());
  }

  public static PurchaseState_PurchaseModule_ProvideOverviewStateFactory create(
      Provider<PurchaseState> purchaseStateProvider) {
    return new PurchaseState_PurchaseModule_ProvideOverviewStateFactory(purchaseStateProvider);
  }

  public static OverviewState provideOverviewState(PurchaseState purchaseState) {
    // A null from the module method is rejected here with a NullPointerException, so consumers of
    // OverviewState never receive null.
    return Preconditions.checkNotNullFromProvides(PurchaseState.PurchaseModule.INSTANCE.provideOverviewState(purchaseState));
  }
}
