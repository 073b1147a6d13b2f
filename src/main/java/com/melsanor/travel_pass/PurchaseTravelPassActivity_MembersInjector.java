/*
 * Fills eight fields of an already-built PurchaseTravelPassActivity with Dagger-supplied
 * dependencies. The constructor, or create, stores one Provider per field without resolving any of
 * them. injectMembers then calls each Provider's get once and passes the result to a matching
 * static inject method, which assigns the field directly. Because these methods write the fields
 * by plain assignment, the fields on PurchaseTravelPassActivity cannot be private. The static
 * methods are public, so a caller that already holds a dependency can set that one field without
 * building this class.
 */
package com.melsanor.travel_pass;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Named;
import javax.inject.Provider;

import se.sj.android.aem.ui.AemResources;
import se.sj.android.core.Navigator;
import se.sj.android.fagus.analytics.logging.Analytics;
import se.sj.android.msal.AuthManager;
import se.sj.android.purchase.common.navigation.PurchaseNavigator;
import se.sj.android.purchase.qf.QueueFairWrapper;
import se.sj.android.ticket.shared.repository.TravelPassRepository;

public final class PurchaseTravelPassActivity_MembersInjector implements MembersInjector<PurchaseTravelPassActivity> {
  /**
   * Each Provider field is final and set only in the constructor, and its get is deferred until
   * injectMembers, so nothing is created when the injector itself is built.
   */
  private final Provider<AemResources> aemResourcesProvider;

  private final Provider<PurchaseTravelPassState> stateProvider;

  private final Provider<PurchaseNavigator> purchaseNavigatorProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<Navigator> appNavigatorProvider;

  private final Provider<TravelPassRepository> travelPassRepositoryProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<QueueFairWrapper> queueFairWrapperProvider;

  public PurchaseTravelPassActivity_MembersInjector(Provider<AemResources> aemResourcesProvider,
      Provider<PurchaseTravelPassState> stateProvider,
      Provider<PurchaseNavigator> purchaseNavigatorProvider,
      Provider<AuthManager> authManagerProvider, Provider<Navigator> appNavigatorProvider,
      Provider<TravelPassRepository> travelPassRepositoryProvider,
      Provider<Analytics> analyticsProvider, Provider<QueueFairWrapper> queueFairWrapperProvider) {
    this.aemResourcesProvider = aemResourcesProvider;
    this.stateProvider = stateProvider;
    this.purchaseNavigatorProvider = purchaseNavigatorProvider;
    this.authManagerProvider = authManagerProvider;
    this.appNavigatorProvider = appNavigatorProvider;
    this.travelPassRepositoryProvider = travelPassRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.queueFairWrapperProvider = queueFairWrapperProvider;
  }

  /**
   * Passes its eight Providers unchanged to the constructor and caches nothing, so each call
   * yields a distinct injector.
   */
  public static MembersInjector<PurchaseTravelPassActivity> create(
      Provider<AemResources> aemResourcesProvider,
      Provider<PurchaseTravelPassState> stateProvider,
      Provider<PurchaseNavigator> purchaseNavigatorProvider,
      Provider<AuthManager> authManagerProvider, Provider<Navigator> appNavigatorProvider,
      Provider<TravelPassRepository> travelPassRepositoryProvider,
      Provider<Analytics> analyticsProvider, Provider<QueueFairWrapper> queueFairWrapperProvider) {
    return new PurchaseTravelPassActivity_MembersInjector(aemResourcesProvider, stateProvider, purchaseNavigatorProvider, authManagerProvider, appNavigatorProvider, travelPassRepositoryProvider, analyticsProvider, queueFairWrapperProvider);
  }

  /**
   * Asks every Provider again on each call, at the moment of injection, in the order the fields
   * are declared. Whether that yields a fresh object or a shared one depends on how each type is
   * bound in Dagger. Calling this twice on the same activity overwrites all eight fields.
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
    injectQueueFairWrapper(instance, queueFairWrapperProvider.get());
  }

  /**
   * The annotation records the fully qualified field name this method writes; the body does
   * nothing but the assignment.
   */
  @InjectedFieldSignature("com.melsanor.travel_pass.PurchaseTravelPassActivity.aemResources")
  public static void injectAemResources(PurchaseTravelPassActivity instance,
      AemResources aemResources) {
    instance.aemResources = aemResources;
  }

  @InjectedFieldSignature("com.melsanor.travel_pass.PurchaseTravelPassActivity.state")
  public static void injectState(PurchaseTravelPassActivity instance,
      PurchaseTravelPassState state) {
    instance.state = state;
  }

  @InjectedFieldSignature("com.melsanor.travel_pass.PurchaseTravelPassActivity.purchaseNavigator")
  public static void injectPurchaseNavigator(PurchaseTravelPassActivity instance,
      PurchaseNavigator purchaseNavigator) {
    instance.purchaseNavigator = purchaseNavigator;
  }

  @InjectedFieldSignature("com.melsanor.travel_pass.PurchaseTravelPassActivity.authManager")
  public static void injectAuthManager(PurchaseTravelPassActivity instance,
      AuthManager authManager) {
    instance.authManager = authManager;
  }

  @InjectedFieldSignature("com.melsanor.travel_pass.PurchaseTravelPassActivity.appNavigator")
  public static void injectAppNavigator(PurchaseTravelPassActivity instance,
      Navigator appNavigator) {
    instance.appNavigator = appNavigator;
  }

  @InjectedFieldSignature("com.melsanor.travel_pass.PurchaseTravelPassActivity.travelPassRepository")
  public static void injectTravelPassRepository(PurchaseTravelPassActivity instance,
      TravelPassRepository travelPassRepository) {
    instance.travelPassRepository = travelPassRepository;
  }

  @InjectedFieldSignature("com.melsanor.travel_pass.PurchaseTravelPassActivity.analytics")
  public static void injectAnalytics(PurchaseTravelPassActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  /**
   * The Named qualifier means the QueueFairWrapper written here is the one bound under the
   * QueueFairS3 name, not an unqualified QueueFairWrapper binding.
   */
  @Named("QueueFairS3")
  @InjectedFieldSignature("com.melsanor.travel_pass.PurchaseTravelPassActivity.queueFairWrapper")
  public static void injectQueueFairWrapper(PurchaseTravelPassActivity instance,
      QueueFairWrapper queueFairWrapper) {
    // Like the other setters, this assigns whatever value it receives and does no checking of its
    // own.
    instance.queueFairWrapper = queueFairWrapper;
  }
}
