/*
 * Turns the PurchaseTravelPassState held by its Provider into a SelectTravelPassState by
 * delegating to PurchaseTravelPassModule.INSTANCE.provideSelectTravelPassState.
 */
package com.melsanor.travel_pass;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PurchaseTravelPassState_PurchaseTravelPassModule_ProvideSelectTravelPassStateFactory implements Factory<SelectTravelPassState> {
  private final Provider<PurchaseTravelPassState> purchaseTravelPassStateProvider;

  public PurchaseTravelPassState_PurchaseTravelPassModule_ProvideSelectTravelPassStateFactory(
      Provider<PurchaseTravelPassState> purchaseTravelPassStateProvider) {
    this.purchaseTravelPassStateProvider = purchaseTravelPassStateProvider;
  }

  @Override
  public SelectTravelPassState get() {
    // The parent state is resolved here, when the SelectTravelPassState is requested, not when the
    // factory is constructed.
    return provideSelectTravelPassState(purchaseTravelPassStateProvider.get());
  }

  public static PurchaseTravelPassState_PurchaseTravelPassModule_ProvideSelectTravelPassStateFactory create(
      Provider<PurchaseTravelPassState> purchaseTravelPassStateProvider) {
    return new PurchaseTravelPassState_PurchaseTravelPassModule_ProvideSelectTravelPassStateFactory(purchaseTravelPassStateProvider);
  }

  /**
   * Static, so code that already holds a PurchaseTravelPassState can get the same checked result
   * without a Provider or a factory instance.
   */
  public static SelectTravelPassState provideSelectTravelPassState(
      PurchaseTravelPassState purchaseTravelPassState) {
    // The module is reached through its INSTANCE field, not through an injected object.
    return Preconditions.checkNotNullFromProvides(PurchaseTravelPassState.PurchaseTravelPassModule.INSTANCE.provideSelectTravelPassState(purchaseTravelPassState));
  }
}
