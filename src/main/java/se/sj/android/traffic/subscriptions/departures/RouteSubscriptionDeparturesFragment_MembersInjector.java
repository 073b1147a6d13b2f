/*
 * Sets a departures fragment's presenter field. injectMembers asks the held provider for a new
 * value on each call, while the static injectPresenter lets a component assign a presenter it
 * already has.
 */
package se.sj.android.traffic.subscriptions.departures;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class RouteSubscriptionDeparturesFragment_MembersInjector implements MembersInjector<RouteSubscriptionDeparturesFragment> {
  private final Provider<RouteSubscriptionDeparturesPresenter> presenterProvider;

  public RouteSubscriptionDeparturesFragment_MembersInjector(
      Provider<RouteSubscriptionDeparturesPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RouteSubscriptionDeparturesFragment> create(
      Provider<RouteSubscriptionDeparturesPresenter> presenterProvider) {
    return new RouteSubscriptionDeparturesFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RouteSubscriptionDeparturesFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(RouteSubscriptionDeparturesFragment instance,
      RouteSubscriptionDeparturesPresenter presenter) {
    // Writes straight to the field, so the field must be visible from this package, and any
    // presenter set earlier is replaced.
    instance.presenter = presenter;
  }
}
