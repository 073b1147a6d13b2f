/*
 * Dagger factory that creates a PlannedDisturbanceInfoOverviewPresenterImpl from a model and a
 * DisturbanceParameter. get() draws both from the stored providers each time it is called. The
 * static newInstance lets callers that already hold the values build the presenter without
 * providers.
 */
package se.sj.android.purchase2.planneddisturbance.info.overview;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.purchase2.planneddisturbance.model.DisturbanceParameter;
import se.sj.android.purchase2.planneddisturbance.model.PlannedDisturbancesModel;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PlannedDisturbanceInfoOverviewPresenterImpl_Factory implements Factory<PlannedDisturbanceInfoOverviewPresenterImpl> {
  // Typed as the PlannedDisturbancesModel interface. Any binding of it can be supplied, not only
  // PlannedDisturbancesModelImpl.
  private final Provider<PlannedDisturbancesModel> modelProvider;

  private final Provider<DisturbanceParameter> parameterProvider;

  public PlannedDisturbanceInfoOverviewPresenterImpl_Factory(
      Provider<PlannedDisturbancesModel> modelProvider,
      Provider<DisturbanceParameter> parameterProvider) {
    this.modelProvider = modelProvider;
    this.parameterProvider = parameterProvider;
  }

  @Override
  public PlannedDisturbanceInfoOverviewPresenterImpl get() {
    // No caching: every get() asks both providers and constructs a new presenter.
    return newInstance(modelProvider.get(), parameterProvider.get());
  }

  public static PlannedDisturbanceInfoOverviewPresenterImpl_Factory create(
      Provider<PlannedDisturbancesModel> modelProvider,
      Provider<DisturbanceParameter> parameterProvider) {
    return new PlannedDisturbanceInfoOverviewPresenterImpl_Factory(modelProvider, parameterProvider);
  }

  // Passes the arguments straight to the constructor and adds no null checks of its own.
  public static PlannedDisturbanceInfoOverviewPresenterImpl newInstance(
      PlannedDisturbancesModel model, DisturbanceParameter parameter) {
    return new PlannedDisturbanceInfoOverviewPresenterImpl(model, parameter);
  }
}
