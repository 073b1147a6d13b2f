/*
 * Supplies add-traveller presenters by reading one model from its provider on each get() and
 * passing it to the presenter constructor through newInstance. create wraps the constructor;
 * newInstance serves callers that already hold a model.
 */
package se.sj.android.purchase2.travellers.add;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PurchaseJourneyAddTravellerPresenterImpl_Factory implements Factory<PurchaseJourneyAddTravellerPresenterImpl> {
  private final Provider<PurchaseJourneyAddTravellerModel> modelProvider;

  public PurchaseJourneyAddTravellerPresenterImpl_Factory(
      Provider<PurchaseJourneyAddTravellerModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public PurchaseJourneyAddTravellerPresenterImpl get() {
    // The provider is asked again each time, so two presenters share a model only if the provider
    // returns the same one.
    return newInstance(modelProvider.get());
  }

  public static PurchaseJourneyAddTravellerPresenterImpl_Factory create(
      Provider<PurchaseJourneyAddTravellerModel> modelProvider) {
    return new PurchaseJourneyAddTravellerPresenterImpl_Factory(modelProvider);
  }

  public static PurchaseJourneyAddTravellerPresenterImpl newInstance(PurchaseJourneyAddTravellerModel model) {
    return new PurchaseJourneyAddTravellerPresenterImpl(model);
  }
}
