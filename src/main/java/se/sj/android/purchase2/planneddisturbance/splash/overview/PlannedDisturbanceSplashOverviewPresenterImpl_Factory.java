/*
 * Creates overview presenters, each wrapped around a model obtained from the stored provider.
 */
package se.sj.android.purchase2.planneddisturbance.splash.overview;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.purchase2.planneddisturbance.model.PlannedDisturbancesModel;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlannedDisturbanceSplashOverviewPresenterImpl_Factory implements Factory<PlannedDisturbanceSplashOverviewPresenterImpl> {
  private final Provider<PlannedDisturbancesModel> modelProvider;

  public PlannedDisturbanceSplashOverviewPresenterImpl_Factory(
      Provider<PlannedDisturbancesModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  // Asks the provider for a model on every call, so each call returns a new presenter;
  // newInstance() skips the provider for callers that already hold a model.
  @Override
  public PlannedDisturbanceSplashOverviewPresenterImpl get() {
    return newInstance(modelProvider.get());
  }

  public static PlannedDisturbanceSplashOverviewPresenterImpl_Factory create(
      Provider<PlannedDisturbancesModel> modelProvider) {
    return new PlannedDisturbanceSplashOverviewPresenterImpl_Factory(modelProvider);
  }

  public static PlannedDisturbanceSplashOverviewPresenterImpl newInstance(
      PlannedDisturbancesModel model) {
    return new PlannedDisturbanceSplashOverviewPresenterImpl(model);
  }
}
