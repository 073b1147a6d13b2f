/*
 * Derives a SelectTravelPassState from a PurchaseTravelPassState, following the same path as the
 * overview and search bindings. get() resolves the parent from its provider and calls
 * provideSelectTravelPassState on the module singleton. These bindings all read from the same
 * parent type, so they stay tied to one purchase state when its provider returns the same
 * instance.
 */
package se.sj.android.purchase.travel_pass;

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
    return provideSelectTravelPassState(purchaseTravelPassStateProvider.get());
  }

  public static PurchaseTravelPassState_PurchaseTravelPassModule_ProvideSelectTravelPassStateFactory create(
      Provider<PurchaseTravelPassState> purchaseTravelPassStateProvider) {
    return new PurchaseTravelPassState_PurchaseTravelPassModule_ProvideSelectTravelPassStateFactory(purchaseTravelPassStateProvider);
  }

  public static SelectTravelPassState provideSelectTravelPassState(
      PurchaseTravelPassState purchaseTravelPassState) {
    // Rejects a null module result with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(PurchaseTravelPassState.PurchaseTravelPassModule.INSTANCE.provideSelectTravelPassState(purchaseTravelPassState));
  }
}
