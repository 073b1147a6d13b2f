/*
 * Fills nine fields of an already created PurchaseTravelPassActivity with dependencies. The nine
 * providers are stored at construction. injectMembers asks each provider for a value and writes it
 * through a matching static inject method, one field at a time in a fixed order. The inject
 * methods are public and static, so a single field can be set without building the injector.
 */
package se.sj.android.purchase.travel_pass;

import com.melsanor.travel_pass.analytics.PurchaseTravelPassAnalytics;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Named;
import javax.inject.Provider;

import se.sj.android.aem.ui.AemResources;
import se.sj.android.core.Navigator;
import se.sj.android.msal.AuthManager;
import se.sj.android.purchase.common.navigation.PurchaseNavigator;
import se.sj.android.purchase.qf.QueueFairWrapper;
import se.sj.android.purchase.qf.analytics.QueueFairAnalytics;
import se.sj.android.ticket.shared.travelpass.TravelPassRepository;

public final class PurchaseTravelPassActivity_MembersInjector implements MembersInjector<PurchaseTravelPassActivity> {
  private final Provider<AemResources> aemResourcesProvider;

  private final Provider<PurchaseTravelPassState> stateProvider;

  private final Provider<PurchaseNavigator> purchaseNavigatorProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<Navigator> appNavigatorProvider;

  private final Provider<TravelPassRepository> travelPassRepositoryProvider;

  private final Provider<PurchaseTravelPassAnalytics> analyticsProvider;

  private final Provider<QueueFairAnalytics> queueFairAnalyticsProvider;

  private final Provider<QueueFairWrapper> queueFairWrapperProvider;

  /**
   * Stores the providers without calling them; values are resolved only when injectMembers runs,
   * so one injector can serve many activity instances, each getting whatever its providers return
   * at that moment.
   */
  public PurchaseTravelPassActivity_MembersInjector(Provider<AemResources> aemResourcesProvider,
      Provider<PurchaseTravelPassState> stateProvider,
      Provider<PurchaseNavigator> purchaseNavigatorProvider,
      Provider<AuthManager> authManagerProvider, Provider<Navigator> appNavigatorProvider,
      Provider<TravelPassRepository> travelPassRepositoryProvider,
      Provider<PurchaseTravelPassAnalytics> analyticsProvider,
      Provider<QueueFairAnalytics> queueFairAnalyticsProvider,
      Provider<QueueFairWrapper> queueFairWrapperProvider) {
    this.aemResourcesProvider = aemResourcesProvider;
    this.stateProvider = stateProvider;
    this.purchaseNavigatorProvider = purchaseNavigatorProvider;
    this.authManagerProvider = authManagerProvider;
    this.appNavigatorProvider = appNavigatorProvider;
    this.travelPassRepositoryProvider = travelPassRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.queueFairAnalyticsProvider = queueFairAnalyticsProvider;
    this.queueFairWrapperProvider = queueFairWrapperProvider;
  }

  public static MembersInjector<PurchaseTravelPassActivity> create(
      Provider<AemResources> aemResourcesProvider,
      Provider<PurchaseTravelPassState> stateProvider,
      Provider<PurchaseNavigator> purchaseNavigatorProvider,
      Provider<AuthManager> authManagerProvider, Provider<Navigator> appNavigatorProvider,
      Provider<TravelPassRepository> travelPassRepositoryProvider,
      Provider<PurchaseTravelPassAnalytics> analyticsProvider,
      Provider<QueueFairAnalytics> queueFairAnalyticsProvider,
      Provider<QueueFairWrapper> queueFairWrapperProvider) {
    return new PurchaseTravelPassActivity_MembersInjector(aemResourcesProvider, stateProvider, purchaseNavigatorProvider, authManagerProvider, appNavigatorProvider, travelPassRepositoryProvider, analyticsProvider, queueFairAnalyticsProvider, queueFairWrapperProvider);
  }

