/*
 * Maps the PurchaseState to its SearchState for injection. The instance path, create() followed by
 * get(), and the static provideSearchState both end at the same call on
 * PurchaseState.PurchaseModule.INSTANCE. How SearchState is derived is decided there, not in this
 * class.
 */
package se.sj.android.purchase.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import se.sj.android.purchase.search.state.SearchState;

public final class PurchaseState_PurchaseModule_ProvideSearchStateFactory implements Factory<SearchState> {
  private final Provider<PurchaseState> purchaseStateProvider;

  public PurchaseState_PurchaseModule_ProvideSearchStateFactory(
      Provider<PurchaseState> purchaseStateProvider) {
    this.purchaseStateProvider = purchaseStateProvider;
  }

  @Override
  public SearchState get() {
    // Reading the provider here rather than in the constructor means PurchaseState is not resolved
    // until a SearchState is actually requested.
    return provideSearchState(purchaseStateProvider.get());
  }

  public static PurchaseState_PurchaseModule_ProvideSearchStateFactory create(
      Provider<PurchaseState> purchaseStateProvider) {
    return new PurchaseState_PurchaseModule_ProvideSearchStateFactory(purchaseStateProvider);
  }

  public static SearchState provideSearchState(PurchaseState purchaseState) {
    return Preconditions.checkNotNullFromProvides(PurchaseState.PurchaseModule.INSTANCE.provideSearchState(purchaseState));
  }
}
