/*
 * Fills the purchase journey root fragment's dependencies, from its presenter and Moshi JSON
 * adapter factory through to its location manager and transition helper. Each dependency has its
 * own provider, held in a final field that the constructor or create() sets once. injectMembers()
 * reads every provider once per call, in a fixed order, and assigns each result. The static
 * per-field methods make the same assignments with values the caller supplies directly.
 */
package se.sj.android.purchase2.root;

import com.squareup.moshi.Moshi;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;
import se.sj.android.core.ProductFlavor;
import se.sj.android.preferences.Preferences;
import se.sj.android.transition.utils.TransitionHelper;
import se.sj.android.util.NewFragmentScopedLocationManager;

@SuppressWarnings("KotlinInternal")
public final class PurchaseJourneyRootFragment_MembersInjector implements MembersInjector<PurchaseJourneyRootFragment> {
  private final Provider<PurchaseJourneyRootPresenter> presenterProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<SJAnalytics> analyticsProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ProductFlavor> productFlavorProvider;

  private final Provider<NewFragmentScopedLocationManager> locationManagerProvider;

  private final Provider<TransitionHelper> transitionHelperProvider;

  /**
   * Parameters are matched by position, so callers must pass the providers in the order of the
   * fields they fill; create() forwards to this constructor unchanged.
   */
  public PurchaseJourneyRootFragment_MembersInjector(
      Provider<PurchaseJourneyRootPresenter> presenterProvider, Provider<Moshi> moshiProvider,
      Provider<SJAnalytics> analyticsProvider, Provider<Preferences> preferencesProvider,
      Provider<ProductFlavor> productFlavorProvider,
      Provider<NewFragmentScopedLocationManager> locationManagerProvider,
      Provider<TransitionHelper> transitionHelperProvider) {
    this.presenterProvider = presenterProvider;
    this.moshiProvider = moshiProvider;
    this.analyticsProvider = analyticsProvider;
    this.preferencesProvider = preferencesProvider;
    this.productFlavorProvider = productFlavorProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.transitionHelperProvider = transitionHelperProvider;
  }

  public static MembersInjector<PurchaseJourneyRootFragment> create(
      Provider<PurchaseJourneyRootPresenter> presenterProvider, Provider<Moshi> moshiProvider,
      Provider<SJAnalytics> analyticsProvider, Provider<Preferences> preferencesProvider,
      Provider<ProductFlavor> productFlavorProvider,
      Provider<NewFragmentScopedLocationManager> locationManagerProvider,
      Provider<TransitionHelper> transitionHelperProvider) {
    return new PurchaseJourneyRootFragment_MembersInjector(presenterProvider, moshiProvider, analyticsProvider, preferencesProvider, productFlavorProvider, locationManagerProvider, transitionHelperProvider);
  }

  /**
   * Fields are set in declaration order, presenter first and transition helper last; if a provider
   * throws, the fields before it stay assigned and the ones after it stay unset.
   */
  @Override
  public void injectMembers(PurchaseJourneyRootFragment instance) {
    // Because get() runs on each injection, a second injectMembers() on the same fragment
    // overwrites every field with whatever the providers return at that time.
    injectPresenter(instance, presenterProvider.get());
    injectMoshi(instance, moshiProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectProductFlavor(instance, productFlavorProvider.get());
    injectLocationManager(instance, locationManagerProvider.get());
    injectTransitionHelper(instance, transitionHelperProvider.get());
  }

  /**
   * Each static method writes one field directly, with no null check, so the fragment's fields
   * must be reachable from this package; a component can use these methods to inject values it has
   * already resolved.
   */
  @InjectedFieldSignature("se.sj.android.purchase2.root.PurchaseJourneyRootFragment.presenter")
  public static void injectPresenter(PurchaseJourneyRootFragment instance,
      PurchaseJourneyRootPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("se.sj.android.purchase2.root.PurchaseJourneyRootFragment.moshi")
  public static void injectMoshi(PurchaseJourneyRootFragment instance, Moshi moshi) {
    instance.moshi = moshi;
  }

  @InjectedFieldSignature("se.sj.android.purchase2.root.PurchaseJourneyRootFragment.analytics")
  public static void injectAnalytics(PurchaseJourneyRootFragment instance, SJAnalytics analytics) {
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("se.sj.android.purchase2.root.PurchaseJourneyRootFragment.preferences")
  public static void injectPreferences(PurchaseJourneyRootFragment instance,
      Preferences preferences) {
    instance.preferences = preferences;
  }

  @InjectedFieldSignature("se.sj.android.purchase2.root.PurchaseJourneyRootFragment.productFlavor")
  public static void injectProductFlavor(PurchaseJourneyRootFragment instance,
      ProductFlavor productFlavor) {
    instance.productFlavor = productFlavor;
  }

  @InjectedFieldSignature("se.sj.android.purchase2.root.PurchaseJourneyRootFragment.locationManager")
  public static void injectLocationManager(PurchaseJourneyRootFragment instance,
      NewFragmentScopedLocationManager locationManager) {
    instance.locationManager = locationManager;
  }

  @InjectedFieldSignature("se.sj.android.purchase2.root.PurchaseJourneyRootFragment.transitionHelper")
  public static void injectTransitionHelper(PurchaseJourneyRootFragment instance,
      TransitionHelper transitionHelper) {
    instance.transitionHelper = transitionHelper;
  }
}
