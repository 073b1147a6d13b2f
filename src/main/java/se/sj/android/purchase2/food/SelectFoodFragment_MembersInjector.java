/*
 * Assigns a SelectFoodFragment its SelectFoodPresenter and SJAnalytics after construction.
 * injectMembers reads each value from its provider and passes it to the static setter for that
 * field.
 */
package se.sj.android.purchase2.food;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;

public final class SelectFoodFragment_MembersInjector implements MembersInjector<SelectFoodFragment> {
  private final Provider<SelectFoodPresenter> presenterProvider;

  private final Provider<SJAnalytics> analyticsProvider;

  public SelectFoodFragment_MembersInjector(
      Provider<SelectFoodPresenter> presenterProvider, Provider<SJAnalytics> analyticsProvider) {
    this.presenterProvider = presenterProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<SelectFoodFragment> create(
      Provider<SelectFoodPresenter> presenterProvider, Provider<SJAnalytics> analyticsProvider) {
    return new SelectFoodFragment_MembersInjector(presenterProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(SelectFoodFragment instance) {
    // The presenter is assigned before analytics; both setters only store their value, so the
    // order does not change the outcome.
    injectPresenter(instance, presenterProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectPresenter(
      SelectFoodFragment instance, SelectFoodPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Only the analytics setter carries a field signature annotation, which names the fully
   * qualified analytics field; the presenter setter has none.
   */
  @InjectedFieldSignature("se.sj.android.purchase2.food.SelectFoodFragment.analytics")
  public static void injectAnalytics(
      SelectFoodFragment instance, SJAnalytics analytics) {
    instance.analytics = analytics;
  }
}
