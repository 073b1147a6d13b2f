/*
 * Dagger factory for PlannedDisturbancesModelImpl, combining a DisturbanceTextRepository with a
 * DisturbanceParameter. get() resolves both providers on every call and returns a new model.
 * newInstance builds one directly when the caller already has both values.
 */
package se.sj.android.purchase2.planneddisturbance.model;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.repositories.DisturbanceTextRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PlannedDisturbancesModelImpl_Factory implements Factory<PlannedDisturbancesModelImpl> {
  // Source of the repository. The components here call SjComponent directly instead of going
  // through this factory.
  private final Provider<DisturbanceTextRepository> disturbanceTextRepositoryProvider;

  private final Provider<DisturbanceParameter> parameterProvider;

  public PlannedDisturbancesModelImpl_Factory(
      Provider<DisturbanceTextRepository> disturbanceTextRepositoryProvider,
      Provider<DisturbanceParameter> parameterProvider) {
    this.disturbanceTextRepositoryProvider = disturbanceTextRepositoryProvider;
    this.parameterProvider = parameterProvider;
  }

  @Override
  public PlannedDisturbancesModelImpl get() {
    // Each call asks both providers and constructs a new model, so repeated get() calls never
    // return the same instance.
    return newInstance(disturbanceTextRepositoryProvider.get(), parameterProvider.get());
  }

  public static PlannedDisturbancesModelImpl_Factory create(
      Provider<DisturbanceTextRepository> disturbanceTextRepositoryProvider,
      Provider<DisturbanceParameter> parameterProvider) {
    return new PlannedDisturbancesModelImpl_Factory(disturbanceTextRepositoryProvider, parameterProvider);
  }

  // Direct constructor call, matching what the components do inline when they build the model.
  public static PlannedDisturbancesModelImpl newInstance(
      DisturbanceTextRepository disturbanceTextRepository, DisturbanceParameter parameter) {
    return new PlannedDisturbancesModelImpl(disturbanceTextRepository, parameter);
  }
}
