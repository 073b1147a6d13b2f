/*
 * Exposes the overview part of a PurchaseTravelPassState as its own binding. get() asks the
 * provider for the parent state, then hands it to the module singleton's provideOverviewState.
 * Whether several overview states share one parent depends on how the PurchaseTravelPassState
 * provider is scoped.
 */
package se.sj.android.purchase.travel_pass;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PurchaseTravelPassState_PurchaseTravelPassModule_ProvideOverviewStateFactory implements Factory<PurchaseTravelPassOverviewState> {
  private final Provider<PurchaseTravelPassState> purchaseTravelPassStateProvider;

  public PurchaseTravelPassState_PurchaseTravelPassModule_ProvideOverviewStateFactory(
      Provider<PurchaseTravelPassState> purchaseTravelPassStateProvider) {
    this.purchaseTravelPassStateProvider = purchaseTravelPassStateProvider;
  }

  @Override
  public PurchaseTravelPassOverviewState get() {
    return provideOverviewState(purchaseTravelPassStateProvider.get());
  }

  public static PurchaseTravelPassState_PurchaseTravelPassModule_ProvideOverviewStateFactory create(
      Provider<PurchaseTravelPassState> purchaseTravelPassStateProvider) {
    return new PurchaseTravelPassState_PurchaseTravelPassModule_ProvideOverviewStateFactory(purchaseTravelPassStateProvider);
  }

  public static PurchaseTravelPassOverviewState provideOverviewState(
      PurchaseTravelPassState purchaseTravelPassState) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null overview state fails at injection time instead of being passed on.
    return Preconditions.checkNotNullFromProvides(PurchaseTravelPassState.PurchaseTravelPassModule.INSTANCE.provideOverviewState(purchaseTravelPassState));
  }
}
