/*
 * Sets seven fields on a StationTrafficDetailsFragment: two presenters plus preferences, shortcut
 * manager, travel data, analytics and navigator. An instance built by create pulls one value from
 * each provider per injectMembers call. The public static setters let other code, such as
 * DaggerTrafficComponent, assign values it obtained itself without constructing this injector. The
 * setters write fields directly, so those fragment fields must be visible from this package.
 */
package se.sj.android.traffic;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;
import se.sj.android.api.TravelData;
import se.sj.android.core.Navigator;
import se.sj.android.preferences.Preferences;
import se.sj.android.shortcuts.SJShortcutManager;
import se.sj.android.traffic.remarks.StationRemarksPresenter;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StationTrafficDetailsFragment_MembersInjector implements MembersInjector<StationTrafficDetailsFragment> {
  // The provider is held instead of its value, so whoever builds the provider decides between
  // shared and fresh instances.
  private final Provider<TrafficPresenter> presenterProvider;

  private final Provider<StationRemarksPresenter> remarksPresenterProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<SJShortcutManager> shortcutManagerProvider;

  private final Provider<TravelData> travelDataProvider;

  private final Provider<SJAnalytics> analyticsProvider;

  private final Provider<Navigator> navigatorProvider;

  // Providers are stored unchecked; a null provider surfaces only when injectMembers calls it.
  public StationTrafficDetailsFragment_MembersInjector(Provider<TrafficPresenter> presenterProvider,
      Provider<StationRemarksPresenter> remarksPresenterProvider,
      Provider<Preferences> preferencesProvider, Provider<SJShortcutManager> shortcutManagerProvider,
      Provider<TravelData> travelDataProvider, Provider<SJAnalytics> analyticsProvider,
      Provider<Navigator> navigatorProvider) {
    this.presenterProvider = presenterProvider;
    this.remarksPresenterProvider = remarksPresenterProvider;
    this.preferencesProvider = preferencesProvider;
    this.shortcutManagerProvider = shortcutManagerProvider;
    this.travelDataProvider = travelDataProvider;
    this.analyticsProvider = analyticsProvider;
    this.navigatorProvider = navigatorProvider;
  }

  // Static equivalent of the constructor, taking the providers in the same order.
  public static MembersInjector<StationTrafficDetailsFragment> create(
      Provider<TrafficPresenter> presenterProvider,
      Provider<StationRemarksPresenter> remarksPresenterProvider,
      Provider<Preferences> preferencesProvider, Provider<SJShortcutManager> shortcutManagerProvider,
      Provider<TravelData> travelDataProvider, Provider<SJAnalytics> analyticsProvider,
      Provider<Navigator> navigatorProvider) {
    return new StationTrafficDetailsFragment_MembersInjector(presenterProvider, remarksPresenterProvider, preferencesProvider, shortcutManagerProvider, travelDataProvider, analyticsProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(StationTrafficDetailsFragment instance) {
    // Fields are set in declaration order with one get per provider; if a provider throws, the
    // fields after it stay unset while the earlier ones keep their new values.
    injectPresenter(instance, presenterProvider.get());
    injectRemarksPresenter(instance, remarksPresenterProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectShortcutManager(instance, shortcutManagerProvider.get());
    injectTravelData(instance, travelDataProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  // Plain assignment with no null check, so passing null clears the field.
  @InjectedFieldSignature("se.sj.android.traffic.StationTrafficDetailsFragment.presenter")
  public static void injectPresenter(StationTrafficDetailsFragment instance,
      TrafficPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("se.sj.android.traffic.StationTrafficDetailsFragment.remarksPresenter")
  public static void injectRemarksPresenter(StationTrafficDetailsFragment instance,
      StationRemarksPresenter remarksPresenter) {
    instance.remarksPresenter = remarksPresenter;
  }

  // DaggerTrafficComponent null-checks the five values it reads from SjComponent before calling
  // setters like this one.
  @InjectedFieldSignature("se.sj.android.traffic.StationTrafficDetailsFragment.preferences")
  public static void injectPreferences(StationTrafficDetailsFragment instance,
      Preferences preferences) {
    instance.preferences = preferences;
  }

  @InjectedFieldSignature("se.sj.android.traffic.StationTrafficDetailsFragment.shortcutManager")
  public static void injectShortcutManager(StationTrafficDetailsFragment instance,
      SJShortcutManager shortcutManager) {
    instance.shortcutManager = shortcutManager;
  }

  @InjectedFieldSignature("se.sj.android.traffic.StationTrafficDetailsFragment.travelData")
  public static void injectTravelData(StationTrafficDetailsFragment instance,
      TravelData travelData) {
    instance.travelData = travelData;
  }

  @InjectedFieldSignature("se.sj.android.traffic.StationTrafficDetailsFragment.analytics")
  public static void injectAnalytics(StationTrafficDetailsFragment instance,
      SJAnalytics analytics) {
    instance.analytics = analytics;
  }

  // Last field in injectMembers order; nothing here depends on the earlier fields being set.
  @InjectedFieldSignature("se.sj.android.traffic.StationTrafficDetailsFragment.navigator")
  public static void injectNavigator(StationTrafficDetailsFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
