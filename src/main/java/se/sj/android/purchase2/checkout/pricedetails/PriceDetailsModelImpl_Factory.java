/*
 * Builds a PriceDetailsModelImpl from a PurchaseJourneyState; get pulls the state from its
 * provider on every call and hands it to newInstance, so no model is cached here.
 */
package se.sj.android.purchase2.checkout.pricedetails;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.purchase2.PurchaseJourneyState;

public final class PriceDetailsModelImpl_Factory implements Factory<PriceDetailsModelImpl> {
  private final Provider<PurchaseJourneyState> stateProvider;

  public PriceDetailsModelImpl_Factory(Provider<PurchaseJourneyState> stateProvider) {
    this.stateProvider = stateProvider;
  }

  @Override
  public PriceDetailsModelImpl get() {
    return newInstance(stateProvider.get());
  }

  public static PriceDetailsModelImpl_Factory create(Provider<PurchaseJourneyState> stateProvider) {
    return new PriceDetailsModelImpl_Factory(stateProvider);
  }

  /**
   * Static entry that skips providers, so a caller can pass a state it already resolved.
   */
  public static PriceDetailsModelImpl newInstance(PurchaseJourneyState state) {
    return new PriceDetailsModelImpl(state);
  }
}
