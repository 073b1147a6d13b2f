/*
 * Creates a RouteSubscriptionPresenterImpl around a RouteSubscriptionModel taken from
 * modelProvider at each get(). Whether presenters share a model depends on that provider.
 */
package se.sj.android.traffic.subscriptions;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RouteSubscriptionPresenterImpl_Factory implements Factory<RouteSubscriptionPresenterImpl> {
  private final Provider<RouteSubscriptionModel> modelProvider;

  public RouteSubscriptionPresenterImpl_Factory(Provider<RouteSubscriptionModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public RouteSubscriptionPresenterImpl get() {
    // Each call builds a new presenter; nothing is cached here.
    return newInstance(modelProvider.get());
  }

  public static RouteSubscriptionPresenterImpl_Factory create(
      Provider<RouteSubscriptionModel> modelProvider) {
    return new RouteSubscriptionPresenterImpl_Factory(modelProvider);
  }

  public static RouteSubscriptionPresenterImpl newInstance(RouteSubscriptionModel model) {
    return new RouteSubscriptionPresenterImpl(model);
  }
}
