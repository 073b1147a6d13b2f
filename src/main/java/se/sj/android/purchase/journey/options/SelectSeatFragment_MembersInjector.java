/*
 * Sets the five injected fields of a SelectSeatFragment from Dagger providers. create or the
 * constructor stores one provider per dependency. injectMembers then asks each provider for an
 * instance in a fixed order and hands it to the matching static setter, which writes the field
 * directly. The static setters can also be called on their own to set a single field.
 */
package se.sj.android.purchase.journey.options;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;
import se.sj.android.api.services.TransportsApiService;
import se.sj.android.preferences.Preferences;
import se.sj.android.repositories.PurchaseRepository;

/**
 * Holds one provider per injected field, unresolved, so nothing is obtained until injectMembers
 * runs.
 */
public final class SelectSeatFragment_MembersInjector implements MembersInjector<SelectSeatFragment> {
  private final Provider<RuleWarningPresenter> ruleWarningPresenterProvider;

  private final Provider<PurchaseRepository> purchaseRepositoryProvider;

  private final Provider<SJAnalytics> analyticsProvider;

  private final Provider<TransportsApiService> transportsApiServiceProvider;

  private final Provider<Preferences> preferencesProvider;

  public SelectSeatFragment_MembersInjector(
      Provider<RuleWarningPresenter> ruleWarningPresenterProvider,
      Provider<PurchaseRepository> purchaseRepositoryProvider,
      Provider<SJAnalytics> analyticsProvider,
      Provider<TransportsApiService> transportsApiServiceProvider,
      Provider<Preferences> preferencesProvider) {
    this.ruleWarningPresenterProvider = ruleWarningPresenterProvider;
    this.purchaseRepositoryProvider = purchaseRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.transportsApiServiceProvider = transportsApiServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Static factory taking the same arguments, in the same order, as the constructor.
   */
  public static MembersInjector<SelectSeatFragment> create(
      Provider<RuleWarningPresenter> ruleWarningPresenterProvider,
      Provider<PurchaseRepository> purchaseRepositoryProvider,
      Provider<SJAnalytics> analyticsProvider,
      Provider<TransportsApiService> transportsApiServiceProvider,
      Provider<Preferences> preferencesProvider) {
    return new SelectSeatFragment_MembersInjector(ruleWarningPresenterProvider, purchaseRepositoryProvider, analyticsProvider, transportsApiServiceProvider, preferencesProvider);
  }

  /**
   * Each call resolves every provider again and overwrites all five fields in this order:
   * presenter, repository, analytics, transports service, preferences.
   */
  @Override
  public void injectMembers(SelectSeatFragment instance) {
    injectRuleWarningPresenter(instance, ruleWarningPresenterProvider.get());
    injectPurchaseRepository(instance, purchaseRepositoryProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectTransportsApiService(instance, transportsApiServiceProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * The annotation names the fully qualified field this setter writes; the setter assigns it
   * directly, so the field must be visible to this package.
   */
  @InjectedFieldSignature("se.sj.android.purchase.journey.options.SelectSeatFragment.ruleWarningPresenter")
  public static void injectRuleWarningPresenter(SelectSeatFragment instance,
      RuleWarningPresenter ruleWarningPresenter) {
    instance.ruleWarningPresenter = ruleWarningPresenter;
  }

  @InjectedFieldSignature("se.sj.android.purchase.journey.options.SelectSeatFragment.purchaseRepository")
  public static void injectPurchaseRepository(SelectSeatFragment instance,
      PurchaseRepository purchaseRepository) {
    instance.purchaseRepository = purchaseRepository;
  }

  @InjectedFieldSignature("se.sj.android.purchase.journey.options.SelectSeatFragment.analytics")
  public static void injectAnalytics(SelectSeatFragment instance, SJAnalytics analytics) {
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("se.sj.android.purchase.journey.options.SelectSeatFragment.transportsApiService")
  public static void injectTransportsApiService(SelectSeatFragment instance,
      TransportsApiService transportsApiService) {
    instance.transportsApiService = transportsApiService;
  }

  @InjectedFieldSignature("se.sj.android.purchase.journey.options.SelectSeatFragment.preferences")
  public static void injectPreferences(SelectSeatFragment instance, Preferences preferences) {
    instance.preferences = preferences;
  }
}
