/*
 * Fills the injected fields of a PurchaseActivity that already exists, since Android creates
 * activities itself and they cannot take constructor injection. Nine providers are stored
 * unresolved. injectMembers asks each provider for one value and passes it to a static per-field
 * method that assigns the field directly, so those fields must be visible from this package. The
 * static inject methods can also be called one at a time to set a single field.
 */
package se.sj.android.purchase.main;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Named;
import javax.inject.Provider;

import se.sj.android.aem.ui.AemResources;
import se.sj.android.core.Navigator;
import se.sj.android.filesystem.FileProviderAccess;
import se.sj.android.purchase.common.analytics.PurchaseAnalytics;
import se.sj.android.purchase.common.navigation.PurchaseTravelPassNavigator;
import se.sj.android.purchase.qf.QueueFairWrapper;
import se.sj.android.purchase.qf.analytics.QueueFairAnalytics;
import se.sj.android.ticket.shared.travelpass.TravelPassRepository;

public final class PurchaseActivity_MembersInjector implements MembersInjector<PurchaseActivity> {
  private final Provider<AemResources> aemResourcesProvider;

  /**
   * Provides the activity's PurchaseState. The same type is the input from which PurchaseModule
   * derives checkout and confirmation state, so if this binding is scoped, the activity and those
   * states share one object.
   */
  private final Provider<PurchaseState> stateProvider;

  private final Provider<PurchaseTravelPassNavigator> travelPassNavigatorProvider;

  private final Provider<TravelPassRepository> travelPassRepositoryProvider;

  private final Provider<Navigator> appNavigatorProvider;

  private final Provider<PurchaseAnalytics> analyticsProvider;

  private final Provider<QueueFairAnalytics> queueFairAnalyticsProvider;

  private final Provider<FileProviderAccess> fileProviderAccessProvider;

  private final Provider<QueueFairWrapper> queueFairWrapperProvider;

  /**
   * Only stores the providers; no dependency is created until injectMembers runs.
   */
  public PurchaseActivity_MembersInjector(Provider<AemResources> aemResourcesProvider,
      Provider<PurchaseState> stateProvider,
      Provider<PurchaseTravelPassNavigator> travelPassNavigatorProvider,
      Provider<TravelPassRepository> travelPassRepositoryProvider,
      Provider<Navigator> appNavigatorProvider, Provider<PurchaseAnalytics> analyticsProvider,
      Provider<QueueFairAnalytics> queueFairAnalyticsProvider,
      Provider<FileProviderAccess> fileProviderAccessProvider,
      Provider<QueueFairWrapper> queueFairWrapperProvider) {
    this.aemResourcesProvider = aemResourcesProvider;
    this.stateProvider = stateProvider;
    this.travelPassNavigatorProvider = travelPassNavigatorProvider;
    this.travelPassRepositoryProvider = travelPassRepositoryProvider;
    this.appNavigatorProvider = appNavigatorProvider;
    this.analyticsProvider = analyticsProvider;
    this.queueFairAnalyticsProvider = queueFairAnalyticsProvider;
    this.fileProviderAccessProvider = fileProviderAccessProvider;
    this.queueFairWrapperProvider = queueFairWrapperProvider;
  }

  /**
   * Same as the constructor, but typed as MembersInjector so callers depend only on the interface.
   */
  public static MembersInjector<PurchaseActivity> create(
      Provider<AemResources> aemResourcesProvider, Provider<PurchaseState> stateProvider,
      Provider<PurchaseTravelPassNavigator> travelPassNavigatorProvider,
      Provider<TravelPassRepository> travelPassRepositoryProvider,
      Provider<Navigator> appNavigatorProvider, Provider<PurchaseAnalytics> analyticsProvider,
      Provider<QueueFairAnalytics> queueFairAnalyticsProvider,
      Provider<FileProviderAccess> fileProviderAccessProvider,
      Provider<QueueFairWrapper> queueFairWrapperProvider) {
    return new PurchaseActivity_MembersInjector(aemResourcesProvider, stateProvider, travelPassNavigatorProvider, travelPassRepositoryProvider, appNavigatorProvider, analyticsProvider, queueFairAnalyticsProvider, fileProviderAccessProvider, queueFairWrapperProvider);
  }

  @Override
  public void injectMembers(PurchaseActivity instance) {
    // Each provider is resolved once per call, in the order shown. This must run before the
    // activity reads any of these fields. Calling it again replaces every field with newly
    // resolved values.
    injectAemResources(instance, aemResourcesProvider.get());
    injectState(instance, stateProvider.get());
    injectTravelPassNavigator(instance, travelPassNavigatorProvider.get());
    injectTravelPassRepository(instance, travelPassRepositoryProvider.get());
    injectAppNavigator(instance, appNavigatorProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectQueueFairAnalytics(instance, queueFairAnalyticsProvider.get());
    injectFileProviderAccess(instance, fileProviderAccessProvider.get());
    injectQueueFairWrapper(instance, queueFairWrapperProvider.get());
  }

  /**
   * The signature string names the field this method writes. It has to stay in step with the field
   * name in PurchaseActivity.
   */
  @InjectedFieldSignature("se.sj.android.purchase.main.PurchaseActivity.aemResources")
  public static void injectAemResources(PurchaseActivity instance, AemResources aemResources) {
    instance.aemResources = aemResources;
  }

  /**
   * Assigns the shared purchase state.
   */
  @InjectedFieldSignature("se.sj.android.purchase.main.PurchaseActivity.state")
  public static void injectState(PurchaseActivity instance, PurchaseState state) {
    instance.state = state;
  }

  @InjectedFieldSignature("se.sj.android.purchase.main.PurchaseActivity.travelPassNavigator")
  public static void injectTravelPassNavigator(PurchaseActivity instance,
      PurchaseTravelPassNavigator travelPassNavigator) {
    instance.travelPassNavigator = travelPassNavigator;
  }

  @InjectedFieldSignature("se.sj.android.purchase.main.PurchaseActivity.travelPassRepository")
  public static void injectTravelPassRepository(PurchaseActivity instance,
      TravelPassRepository travelPassRepository) {
    instance.travelPassRepository = travelPassRepository;
  }

  @InjectedFieldSignature("se.sj.android.purchase.main.PurchaseActivity.appNavigator")
  public static void injectAppNavigator(PurchaseActivity instance, Navigator appNavigator) {
    instance.appNavigator = appNavigator;
  }

  @InjectedFieldSignature("se.sj.android.purchase.main.PurchaseActivity.analytics")
  @Named("PurchaseAnalytics")
  public static void injectAnalytics(PurchaseActivity instance, PurchaseAnalytics analytics) {
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("se.sj.android.purchase.main.PurchaseActivity.queueFairAnalytics")
  public static void injectQueueFairAnalytics(PurchaseActivity instance,
      QueueFairAnalytics queueFairAnalytics) {
    instance.queueFairAnalytics = queueFairAnalytics;
  }

  @InjectedFieldSignature("se.sj.android.purchase.main.PurchaseActivity.fileProviderAccess")
  public static void injectFileProviderAccess(PurchaseActivity instance,
      FileProviderAccess fileProviderAccess) {
    instance.fileProviderAccess = fileProviderAccess;
  }

  @InjectedFieldSignature("se.sj.android.purchase.main.PurchaseActivity.queueFairWrapper")
  @Named("QueueFairS3")
  public static void injectQueueFairWrapper(PurchaseActivity instance,
      QueueFairWrapper queueFairWrapper) {
    instance.queueFairWrapper = queueFairWrapper;
  }
}
