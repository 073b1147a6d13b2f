/*
 * Builds the departures presenter. get() pulls one model from modelProvider and passes it to
 * newInstance, which calls the presenter constructor. Whether presenters share a model depends on
 * the provider given to create() or to the constructor.
 */
package se.sj.android.traffic.subscriptions.departures;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class RouteSubscriptionDeparturesPresenterImpl_Factory implements Factory<RouteSubscriptionDeparturesPresenterImpl> {
  private final Provider<RouteSubscriptionDeparturesModel> modelProvider;

  public RouteSubscriptionDeparturesPresenterImpl_Factory(
      Provider<RouteSubscriptionDeparturesModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public RouteSubscriptionDeparturesPresenterImpl get() {
    // Nothing is cached here, so every call builds a new presenter and asks for a model again.
    return newInstance(modelProvider.get());
  }

  public static RouteSubscriptionDeparturesPresenterImpl_Factory create(
      Provider<RouteSubscriptionDeparturesModel> modelProvider) {
    return new RouteSubscriptionDeparturesPresenterImpl_Factory(modelProvider);
  }

  public static RouteSubscriptionDeparturesPresenterImpl newInstance(
      RouteSubscriptionDeparturesModel model) {
    return new RouteSubscriptionDeparturesPresenterImpl(model);
  }
}
