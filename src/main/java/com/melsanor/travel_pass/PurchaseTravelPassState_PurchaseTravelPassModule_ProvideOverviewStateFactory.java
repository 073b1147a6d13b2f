/*
 * Supplies the PurchaseTravelPassOverviewState by taking a PurchaseTravelPassState from its
 * Provider and passing it to PurchaseTravelPassModule.INSTANCE.provideOverviewState, so the
 * overview state is derived from that parent state object.
 */
package com.melsanor.travel_pass;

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
    // The parent state is requested again on each get, and this factory keeps no copy of the
    // result.
    return provideOverviewState(purchaseTravelPassStateProvider.get());
  }

  public static PurchaseTravelPassState_PurchaseTravelPassModule_ProvideOverviewStateFactory create(
      Provider<PurchaseTravelPassState> purchaseTravelPassStateProvider) {
    return new PurchaseTravelPassState_PurchaseTravelPassModule_ProvideOverviewStateFactory(purchaseTravelPassStateProvider);
  }

  public static PurchaseTravelPassOverviewState provideOverviewState(
      PurchaseTravelPassState purchaseTravelPassState) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a caller never receives null from here.
    return Preconditions.checkNotNullFromProvides(PurchaseTravelPassState.PurchaseTravelPassModule.INSTANCE.provideOverviewState(purchaseTravelPassState));
  }
}
