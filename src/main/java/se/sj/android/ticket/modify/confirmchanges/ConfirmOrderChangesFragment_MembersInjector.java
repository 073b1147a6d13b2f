/*
 * Fills a ConfirmOrderChangesFragment's presenter, terms data and analytics fields from three
 * providers under the Dagger MembersInjector contract. create builds the injector, and
 * injectMembers pulls one value from each provider and hands it to the matching static setter.
 */
package se.sj.android.ticket.modify.confirmchanges;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;
import se.sj.android.api.TermsData;

public final class ConfirmOrderChangesFragment_MembersInjector implements MembersInjector<ConfirmOrderChangesFragment> {
  private final Provider<ConfirmOrderChangesPresenter> presenterProvider;

  private final Provider<TermsData> termsDataProvider;

  private final Provider<SJAnalytics> analyticsProvider;

  public ConfirmOrderChangesFragment_MembersInjector(
      Provider<ConfirmOrderChangesPresenter> presenterProvider, Provider<TermsData> termsDataProvider,
      Provider<SJAnalytics> analyticsProvider) {
    this.presenterProvider = presenterProvider;
    this.termsDataProvider = termsDataProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<ConfirmOrderChangesFragment> create(
      Provider<ConfirmOrderChangesPresenter> presenterProvider, Provider<TermsData> termsDataProvider,
      Provider<SJAnalytics> analyticsProvider) {
    return new ConfirmOrderChangesFragment_MembersInjector(presenterProvider, termsDataProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(ConfirmOrderChangesFragment instance) {
    // The order is presenter, terms data, then analytics. A provider that throws stops injection
    // and leaves the later fields unset.
    injectPresenter(instance, presenterProvider.get());
    injectTermsData(instance, termsDataProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * The setters assign fields directly without any checks, so a null returned by a provider is
   * stored as it is.
   */
  public static void injectPresenter(ConfirmOrderChangesFragment instance,
      ConfirmOrderChangesPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTermsData(ConfirmOrderChangesFragment instance, TermsData termsData) {
    instance.termsData = termsData;
  }

  /**
   * The annotation records the fully qualified field that this setter writes. It is the only
   * setter here that carries it.
   */
  @InjectedFieldSignature("se.sj.android.ticket.modify.confirmchanges.ConfirmOrderChangesFragment.analytics")
  public static void injectAnalytics(ConfirmOrderChangesFragment instance, SJAnalytics analytics) {
    instance.analytics = analytics;
  }
}
