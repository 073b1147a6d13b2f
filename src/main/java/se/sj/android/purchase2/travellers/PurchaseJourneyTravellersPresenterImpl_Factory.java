/*
 * Builds PurchaseJourneyTravellersPresenterImpl from a model provider and a parameter provider,
 * resolving both each time get() runs.
 */
package se.sj.android.purchase2.travellers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PurchaseJourneyTravellersPresenterImpl_Factory implements Factory<PurchaseJourneyTravellersPresenterImpl> {
    private final Provider<PurchaseJourneyTravellersModel> modelProvider;
    private final Provider<PurchaseJourneyTravellersParameter> parameterProvider;

    public PurchaseJourneyTravellersPresenterImpl_Factory(
            Provider<PurchaseJourneyTravellersModel> modelProvider,
            Provider<PurchaseJourneyTravellersParameter> parameterProvider) {
        this.modelProvider = modelProvider;
        this.parameterProvider = parameterProvider;
    }

    @Override
    public PurchaseJourneyTravellersPresenterImpl get() {
        // The model is fetched before the parameter, and each call builds a new presenter, so one
        // factory can serve repeated requests.
        return newInstance(modelProvider.get(), parameterProvider.get());
    }

    public static PurchaseJourneyTravellersPresenterImpl_Factory create(
            Provider<PurchaseJourneyTravellersModel> modelProvider,
            Provider<PurchaseJourneyTravellersParameter> parameterProvider) {
        return new PurchaseJourneyTravellersPresenterImpl_Factory(modelProvider, parameterProvider);
    }

    /**
     * Direct path for callers that already hold the model and the parameter. Both go to the
     * constructor unchanged.
     */
    public static PurchaseJourneyTravellersPresenterImpl newInstance(PurchaseJourneyTravellersModel model, PurchaseJourneyTravellersParameter parameter) {
        return new PurchaseJourneyTravellersPresenterImpl(model, parameter);
    }
}
