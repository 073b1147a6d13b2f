/*
 * Sets a details fragment's presenter field. injectMembers asks the held provider for a value on
 * each call, while the static injectPresenter assigns a presenter that a component already has.
 */
package se.sj.android.traffic.subscriptions.details;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class RouteSubscriptionDetailsFragment_MembersInjector implements MembersInjector<RouteSubscriptionDetailsFragment> {
  private final Provider<RouteSubscriptionDetailsPresenter> presenterProvider;

  public RouteSubscriptionDetailsFragment_MembersInjector(
      Provider<RouteSubscriptionDetailsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RouteSubscriptionDetailsFragment> create(
      Provider<RouteSubscriptionDetailsPresenter> presenterProvider) {
    return new RouteSubscriptionDetailsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RouteSubscriptionDetailsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(RouteSubscriptionDetailsFragment instance,
      RouteSubscriptionDetailsPresenter presenter) {
    // A plain field write that replaces any presenter set before. The field must be reachable from
    // this package.
    instance.presenter = presenter;
  }
}
