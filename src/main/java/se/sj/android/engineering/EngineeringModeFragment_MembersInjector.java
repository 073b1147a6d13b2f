/*
 * Sets the eighteen injected fields of an EngineeringModeFragment. The constructor and create
 * store one provider per field. injectMembers reads each provider once and passes the value to a
 * matching static setter. The setters are public, so DaggerEngineeringModeComponent skips the
 * providers and feeds them values from its SjComponent in the same order. Each setter writes a
 * fragment field directly, so those fields must be visible from this package.
 */
package se.sj.android.engineering;

import android.app.AlarmManager;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.google.firebase.messaging.FirebaseMessaging;
import com.squareup.moshi.Moshi;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Named;
import javax.inject.Provider;

import se.sj.android.analytics.LogcatAnalyticsLogger;
import se.sj.android.api.Environment;
import se.sj.android.api.RemoteConfig;
import se.sj.android.core.Navigator;
import se.sj.android.filesystem.FileProviderAccess;
import se.sj.android.msal.AuthManager;
import se.sj.android.persistence.SJDatabase;
import se.sj.android.preferences.Preferences;
import se.sj.android.purchase.qf.QueueFairWrapper;
import se.sj.android.repositories.PropositionsRepository;
import se.sj.android.repositories.RouteSubscriptionRepository;
import se.sj.android.repositories.SurveyRepository;

public final class EngineeringModeFragment_MembersInjector implements MembersInjector<EngineeringModeFragment> {
  /**
   * One provider per injected field, kept in the same order as the constructor parameters and the
   * injectMembers calls.
   */
  private final Provider<Preferences> preferencesProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<SurveyRepository> surveyRepositoryProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<SJDatabase> sjDatabaseProvider;

  /**
   * A binding separate from the SJDatabase one, so both types must be bound for injection to
   * succeed.
   */
  private final Provider<SupportSQLiteOpenHelper> databaseHelperProvider;

  private final Provider<PropositionsRepository> propositionsRepositoryProvider;

  /**
   * In the component path this value is constructed on the spot rather than read from SjComponent.
   */
  private final Provider<EnvironmentPreference> environmentPreferenceProvider;

  /**
   * The Android system AlarmManager. The component path takes it from SjComponent and null-checks
   * it.
   */
  private final Provider<AlarmManager> alarmManagerProvider;

  private final Provider<Environment> environmentProvider;

  private final Provider<RouteSubscriptionRepository> routeSubscriptionRepositoryProvider;

  private final Provider<LogcatAnalyticsLogger> mLogcatAnalyticsLoggerProvider;

  private final Provider<String> deviceIdProvider;

  private final Provider<FirebaseMessaging> firebaseMessagingProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<FileProviderAccess> fileProviderAccessProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<QueueFairWrapper> queueFairWrapperProvider;

