/*
 * Dagger members injector for CarriagesContainerView: it fills the view's analytics field with a
 * Lazy wrapper around the supplied provider.
 */
package se.sj.android.purchase.journey.seatmap;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;

public final class CarriagesContainerView_MembersInjector implements MembersInjector<CarriagesContainerView> {
  private final Provider<SJAnalytics> analyticsProvider;

  public CarriagesContainerView_MembersInjector(Provider<SJAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<CarriagesContainerView> create(
      Provider<SJAnalytics> analyticsProvider) {
    return new CarriagesContainerView_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(CarriagesContainerView instance) {
    // DoubleCheck.lazy memoizes, so the provider is called at most once, on the first get, and
    // later calls return that same instance.
    injectAnalytics(instance, DoubleCheck.lazy(analyticsProvider));
  }

  @InjectedFieldSignature("se.sj.android.purchase.journey.seatmap.CarriagesContainerView.analytics")
  public static void injectAnalytics(CarriagesContainerView instance,
      Lazy<SJAnalytics> analytics) {
    // A direct field write, so analytics must stay non-private and keep this type.
    instance.analytics = analytics;
  }
}
