/*
 * Sets the presenter, view helper and analytics fields of an existing UsedTicketsFragment.
 * injectMembers() resolves one value per provider and assigns each through a static method.
 * DaggerUsedTicketsComponent calls those static methods directly with values from its own
 * providers, so a change to the field set affects both paths.
 */
package se.sj.android.ticket.used;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UsedTicketsFragment_MembersInjector implements MembersInjector<UsedTicketsFragment> {
  // Typed to the UsedTicketsPresenter interface, so any implementation can be supplied;
  // DaggerUsedTicketsComponent passes a UsedTicketsPresenterImpl.
  private final Provider<UsedTicketsPresenter> presenterProvider;

  private final Provider<UsedTicketsViewHelper> viewHelperProvider;

  private final Provider<SJAnalytics> analyticsProvider;

  public UsedTicketsFragment_MembersInjector(Provider<UsedTicketsPresenter> presenterProvider,
      Provider<UsedTicketsViewHelper> viewHelperProvider, Provider<SJAnalytics> analyticsProvider) {
    this.presenterProvider = presenterProvider;
    this.viewHelperProvider = viewHelperProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<UsedTicketsFragment> create(
      Provider<UsedTicketsPresenter> presenterProvider,
      Provider<UsedTicketsViewHelper> viewHelperProvider,
      Provider<SJAnalytics> analyticsProvider) {
    return new UsedTicketsFragment_MembersInjector(presenterProvider, viewHelperProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(UsedTicketsFragment instance) {
    // Fields are assigned in this order; a provider that throws leaves the later fields unset.
    injectPresenter(instance, presenterProvider.get());
    injectViewHelper(instance, viewHelperProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  @InjectedFieldSignature("se.sj.android.ticket.used.UsedTicketsFragment.presenter")
  public static void injectPresenter(UsedTicketsFragment instance,
      UsedTicketsPresenter presenter) {
    // Direct assignment, so the field must remain accessible from this package; no null check is
    // made.
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("se.sj.android.ticket.used.UsedTicketsFragment.viewHelper")
  public static void injectViewHelper(UsedTicketsFragment instance,
      UsedTicketsViewHelper viewHelper) {
    instance.viewHelper = viewHelper;
  }

  @InjectedFieldSignature("se.sj.android.ticket.used.UsedTicketsFragment.analytics")
  public static void injectAnalytics(UsedTicketsFragment instance, SJAnalytics analytics) {
    instance.analytics = analytics;
  }
}
