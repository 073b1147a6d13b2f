/*
 * Produces a new PickJourneyPricePresenterImpl on each get, built from the PickJourneyPriceModel
 * and PickJourneyPriceParameter that the two Providers return at that moment.
 */
package se.sj.android.purchase2.pickprice;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PickJourneyPricePresenterImpl_Factory implements Factory<PickJourneyPricePresenterImpl> {
    private final Provider<PickJourneyPriceModel> modelProvider;

    private final Provider<PickJourneyPriceParameter> parameterProvider;

    public PickJourneyPricePresenterImpl_Factory(Provider<PickJourneyPriceModel> modelProvider,
                                                 Provider<PickJourneyPriceParameter> parameterProvider) {
      this.modelProvider = modelProvider;
      this.parameterProvider = parameterProvider;
    }

    @Override
    public PickJourneyPricePresenterImpl get() {
      // The model is requested before the parameter; if modelProvider is a
      // PickJourneyPriceModelImpl_Factory, each presenter also gets its own new model.
      return newInstance(modelProvider.get(), parameterProvider.get());
    }

    public static PickJourneyPricePresenterImpl_Factory create(Provider<PickJourneyPriceModel> modelProvider,
        Provider<PickJourneyPriceParameter> parameterProvider) {
      return new PickJourneyPricePresenterImpl_Factory(modelProvider, parameterProvider);
    }

    /**
     * Lets a caller that already holds both values build a presenter without any Provider.
     */
    public static PickJourneyPricePresenterImpl newInstance(PickJourneyPriceModel model,
        PickJourneyPriceParameter parameter) {
      return new PickJourneyPricePresenterImpl(model, parameter);
    }
}
