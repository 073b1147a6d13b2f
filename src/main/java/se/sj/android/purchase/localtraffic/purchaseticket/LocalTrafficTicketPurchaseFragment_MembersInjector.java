/*
 * Assigns the four injected fields of LocalTrafficTicketPurchaseFragment: the presenter, the
 * remote config, the analytics and the preferences. There are two paths. The first is
 * injectMembers, which pulls one value from each stored Provider. The second is the static inject
 * methods, which take a ready value, and the component calls these directly. Both paths write the
 * fields by plain assignment, so those fields must stay visible within this package.
 */
package se.sj.android.purchase.localtraffic.purchaseticket;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;
import se.sj.android.api.RemoteConfig;
import se.sj.android.preferences.Preferences;

public final class LocalTrafficTicketPurchaseFragment_MembersInjector implements MembersInjector<LocalTrafficTicketPurchaseFragment> {
  private final Provider<LocalTrafficTicketPurchasePresenter> presenterProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<SJAnalytics> analyticsProvider;

  private final Provider<Preferences> preferencesProvider;

  public LocalTrafficTicketPurchaseFragment_MembersInjector(
      Provider<LocalTrafficTicketPurchasePresenter> presenterProvider,
      Provider<RemoteConfig> remoteConfigProvider, Provider<SJAnalytics> analyticsProvider,
      Provider<Preferences> preferencesProvider) {
    this.presenterProvider = presenterProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.analyticsProvider = analyticsProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Offers the same result as the constructor, so callers can hold the type as a MembersInjector.
   */
  public static MembersInjector<LocalTrafficTicketPurchaseFragment> create(
      Provider<LocalTrafficTicketPurchasePresenter> presenterProvider,
      Provider<RemoteConfig> remoteConfigProvider, Provider<SJAnalytics> analyticsProvider,
      Provider<Preferences> preferencesProvider) {
    return new LocalTrafficTicketPurchaseFragment_MembersInjector(presenterProvider, remoteConfigProvider, analyticsProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(LocalTrafficTicketPurchaseFragment instance) {
    // Calls each Provider's get() once per injected instance, and whether that yields a shared or
    // a new object is up to the Provider. An exception thrown by a Provider stops the remaining
    // assignments.
    injectPresenter(instance, presenterProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * The annotation records the fully qualified target field. The value is stored as given, with no
   * null check, so a null presenter is simply written into the fragment.
   */
  @InjectedFieldSignature("se.sj.android.purchase.localtraffic.purchaseticket.LocalTrafficTicketPurchaseFragment.presenter")
  public static void injectPresenter(LocalTrafficTicketPurchaseFragment instance,
      LocalTrafficTicketPurchasePresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("se.sj.android.purchase.localtraffic.purchaseticket.LocalTrafficTicketPurchaseFragment.remoteConfig")
  public static void injectRemoteConfig(LocalTrafficTicketPurchaseFragment instance,
      RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  @InjectedFieldSignature("se.sj.android.purchase.localtraffic.purchaseticket.LocalTrafficTicketPurchaseFragment.analytics")
  public static void injectAnalytics(LocalTrafficTicketPurchaseFragment instance,
      SJAnalytics analytics) {
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("se.sj.android.purchase.localtraffic.purchaseticket.LocalTrafficTicketPurchaseFragment.preferences")
  public static void injectPreferences(LocalTrafficTicketPurchaseFragment instance,
      Preferences preferences) {
    // As with the other setters, this overwrites any earlier value, so injecting the same fragment
    // twice replaces all four fields.
    instance.preferences = preferences;
  }
}
