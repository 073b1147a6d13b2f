/*
 * Writes eleven dependencies into a TicketsListFragment's fields. An instance made by the
 * constructor or create holds one provider per field, and injectMembers pulls a value from each
 * provider in a fixed order and stores it through the matching static inject method. Those static
 * methods assign the fields directly. DaggerTicketsListComponent also calls them on their own,
 * resolving the values itself. No value is cached: each injectMembers call asks every provider
 * again.
 */
package se.sj.android.ticket.list;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.account.AccountManager;
import se.sj.android.analytics.SJAnalytics;
import se.sj.android.api.RemoteConfig;
import se.sj.android.api.TravelData;
import se.sj.android.core.Navigator;
import se.sj.android.preferences.Preferences;
import se.sj.android.repositories.BarcodeRepository;
import se.sj.android.ticket.mvp.TicketsListPresenter;
import se.sj.android.transition.utils.TransitionHelper;
import se.sj.android.shortcuts.SJShortcutManager;

public final class TicketsListFragment_MembersInjector implements MembersInjector<TicketsListFragment> {
  private final Provider<TicketsListViewHelper> ticketsViewHelperProvider;

  private final Provider<SJShortcutManager> shortcutManagerProvider;

  /**
   * Typed as the TicketsListPresenter interface, so any implementation can be supplied;
   * DaggerTicketsListComponent passes its cached TicketsListPresenterImpl.
   */
  private final Provider<TicketsListPresenter> presenterProvider;

  private final Provider<BarcodeRepository> barcodeRepositoryProvider;

  private final Provider<TravelData> travelDataProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<SJAnalytics> analyticsProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<TransitionHelper> transitionHelperProvider;

  /**
   * Providers are stored, not called, so nothing is resolved until injectMembers runs, and one
   * injector can serve many fragments.
   */
  public TicketsListFragment_MembersInjector(
      Provider<TicketsListViewHelper> ticketsViewHelperProvider,
      Provider<SJShortcutManager> shortcutManagerProvider,
      Provider<TicketsListPresenter> presenterProvider,
      Provider<BarcodeRepository> barcodeRepositoryProvider,
      Provider<TravelData> travelDataProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<Preferences> preferencesProvider, Provider<SJAnalytics> analyticsProvider,
      Provider<Navigator> navigatorProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<TransitionHelper> transitionHelperProvider) {
    this.ticketsViewHelperProvider = ticketsViewHelperProvider;
    this.shortcutManagerProvider = shortcutManagerProvider;
    this.presenterProvider = presenterProvider;
    this.barcodeRepositoryProvider = barcodeRepositoryProvider;
    this.travelDataProvider = travelDataProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.analyticsProvider = analyticsProvider;
    this.navigatorProvider = navigatorProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.transitionHelperProvider = transitionHelperProvider;
  }

  /**
   * Same result as the constructor, offered as a static entry point for callers assembling the
   * graph.
   */
  public static MembersInjector<TicketsListFragment> create(
      Provider<TicketsListViewHelper> ticketsViewHelperProvider,
      Provider<SJShortcutManager> shortcutManagerProvider,
      Provider<TicketsListPresenter> presenterProvider,
      Provider<BarcodeRepository> barcodeRepositoryProvider,
      Provider<TravelData> travelDataProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<Preferences> preferencesProvider, Provider<SJAnalytics> analyticsProvider,
      Provider<Navigator> navigatorProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<TransitionHelper> transitionHelperProvider) {
    return new TicketsListFragment_MembersInjector(ticketsViewHelperProvider, shortcutManagerProvider, presenterProvider, barcodeRepositoryProvider, travelDataProvider, accountManagerProvider, preferencesProvider, analyticsProvider, navigatorProvider, remoteConfigProvider, transitionHelperProvider);
  }

  @Override
  public void injectMembers(TicketsListFragment instance) {
    // Calls run top to bottom. If a provider throws partway, fields set earlier stay assigned and
    // the rest keep their previous values, so the fragment is left partly injected.
    injectTicketsViewHelper(instance, ticketsViewHelperProvider.get());
    injectShortcutManager(instance, shortcutManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectBarcodeRepository(instance, barcodeRepositoryProvider.get());
    injectTravelData(instance, travelDataProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
    injectTransitionHelper(instance, transitionHelperProvider.get());
  }

  /**
   * The annotation records the fully qualified field this method writes; the assignment compiles
   * only while that field is not private, since this class sits outside TicketsListFragment.
   */
  @InjectedFieldSignature("se.sj.android.ticket.list.TicketsListFragment.ticketsViewHelper")
  public static void injectTicketsViewHelper(TicketsListFragment instance,
      TicketsListViewHelper ticketsViewHelper) {
    // No null check here: whatever is passed, null included, is stored as is, and a later call
    // overwrites the field.
    instance.ticketsViewHelper = ticketsViewHelper;
  }

  /**
   * In DaggerTicketsListComponent this value comes from sjComponent.getShortcutManager after a
   * null check. The view helper and presenter instead come from the component's own providers.
   */
  @InjectedFieldSignature("se.sj.android.ticket.list.TicketsListFragment.shortcutManager")
  public static void injectShortcutManager(TicketsListFragment instance,
      SJShortcutManager shortcutManager) {
    instance.shortcutManager = shortcutManager;
  }

  @InjectedFieldSignature("se.sj.android.ticket.list.TicketsListFragment.presenter")
  public static void injectPresenter(TicketsListFragment instance,
      TicketsListPresenter presenter) {
    // The component passes the same presenter instance that the view helper received, so both act
    // on one presenter.
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("se.sj.android.ticket.list.TicketsListFragment.barcodeRepository")
  public static void injectBarcodeRepository(TicketsListFragment instance,
      BarcodeRepository barcodeRepository) {
    instance.barcodeRepository = barcodeRepository;
  }

  @InjectedFieldSignature("se.sj.android.ticket.list.TicketsListFragment.travelData")
  public static void injectTravelData(TicketsListFragment instance, TravelData travelData) {
    instance.travelData = travelData;
  }

  @InjectedFieldSignature("se.sj.android.ticket.list.TicketsListFragment.accountManager")
  public static void injectAccountManager(TicketsListFragment instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  @InjectedFieldSignature("se.sj.android.ticket.list.TicketsListFragment.preferences")
  public static void injectPreferences(TicketsListFragment instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  @InjectedFieldSignature("se.sj.android.ticket.list.TicketsListFragment.analytics")
  public static void injectAnalytics(TicketsListFragment instance, SJAnalytics analytics) {
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("se.sj.android.ticket.list.TicketsListFragment.navigator")
  public static void injectNavigator(TicketsListFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  @InjectedFieldSignature("se.sj.android.ticket.list.TicketsListFragment.remoteConfig")
  public static void injectRemoteConfig(TicketsListFragment instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  @InjectedFieldSignature("se.sj.android.ticket.list.TicketsListFragment.transitionHelper")
  public static void injectTransitionHelper(TicketsListFragment instance,
      TransitionHelper transitionHelper) {
    // Last field written by injectMembers and by the component, so on a run that did not throw,
    // every earlier field has already been assigned once this one is set.
    instance.transitionHelper = transitionHelper;
  }
}
