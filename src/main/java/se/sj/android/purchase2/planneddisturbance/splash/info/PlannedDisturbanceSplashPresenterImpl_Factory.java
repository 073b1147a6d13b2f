/*
 * Dagger factory that builds a PlannedDisturbanceSplashPresenterImpl from a single
 * PlannedDisturbancesModel. get() resolves the model provider on every call and returns a new
 * presenter. newInstance skips the provider when the caller already holds a model.
 */
package se.sj.android.purchase2.planneddisturbance.splash.info;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.purchase2.planneddisturbance.model.PlannedDisturbancesModel;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PlannedDisturbanceSplashPresenterImpl_Factory implements Factory<PlannedDisturbanceSplashPresenterImpl> {
  private final Provider<PlannedDisturbancesModel> modelProvider;

  public PlannedDisturbanceSplashPresenterImpl_Factory(
      Provider<PlannedDisturbancesModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public PlannedDisturbanceSplashPresenterImpl get() {
    // Not cached: each get() creates a new presenter around whatever model the provider returns.
    return newInstance(modelProvider.get());
  }

  public static PlannedDisturbanceSplashPresenterImpl_Factory create(
      Provider<PlannedDisturbancesModel> modelProvider) {
    return new PlannedDisturbanceSplashPresenterImpl_Factory(modelProvider);
  }

  public static PlannedDisturbanceSplashPresenterImpl newInstance(PlannedDisturbancesModel model) {
    return new PlannedDisturbanceSplashPresenterImpl(model);
  }
}
