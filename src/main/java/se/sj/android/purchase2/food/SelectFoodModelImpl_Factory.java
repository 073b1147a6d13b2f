/*
 * Creates SelectFoodModelImpl objects from a PurchaseJourneyModel and a PurchaseJourneyState, each
 * taken from its own provider. create stores the two providers, and get reads both on every call
 * and passes them to newInstance, the single place in this class where the constructor is invoked.
 */
package se.sj.android.purchase2.food;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.purchase2.PurchaseJourneyModel;
import se.sj.android.purchase2.PurchaseJourneyState;

public final class SelectFoodModelImpl_Factory implements Factory<SelectFoodModelImpl> {
  private final Provider<PurchaseJourneyModel> purchaseJourneyModelProvider;

  private final Provider<PurchaseJourneyState> stateProvider;

  public SelectFoodModelImpl_Factory(
      Provider<PurchaseJourneyModel> purchaseJourneyModelProvider,
      Provider<PurchaseJourneyState> stateProvider) {
    this.purchaseJourneyModelProvider = purchaseJourneyModelProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public SelectFoodModelImpl get() {
    // The journey model and state are fetched separately on each call, so a model built here gets
    // the state object its provider returns now, not one captured when the factory was made.
    return newInstance(purchaseJourneyModelProvider.get(), stateProvider.get());
  }

  public static SelectFoodModelImpl_Factory create(
      Provider<PurchaseJourneyModel> purchaseJourneyModelProvider,
      Provider<PurchaseJourneyState> stateProvider) {
    return new SelectFoodModelImpl_Factory(purchaseJourneyModelProvider, stateProvider);
  }

  /** Proxies {@link SelectFoodModelImpl#SelectFoodModelImpl} */
  public static SelectFoodModelImpl newInstance(
      PurchaseJourneyModel purchaseJourneyModel, PurchaseJourneyState state) {
    return new SelectFoodModelImpl(purchaseJourneyModel, state);
  }
}
