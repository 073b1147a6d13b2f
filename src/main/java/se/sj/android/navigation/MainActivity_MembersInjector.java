package se.sj.android.navigation;

import dagger.MembersInjector;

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

/**
 * Puts the providers' values into the MainActivity fields marked for injection, one field at a
 * time.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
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
   * Keeps providers rather than values, so each dependency is fetched only when injectMembers
   * runs.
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
   * Each call asks every provider again; whether that returns a shared instance depends on the
   * provider's scope.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    // The fields are written in declaration order, all before the activity can use them, normally
    // before its own onCreate logic runs.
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
   * The static setters let one field be set on its own without building the whole injector.
   */
  public static void injectJourneyRepository(MainActivity instance,
      JourneyRepository journeyRepository) {
    // Writing straight to the field requires it to be visible to this package and not private.
    instance.journeyRepository = journeyRepository;
  }

  public static void injectRemarksRepository(MainActivity instance,
      RemarksRepository remarksRepository) {
    instance.remarksRepository = remarksRepository;
  }

  public static void injectAnalytics(MainActivity instance, SJAnalytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectPreferences(MainActivity instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectRouteSubscriptionRepository(MainActivity instance,
      RouteSubscriptionRepository routeSubscriptionRepository) {
    instance.routeSubscriptionRepository = routeSubscriptionRepository;
  }

  public static void injectPushMessageRepository(MainActivity instance,
      PushMessageRepository pushMessageRepository) {
    instance.pushMessageRepository = pushMessageRepository;
  }

  public static void injectNotificationHandler(MainActivity instance,
      NotificationHandler notificationHandler) {
    instance.notificationHandler = notificationHandler;
  }

  public static void injectLoggedInNotificationRepository(MainActivity instance,
      LoggedInNotificationRepository loggedInNotificationRepository) {
    instance.loggedInNotificationRepository = loggedInNotificationRepository;
  }

  public static void injectSurveyRepository(MainActivity instance,
      SurveyRepository surveyRepository) {
    instance.surveyRepository = surveyRepository;
  }

  public static void injectAuthManager(MainActivity instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectCustomerRepository(MainActivity instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }

  public static void injectNavigator(MainActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
