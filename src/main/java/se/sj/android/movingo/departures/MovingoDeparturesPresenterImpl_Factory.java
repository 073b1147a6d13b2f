/*
 * Builds MovingoDeparturesPresenterImpl from a model provider and a parameter provider, offering
 * both a reusable factory through create and direct construction through the static newInstance.
 */
package se.sj.android.movingo.departures;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class MovingoDeparturesPresenterImpl_Factory implements Factory<MovingoDeparturesPresenterImpl> {
  // Typed as the MovingoDeparturesModel interface, so any implementation bound to it is accepted,
  // not only MovingoDeparturesModelImpl.
  private final Provider<MovingoDeparturesModel> modelProvider;

  private final Provider<MovingoDeparturesParameter> parameterProvider;

  public MovingoDeparturesPresenterImpl_Factory(Provider<MovingoDeparturesModel> modelProvider,
      Provider<MovingoDeparturesParameter> parameterProvider) {
    this.modelProvider = modelProvider;
    this.parameterProvider = parameterProvider;
  }

  // Each call returns a new presenter and queries both providers again.
  @Override
  public MovingoDeparturesPresenterImpl get() {
    return newInstance(modelProvider.get(), parameterProvider.get());
  }

  public static MovingoDeparturesPresenterImpl_Factory create(
      Provider<MovingoDeparturesModel> modelProvider,
      Provider<MovingoDeparturesParameter> parameterProvider) {
    return new MovingoDeparturesPresenterImpl_Factory(modelProvider, parameterProvider);
  }

  public static MovingoDeparturesPresenterImpl newInstance(MovingoDeparturesModel model,
      MovingoDeparturesParameter parameter) {
    return new MovingoDeparturesPresenterImpl(model, parameter);
  }
}
