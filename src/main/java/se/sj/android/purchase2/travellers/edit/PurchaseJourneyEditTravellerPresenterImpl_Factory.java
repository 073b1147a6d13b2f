/*
 * Builds edit-traveller presenters from two providers, the Edit traveller parameter and the
 * edit-traveller model. get() fetches both, parameter first, and passes them to newInstance, which
 * calls the presenter constructor in the same order. create is a static form of the constructor;
 * newInstance is usable on its own when the parameter and model are already available.
 */
package se.sj.android.purchase2.travellers.edit;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.purchase2.travellers.PurchaseJourneyTravellersParameter;

public final class PurchaseJourneyEditTravellerPresenterImpl_Factory implements Factory<PurchaseJourneyEditTravellerPresenterImpl> {
  private final Provider<PurchaseJourneyTravellersParameter.Edit> parameterProvider;

  private final Provider<PurchaseJourneyEditTravellerModel> modelProvider;

  public PurchaseJourneyEditTravellerPresenterImpl_Factory(
      Provider<PurchaseJourneyTravellersParameter.Edit> parameterProvider,
      Provider<PurchaseJourneyEditTravellerModel> modelProvider) {
    this.parameterProvider = parameterProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public PurchaseJourneyEditTravellerPresenterImpl get() {
    // Both providers are asked on every call, so no presenter, parameter or model is cached here.
    return newInstance(parameterProvider.get(), modelProvider.get());
  }

  public static PurchaseJourneyEditTravellerPresenterImpl_Factory create(
      Provider<PurchaseJourneyTravellersParameter.Edit> parameterProvider,
      Provider<PurchaseJourneyEditTravellerModel> modelProvider) {
    return new PurchaseJourneyEditTravellerPresenterImpl_Factory(parameterProvider, modelProvider);
  }

  public static PurchaseJourneyEditTravellerPresenterImpl newInstance(PurchaseJourneyTravellersParameter.Edit parameter,
      PurchaseJourneyEditTravellerModel model) {
    return new PurchaseJourneyEditTravellerPresenterImpl(parameter, model);
  }
}
