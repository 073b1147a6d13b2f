/*
 * Builds a PlannedDisturbanceInfoPresenterImpl from a PlannedDisturbancesModel and a
 * DisturbanceParameter. get() draws one value from each provider and passes both to newInstance,
 * giving a new presenter on every call. DaggerPlannedDisturbanceInfoComponent does not go through
 * this factory: it constructs the presenter itself in its SwitchingProvider, passing the concrete
 * PlannedDisturbancesModelImpl.
 */
package se.sj.android.purchase2.planneddisturbance.info.info;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.purchase2.planneddisturbance.model.DisturbanceParameter;
import se.sj.android.purchase2.planneddisturbance.model.PlannedDisturbancesModel;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
})
public final class PlannedDisturbanceInfoPresenterImpl_Factory implements Factory<PlannedDisturbanceInfoPresenterImpl> {
  private final Provider<PlannedDisturbancesModel> modelProvider;

  private final Provider<DisturbanceParameter> parameterProvider;

  public PlannedDisturbanceInfoPresenterImpl_Factory(Provider<PlannedDisturbancesModel> modelProvider,
      Provider<DisturbanceParameter> parameterProvider) {
    this.modelProvider = modelProvider;
    this.parameterProvider = parameterProvider;
  }

  @Override
  public PlannedDisturbanceInfoPresenterImpl get() {
    return newInstance(modelProvider.get(), parameterProvider.get());
  }

  public static PlannedDisturbanceInfoPresenterImpl_Factory create(
      Provider<PlannedDisturbancesModel> modelProvider,
      Provider<DisturbanceParameter> parameterProvider) {
    return new PlannedDisturbanceInfoPresenterImpl_Factory(modelProvider, parameterProvider);
  }

  // Constructs the presenter directly without any provider, and passes both arguments through
  // unchecked.
  public static PlannedDisturbanceInfoPresenterImpl newInstance(PlannedDisturbancesModel model,
      DisturbanceParameter parameter) {
    return new PlannedDisturbanceInfoPresenterImpl(model, parameter);
  }
}