  /**
   * Fields are assigned after the activity exists rather than passed to a constructor, so its code
   * must not rely on these fields until this method returns. Order matters on failure:
   * aemResources is set first and queueFairWrapper last, so if stateProvider.get() throws,
   * aemResources is already set while the other eight fields keep their defaults.
   */
  @Override
  public void injectMembers(PurchaseTravelPassActivity instance) {
    injectAemResources(instance, aemResourcesProvider.get());
    injectState(instance, stateProvider.get());
    injectPurchaseNavigator(instance, purchaseNavigatorProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectAppNavigator(instance, appNavigatorProvider.get());
    injectTravelPassRepository(instance, travelPassRepositoryProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectQueueFairAnalytics(instance, queueFairAnalyticsProvider.get());
    injectQueueFairWrapper(instance, queueFairWrapperProvider.get());
  }

  /**
   * Each inject method writes the field by direct assignment, so the target field must be visible
   * from this package; the annotation string names the field being written.
   */
  @InjectedFieldSignature("se.sj.android.purchase.travel_pass.PurchaseTravelPassActivity.aemResources")
  public static void injectAemResources(PurchaseTravelPassActivity instance,
      AemResources aemResources) {
    instance.aemResources = aemResources;
  }

  @InjectedFieldSignature("se.sj.android.purchase.travel_pass.PurchaseTravelPassActivity.state")
  public static void injectState(PurchaseTravelPassActivity instance,
      PurchaseTravelPassState state) {
    instance.state = state;
  }

  @InjectedFieldSignature("se.sj.android.purchase.travel_pass.PurchaseTravelPassActivity.purchaseNavigator")
  public static void injectPurchaseNavigator(PurchaseTravelPassActivity instance,
      PurchaseNavigator purchaseNavigator) {
    instance.purchaseNavigator = purchaseNavigator;
  }

  @InjectedFieldSignature("se.sj.android.purchase.travel_pass.PurchaseTravelPassActivity.authManager")
  public static void injectAuthManager(PurchaseTravelPassActivity instance,
      AuthManager authManager) {
    instance.authManager = authManager;
  }

  @InjectedFieldSignature("se.sj.android.purchase.travel_pass.PurchaseTravelPassActivity.appNavigator")
  public static void injectAppNavigator(PurchaseTravelPassActivity instance, Navigator appNavigator) {
    // No null check is made here or in injectMembers; a provider that returns null leaves the
    // field null.
    instance.appNavigator = appNavigator;
  }

  @InjectedFieldSignature("se.sj.android.purchase.travel_pass.PurchaseTravelPassActivity.travelPassRepository")
  public static void injectTravelPassRepository(PurchaseTravelPassActivity instance,
      TravelPassRepository travelPassRepository) {
    instance.travelPassRepository = travelPassRepository;
  }

  @InjectedFieldSignature("se.sj.android.purchase.travel_pass.PurchaseTravelPassActivity.analytics")
  public static void injectAnalytics(PurchaseTravelPassActivity instance,
      PurchaseTravelPassAnalytics analytics) {
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("se.sj.android.purchase.travel_pass.PurchaseTravelPassActivity.queueFairAnalytics")
  public static void injectQueueFairAnalytics(PurchaseTravelPassActivity instance,
      QueueFairAnalytics queueFairAnalytics) {
    instance.queueFairAnalytics = queueFairAnalytics;
  }

  /**
   * The QueueFairS3 name marks which QueueFairWrapper binding this field expects. When several
   * QueueFairWrapper bindings exist, the queueFairWrapperProvider passed to create must be the one
   * bound under that name, or the activity gets the wrong wrapper.
   */
  @InjectedFieldSignature("se.sj.android.purchase.travel_pass.PurchaseTravelPassActivity.queueFairWrapper")
  @Named("QueueFairS3")
  public static void injectQueueFairWrapper(PurchaseTravelPassActivity instance,
      QueueFairWrapper queueFairWrapper) {
    instance.queueFairWrapper = queueFairWrapper;
  }
}
