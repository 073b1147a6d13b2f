/*
 * Derives a SearchTravelPassState from the PurchaseTravelPassState: get resolves the parent from
 * its Provider, then the static provideSearchState hands it to the module's INSTANCE.
 */
package com.melsanor.travel_pass;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PurchaseTravelPassState_PurchaseTravelPassModule_ProvideSearchStateFactory implements Factory<SearchTravelPassState> {
  private final Provider<PurchaseTravelPassState> purchaseTravelPassStateProvider;

  public PurchaseTravelPassState_PurchaseTravelPassModule_ProvideSearchStateFactory(
      Provider<PurchaseTravelPassState> purchaseTravelPassStateProvider) {
    this.purchaseTravelPassStateProvider = purchaseTravelPassStateProvider;
  }

  @Override
  public SearchTravelPassState get() {
    return provideSearchState(purchaseTravelPassStateProvider.get());
  }

  public static PurchaseTravelPassState_PurchaseTravelPassModule_ProvideSearchStateFactory create(
      Provider<PurchaseTravelPassState> purchaseTravelPassStateProvider) {
    // Each call builds a new factory around the given Provider; unlike the input-free factories,
    // no single shared instance is held.
    return new PurchaseTravelPassState_PurchaseTravelPassModule_ProvideSearchStateFactory(purchaseTravelPassStateProvider);
  }

  public static SearchTravelPassState provideSearchState(
      PurchaseTravelPassState purchaseTravelPassState) {
    // A null result from the module's provideSearchState stops here with a NullPointerException
    // instead of being passed on.
    return Preconditions.checkNotNullFromProvides(PurchaseTravelPassState.PurchaseTravelPassModule.INSTANCE.provideSearchState(purchaseTravelPassState));
  }
}
