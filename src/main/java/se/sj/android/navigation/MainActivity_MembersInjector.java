/*
 * Fills twelve fields of a MainActivity from Dagger providers. The constructor or create stores
 * one provider per dependency without calling it; injectMembers then calls each provider's get
 * once and passes the result to a static inject method that assigns the matching field. The static
 * methods can also be called alone to set a single field, for example in a test. Because fields
 * are assigned directly, every target field in MainActivity must be reachable from this package,
 * and renaming one means updating the matching method.
 */
package se.sj.android.navigation;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.account.loggedin.LoggedInNotificationRepository;
import se.sj.android.analytics.SJAnalytics;
import se.sj.android.core.Navigator;
import se.sj.android.features.remarks.RemarksRepository;
import se.sj.android.msal.AuthManager;
import se.sj.android.preferences.Preferences;
import se.sj.android.profile.repository.CustomerRepository;
import se.sj.android.repositories.PushMessageRepository;
import se.sj.android.repositories.RouteSubscriptionRepository;
import se.sj.android.repositories.SurveyRepository;
import se.sj.android.ticket.shared.repository.JourneyRepository;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Providers are only held here; none is asked for a value until injectMembers runs, so building
   * this injector creates no dependencies.
   */
  private final Provider<JourneyRepository> journeyRepositoryProvider;

  private final Provider<RemarksRepository> remarksRepositoryProvider;

  private final Provider<SJAnalytics> analyticsProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<RouteSubscriptionRepository> routeSubscriptionRepositoryProvider;

  private final Provider<PushMessageRepository> pushMessageRepositoryProvider;

  private final Provider<NotificationHandler> notificationHandlerProvider;

  private final Provider<LoggedInNotificationRepository> loggedInNotificationRepositoryProvider;

  private final Provider<SurveyRepository> surveyRepositoryProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * Parameter order matters, since all twelve share the Provider type shape and a swap of two
   * same-typed slots would not be caught.
   */
  public MainActivity_MembersInjector(
      Provider<JourneyRepository> journeyRepositoryProvider,
      Provider<RemarksRepository> remarksRepositoryProvider,
      Provider<SJAnalytics> analyticsProvider,
      Provider<Preferences> preferencesProvider,
      Provider<RouteSubscriptionRepository> routeSubscriptionRepositoryProvider,
      Provider<PushMessageRepository> pushMessageRepositoryProvider,
      Provider<NotificationHandler> notificationHandlerProvider,
      Provider<LoggedInNotificationRepository> loggedInNotificationRepositoryProvider,
      Provider<SurveyRepository> surveyRepositoryProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<Navigator> navigatorProvider) {
    this.journeyRepositoryProvider = journeyRepositoryProvider;
    this.remarksRepositoryProvider = remarksRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.preferencesProvider = preferencesProvider;
    this.routeSubscriptionRepositoryProvider = routeSubscriptionRepositoryProvider;
    this.pushMessageRepositoryProvider = pushMessageRepositoryProvider;
    this.notificationHandlerProvider = notificationHandlerProvider;
    this.loggedInNotificationRepositoryProvider = loggedInNotificationRepositoryProvider;
    this.surveyRepositoryProvider = surveyRepositoryProvider;
    this.authManagerProvider = authManagerProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Static entry point equal to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<MainActivity> create(
      Provider<JourneyRepository> journeyRepositoryProvider,
      Provider<RemarksRepository> remarksRepositoryProvider,
      Provider<SJAnalytics> analyticsProvider,
      Provider<Preferences> preferencesProvider,
      Provider<RouteSubscriptionRepository> routeSubscriptionRepositoryProvider,
      Provider<PushMessageRepository> pushMessageRepositoryProvider,
      Provider<NotificationHandler> notificationHandlerProvider,
      Provider<LoggedInNotificationRepository> loggedInNotificationRepositoryProvider,
      Provider<SurveyRepository> surveyRepositoryProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<Navigator> navigatorProvider) {
    return new MainActivity_MembersInjector(journeyRepositoryProvider, remarksRepositoryProvider, analyticsProvider, preferencesProvider, routeSubscriptionRepositoryProvider, pushMessageRepositoryProvider, notificationHandlerProvider, loggedInNotificationRepositoryProvider, surveyRepositoryProvider, authManagerProvider, customerRepositoryProvider, navigatorProvider);
  }

  /**
   * Each call asks every provider anew, so injecting two activities gets fresh objects unless a
   * provider returns a shared instance. The order matches the field declarations; a provider that
   * throws stops injection, leaving later fields unset.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    injectJourneyRepository(instance, journeyRepositoryProvider.get());
    injectRemarksRepository(instance, remarksRepositoryProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectRouteSubscriptionRepository(instance, routeSubscriptionRepositoryProvider.get());
    injectPushMessageRepository(instance, pushMessageRepositoryProvider.get());
    injectNotificationHandler(instance, notificationHandlerProvider.get());
    injectLoggedInNotificationRepository(instance, loggedInNotificationRepositoryProvider.get());
    injectSurveyRepository(instance, surveyRepositoryProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectCustomerRepository(instance, customerRepositoryProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  /**
   * Plain field assignment with no null check: whatever the provider returned, null included,
   * replaces the previous value. Unlike the other inject methods, this one carries no
   * InjectedFieldSignature annotation.
   */
  public static void injectJourneyRepository(MainActivity instance,
      JourneyRepository journeyRepository) {
    instance.journeyRepository = journeyRepository;
  }

  /**
   * The annotation string names the exact MainActivity field this method writes.
   */
  @InjectedFieldSignature("se.sj.android.navigation.MainActivity.remarksRepository")
  public static void injectRemarksRepository(MainActivity instance,
      RemarksRepository remarksRepository) {
    instance.remarksRepository = remarksRepository;
  }

  @InjectedFieldSignature("se.sj.android.navigation.MainActivity.analytics")
  public static void injectAnalytics(MainActivity instance, SJAnalytics analytics) {
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("se.sj.android.navigation.MainActivity.preferences")
  public static void injectPreferences(MainActivity instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  @InjectedFieldSignature("se.sj.android.navigation.MainActivity.routeSubscriptionRepository")
  public static void injectRouteSubscriptionRepository(MainActivity instance,
      RouteSubscriptionRepository routeSubscriptionRepository) {
    instance.routeSubscriptionRepository = routeSubscriptionRepository;
  }

  @InjectedFieldSignature("se.sj.android.navigation.MainActivity.pushMessageRepository")
  public static void injectPushMessageRepository(MainActivity instance,
      PushMessageRepository pushMessageRepository) {
    instance.pushMessageRepository = pushMessageRepository;
  }

  @InjectedFieldSignature("se.sj.android.navigation.MainActivity.notificationHandler")
  public static void injectNotificationHandler(MainActivity instance,
      NotificationHandler notificationHandler) {
    // The handler comes from whatever binding supplies NotificationHandler, such as
    // NotificationHandler_Factory.
    instance.notificationHandler = notificationHandler;
  }

  @InjectedFieldSignature("se.sj.android.navigation.MainActivity.loggedInNotificationRepository")
  public static void injectLoggedInNotificationRepository(MainActivity instance,
      LoggedInNotificationRepository loggedInNotificationRepository) {
    instance.loggedInNotificationRepository = loggedInNotificationRepository;
  }

  @InjectedFieldSignature("se.sj.android.navigation.MainActivity.surveyRepository")
  public static void injectSurveyRepository(MainActivity instance,
      SurveyRepository surveyRepository) {
    instance.surveyRepository = surveyRepository;
  }

  @InjectedFieldSignature("se.sj.android.navigation.MainActivity.authManager")
  public static void injectAuthManager(MainActivity instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  @InjectedFieldSignature("se.sj.android.navigation.MainActivity.customerRepository")
  public static void injectCustomerRepository(MainActivity instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }

  @InjectedFieldSignature("se.sj.android.navigation.MainActivity.navigator")
  public static void injectNavigator(MainActivity instance, Navigator navigator) {
    // Last of the twelve assignments; after it returns, every injected field of the activity has
    // been set.
    instance.navigator = navigator;
  }
}
