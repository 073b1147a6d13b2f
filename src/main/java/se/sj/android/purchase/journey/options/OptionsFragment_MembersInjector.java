/*
 * Assigns five dependencies directly to an OptionsFragment's fields. It can work in two ways: as a
 * MembersInjector holding one Provider per dependency, or through its static per-field setters.
 * DaggerOptionsComponent uses only the static setters and passes in values it has already
 * resolved. The target fields must not be private, because they are assigned directly.
 */
package se.sj.android.purchase.journey.options;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;
import se.sj.android.api.services.TransportsApiService;
import se.sj.android.preferences.Preferences;
import se.sj.android.repositories.PurchaseRepository;

public final class OptionsFragment_MembersInjector implements MembersInjector<OptionsFragment> {
  private final Provider<RuleWarningPresenter> ruleWarningPresenterProvider;

  private final Provider<PurchaseRepository> purchaseRepositoryProvider;

  private final Provider<SJAnalytics> analyticsProvider;

  private final Provider<TransportsApiService> transportsApiServiceProvider;

  private final Provider<Preferences> preferencesProvider;

  /**
   * Holds the providers only. Nothing is resolved until injectMembers runs.
   */
  public OptionsFragment_MembersInjector(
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
   * Static factory equivalent to the constructor.
   */
  public static MembersInjector<OptionsFragment> create(
      Provider<RuleWarningPresenter> ruleWarningPresenterProvider,
      Provider<PurchaseRepository> purchaseRepositoryProvider,
      Provider<SJAnalytics> analyticsProvider,
      Provider<TransportsApiService> transportsApiServiceProvider,
      Provider<Preferences> preferencesProvider) {
    return new OptionsFragment_MembersInjector(ruleWarningPresenterProvider, purchaseRepositoryProvider, analyticsProvider, transportsApiServiceProvider, preferencesProvider);
  }

  /**
   * Calls get() on every provider once per injection, so unscoped providers produce new objects
   * for each fragment injected. Assignment runs in declaration order, from the presenter to the
   * preferences.
   */
  @Override
  public void injectMembers(OptionsFragment instance) {
    injectRuleWarningPresenter(instance, ruleWarningPresenterProvider.get());
    injectPurchaseRepository(instance, purchaseRepositoryProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectTransportsApiService(instance, transportsApiServiceProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * The annotation records which field this setter fills. The method sets the field with no null
   * check, so callers check nulls first, as DaggerOptionsComponent does.
   */
  @InjectedFieldSignature("se.sj.android.purchase.journey.options.OptionsFragment.ruleWarningPresenter")
  public static void injectRuleWarningPresenter(OptionsFragment instance,
      RuleWarningPresenter ruleWarningPresenter) {
    instance.ruleWarningPresenter = ruleWarningPresenter;
  }

  @InjectedFieldSignature("se.sj.android.purchase.journey.options.OptionsFragment.purchaseRepository")
  public static void injectPurchaseRepository(OptionsFragment instance,
      PurchaseRepository purchaseRepository) {
    instance.purchaseRepository = purchaseRepository;
  }

  /**
   * The declared field type is SJAnalytics, and this setter takes that same type.
   */
  @InjectedFieldSignature("se.sj.android.purchase.journey.options.OptionsFragment.analytics")
  public static void injectAnalytics(OptionsFragment instance, SJAnalytics analytics) {
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("se.sj.android.purchase.journey.options.OptionsFragment.transportsApiService")
  public static void injectTransportsApiService(OptionsFragment instance,
      TransportsApiService transportsApiService) {
    instance.transportsApiService = transportsApiService;
  }

  /**
   * Last of the five setters. A new injected field would need both a setter here and a line in
   * injectMembers.
   */
  @InjectedFieldSignature("se.sj.android.purchase.journey.options.OptionsFragment.preferences")
  public static void injectPreferences(OptionsFragment instance, Preferences preferences) {
    instance.preferences = preferences;
  }
}