  /**
   * Stores the providers without calling any of them, so no dependency is created until
   * injectMembers runs.
   */
  public EngineeringModeFragment_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<SurveyRepository> surveyRepositoryProvider,
      Provider<AuthManager> authManagerProvider, Provider<SJDatabase> sjDatabaseProvider,
      Provider<SupportSQLiteOpenHelper> databaseHelperProvider,
      Provider<PropositionsRepository> propositionsRepositoryProvider,
      Provider<EnvironmentPreference> environmentPreferenceProvider,
      Provider<AlarmManager> alarmManagerProvider, Provider<Environment> environmentProvider,
      Provider<RouteSubscriptionRepository> routeSubscriptionRepositoryProvider,
      Provider<LogcatAnalyticsLogger> mLogcatAnalyticsLoggerProvider,
      Provider<String> deviceIdProvider, Provider<FirebaseMessaging> firebaseMessagingProvider,
      Provider<Moshi> moshiProvider, Provider<FileProviderAccess> fileProviderAccessProvider,
      Provider<Navigator> navigatorProvider, Provider<QueueFairWrapper> queueFairWrapperProvider) {
    this.preferencesProvider = preferencesProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.surveyRepositoryProvider = surveyRepositoryProvider;
    this.authManagerProvider = authManagerProvider;
    this.sjDatabaseProvider = sjDatabaseProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.propositionsRepositoryProvider = propositionsRepositoryProvider;
    this.environmentPreferenceProvider = environmentPreferenceProvider;
    this.alarmManagerProvider = alarmManagerProvider;
    this.environmentProvider = environmentProvider;
    this.routeSubscriptionRepositoryProvider = routeSubscriptionRepositoryProvider;
    this.mLogcatAnalyticsLoggerProvider = mLogcatAnalyticsLoggerProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.firebaseMessagingProvider = firebaseMessagingProvider;
    this.moshiProvider = moshiProvider;
    this.fileProviderAccessProvider = fileProviderAccessProvider;
    this.navigatorProvider = navigatorProvider;
    this.queueFairWrapperProvider = queueFairWrapperProvider;
  }

  /**
   * Static entry equivalent to the constructor that returns the instance as the MembersInjector
   * interface.
   */
  public static MembersInjector<EngineeringModeFragment> create(
      Provider<Preferences> preferencesProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<SurveyRepository> surveyRepositoryProvider,
      Provider<AuthManager> authManagerProvider, Provider<SJDatabase> sjDatabaseProvider,
      Provider<SupportSQLiteOpenHelper> databaseHelperProvider,
      Provider<PropositionsRepository> propositionsRepositoryProvider,
      Provider<EnvironmentPreference> environmentPreferenceProvider,
      Provider<AlarmManager> alarmManagerProvider, Provider<Environment> environmentProvider,
      Provider<RouteSubscriptionRepository> routeSubscriptionRepositoryProvider,
      Provider<LogcatAnalyticsLogger> mLogcatAnalyticsLoggerProvider,
      Provider<String> deviceIdProvider, Provider<FirebaseMessaging> firebaseMessagingProvider,
      Provider<Moshi> moshiProvider, Provider<FileProviderAccess> fileProviderAccessProvider,
      Provider<Navigator> navigatorProvider, Provider<QueueFairWrapper> queueFairWrapperProvider) {
    return new EngineeringModeFragment_MembersInjector(preferencesProvider, remoteConfigProvider, surveyRepositoryProvider, authManagerProvider, sjDatabaseProvider, databaseHelperProvider, propositionsRepositoryProvider, environmentPreferenceProvider, alarmManagerProvider, environmentProvider, routeSubscriptionRepositoryProvider, mLogcatAnalyticsLoggerProvider, deviceIdProvider, firebaseMessagingProvider, moshiProvider, fileProviderAccessProvider, navigatorProvider, queueFairWrapperProvider);
  }

  /**
   * Resolves every provider at call time. Injecting two fragments therefore asks each provider
   * twice, and whether the values are shared depends on each provider's scope.
   */
  @Override
  public void injectMembers(EngineeringModeFragment instance) {
    // An exception from any provider stops injection at that point. Fields assigned before it keep
    // their values and those after it stay unset.
    injectPreferences(instance, preferencesProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
    injectSurveyRepository(instance, surveyRepositoryProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectSjDatabase(instance, sjDatabaseProvider.get());
    injectDatabaseHelper(instance, databaseHelperProvider.get());
    injectPropositionsRepository(instance, propositionsRepositoryProvider.get());
    // Taken from its own provider here, whereas the component path builds it directly.
    injectEnvironmentPreference(instance, environmentPreferenceProvider.get());
    injectAlarmManager(instance, alarmManagerProvider.get());
    injectEnvironment(instance, environmentProvider.get());
    injectRouteSubscriptionRepository(instance, routeSubscriptionRepositoryProvider.get());
    injectMLogcatAnalyticsLogger(instance, mLogcatAnalyticsLoggerProvider.get());
    // deviceIdProvider must be the one for the DeviceId-named String, not any other String
    // binding.
    injectDeviceId(instance, deviceIdProvider.get());
    injectFirebaseMessaging(instance, firebaseMessagingProvider.get());
    injectMoshi(instance, moshiProvider.get());
    injectFileProviderAccess(instance, fileProviderAccessProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectQueueFairWrapper(instance, queueFairWrapperProvider.get());
  }

  /**
   * Each static setter below is a single assignment with no null check. InjectedFieldSignature
   * records the fully qualified field it writes.
   */
  @InjectedFieldSignature("se.sj.android.engineering.EngineeringModeFragment.preferences")
  public static void injectPreferences(EngineeringModeFragment instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  @InjectedFieldSignature("se.sj.android.engineering.EngineeringModeFragment.remoteConfig")
  public static void injectRemoteConfig(EngineeringModeFragment instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  @InjectedFieldSignature("se.sj.android.engineering.EngineeringModeFragment.surveyRepository")
  public static void injectSurveyRepository(EngineeringModeFragment instance,
      SurveyRepository surveyRepository) {
    instance.surveyRepository = surveyRepository;
  }

  @InjectedFieldSignature("se.sj.android.engineering.EngineeringModeFragment.authManager")
  public static void injectAuthManager(EngineeringModeFragment instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  @InjectedFieldSignature("se.sj.android.engineering.EngineeringModeFragment.sjDatabase")
  public static void injectSjDatabase(EngineeringModeFragment instance, SJDatabase sjDatabase) {
    instance.sjDatabase = sjDatabase;
  }

  @InjectedFieldSignature("se.sj.android.engineering.EngineeringModeFragment.databaseHelper")
  public static void injectDatabaseHelper(EngineeringModeFragment instance,
      SupportSQLiteOpenHelper databaseHelper) {
    instance.databaseHelper = databaseHelper;
  }

  @InjectedFieldSignature("se.sj.android.engineering.EngineeringModeFragment.propositionsRepository")
  public static void injectPropositionsRepository(EngineeringModeFragment instance,
      PropositionsRepository propositionsRepository) {
    instance.propositionsRepository = propositionsRepository;
  }

  @InjectedFieldSignature("se.sj.android.engineering.EngineeringModeFragment.environmentPreference")
  public static void injectEnvironmentPreference(EngineeringModeFragment instance,
      EnvironmentPreference environmentPreference) {
    instance.environmentPreference = environmentPreference;
  }

  @InjectedFieldSignature("se.sj.android.engineering.EngineeringModeFragment.alarmManager")
  public static void injectAlarmManager(EngineeringModeFragment instance,
      AlarmManager alarmManager) {
    instance.alarmManager = alarmManager;
  }

  @InjectedFieldSignature("se.sj.android.engineering.EngineeringModeFragment.environment")
  public static void injectEnvironment(EngineeringModeFragment instance, Environment environment) {
    instance.environment = environment;
  }

  @InjectedFieldSignature("se.sj.android.engineering.EngineeringModeFragment.routeSubscriptionRepository")
  public static void injectRouteSubscriptionRepository(EngineeringModeFragment instance,
      RouteSubscriptionRepository routeSubscriptionRepository) {
    instance.routeSubscriptionRepository = routeSubscriptionRepository;
  }

  @InjectedFieldSignature("se.sj.android.engineering.EngineeringModeFragment.mLogcatAnalyticsLogger")
  public static void injectMLogcatAnalyticsLogger(EngineeringModeFragment instance,
      LogcatAnalyticsLogger mLogcatAnalyticsLogger) {
    instance.mLogcatAnalyticsLogger = mLogcatAnalyticsLogger;
  }

  /**
   * The qualifier marks which String binding fills deviceId. A caller passing a value directly is
   * not held to it.
   */
  @InjectedFieldSignature("se.sj.android.engineering.EngineeringModeFragment.deviceId")
  @Named("DeviceId")
  public static void injectDeviceId(EngineeringModeFragment instance, String deviceId) {
    instance.deviceId = deviceId;
  }

  @InjectedFieldSignature("se.sj.android.engineering.EngineeringModeFragment.firebaseMessaging")
  public static void injectFirebaseMessaging(EngineeringModeFragment instance,
      FirebaseMessaging firebaseMessaging) {
    instance.firebaseMessaging = firebaseMessaging;
  }

  @InjectedFieldSignature("se.sj.android.engineering.EngineeringModeFragment.moshi")
  public static void injectMoshi(EngineeringModeFragment instance, Moshi moshi) {
    instance.moshi = moshi;
  }

  @InjectedFieldSignature("se.sj.android.engineering.EngineeringModeFragment.fileProviderAccess")
  public static void injectFileProviderAccess(EngineeringModeFragment instance,
      FileProviderAccess fileProviderAccess) {
    instance.fileProviderAccess = fileProviderAccess;
  }

  @InjectedFieldSignature("se.sj.android.engineering.EngineeringModeFragment.navigator")
  public static void injectNavigator(EngineeringModeFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  /**
   * Last setter in the fixed order; DaggerEngineeringModeComponent also calls it last.
   */
  @InjectedFieldSignature("se.sj.android.engineering.EngineeringModeFragment.queueFairWrapper")
  public static void injectQueueFairWrapper(EngineeringModeFragment instance,
      QueueFairWrapper queueFairWrapper) {
    instance.queueFairWrapper = queueFairWrapper;
  }
}
