/*
 * Derives a SearchTravelPassState from a PurchaseTravelPassState. get() resolves the parent state
 * from its provider, then passes it to the module singleton's provideSearchState. The search state
 * therefore depends on the parent, and it is shared only as far as the parent's provider shares
 * it.
 */
package se.sj.android.purchase.travel_pass;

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
    return new PurchaseTravelPassState_PurchaseTravelPassModule_ProvideSearchStateFactory(purchaseTravelPassStateProvider);
  }

  public static SearchTravelPassState provideSearchState(
      PurchaseTravelPassState purchaseTravelPassState) {
    // If provideSearchState returns null, this throws a NullPointerException rather than letting
    // null reach an injection site.
    return Preconditions.checkNotNullFromProvides(PurchaseTravelPassState.PurchaseTravelPassModule.INSTANCE.provideSearchState(purchaseTravelPassState));
  }
}
