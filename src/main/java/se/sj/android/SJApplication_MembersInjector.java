/*
 * Fills the dependency fields of an SJApplication from twenty-two javax.inject Providers,
 * following Dagger's MembersInjector contract. The providers come in once, through create or the
 * constructor, and are kept in final fields. Each injectMembers call then takes a value from every
 * provider in a fixed order and passes it to a matching static inject method, which only assigns
 * one field on the instance. The file logging tree is the one exception: it gets a
 * DoubleCheck-backed Lazy instead of an instance, so its provider is not called during injection.
 */
package se.sj.android;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.melsanor.apputils.appcompat.util.FileLoggingTree;
import com.squareup.picasso.Picasso;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;
import se.sj.android.api.RemoteConfig;
import se.sj.android.api.TravelData;
import se.sj.android.application.ApplicationBroadcastReceiver;
import se.sj.android.filesystem.FileProviderAccess;
import se.sj.android.msal.AuthManager;
import se.sj.android.preferences.Preferences;
import se.sj.android.repositories.LocationSuggestionsRepository;
import se.sj.android.repositories.PropositionsRepository;
import se.sj.android.repositories.RouteSubscriptionRepository;
import se.sj.android.repositories.SurveyRepository;
import se.sj.android.repositories.TrafficRepository;
import se.sj.android.shortcuts.SJShortcutManager;
import se.sj.android.ticket.shared.repository.JourneyPreferences;
import se.sj.android.ticket.shared.repository.JourneyRepository;
import se.sj.android.ticket.shared.travelpass.FagusMovingoRepository;
import se.sj.android.ticket.shared.travelpass.FagusYearCardRepository;
import se.sj.android.ticket.shared.travelpass.TravelPassRepository;
import se.sj.android.traffic.subscriptions.DeviceRegistrationManager;

/**
 * Keeps no state besides the providers, so one injector can serve any number of SJApplication
 * instances, and each injection asks the providers again.
 */
public final class SJApplication_MembersInjector implements MembersInjector<SJApplication> {
  /**
   * Each provider field pairs with one static inject method below and one field on SJApplication.
   * The field name is also repeated as a string in that method's InjectedFieldSignature
   * annotation, so a rename has to touch all four places.
   */
  private final Provider<DeviceRegistrationManager> deviceRegistrationManagerProvider;

  private final Provider<TravelData> travelDataProvider;

  private final Provider<SJShortcutManager> shortcutManagerProvider;

  private final Provider<SJAnalytics> analyticsProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<LocationSuggestionsRepository> locationSuggestionRepositoryProvider;

  private final Provider<RouteSubscriptionRepository> routeSubscriptionRepositoryProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<PropositionsRepository> propositionsRepositoryProvider;

  private final Provider<TrafficRepository> trafficRepositoryProvider;

  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  private final Provider<SurveyRepository> surveyRepositoryProvider;

  private final Provider<ApplicationBroadcastReceiver> applicationBroadcastReceiverProvider;

  /**
   * Unlike the other providers, this one is never called inside injectMembers. It is wrapped in a
   * Lazy there, so a FileLoggingTree is only requested from it when the application first reads
   * that Lazy.
   */
  private final Provider<FileLoggingTree> fileLoggingTreeProvider;

  private final Provider<FileProviderAccess> fileProviderAccessProvider;

  private final Provider<JourneyRepository> fagusJourneyRepositoryProvider;

  private final Provider<TravelPassRepository> fagusTravelPassRepositoryProvider;

  private final Provider<FagusMovingoRepository> fagusMovingoRepositoryProvider;

  private final Provider<FagusYearCardRepository> fagusYearCardRepositoryProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<JourneyPreferences> journeyPreferencesProvider;

  public SJApplication_MembersInjector(
      Provider<DeviceRegistrationManager> deviceRegistrationManagerProvider,
      Provider<TravelData> travelDataProvider,
      Provider<SJShortcutManager> shortcutManagerProvider, Provider<SJAnalytics> analyticsProvider,
      Provider<Preferences> preferencesProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<LocationSuggestionsRepository> locationSuggestionRepositoryProvider,
      Provider<RouteSubscriptionRepository> routeSubscriptionRepositoryProvider,
      Provider<Picasso> picassoProvider,
      Provider<PropositionsRepository> propositionsRepositoryProvider,
      Provider<TrafficRepository> trafficRepositoryProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<SurveyRepository> surveyRepositoryProvider,
      Provider<ApplicationBroadcastReceiver> applicationBroadcastReceiverProvider,
      Provider<FileLoggingTree> fileLoggingTreeProvider,
      Provider<FileProviderAccess> fileProviderAccessProvider,
      Provider<JourneyRepository> fagusJourneyRepositoryProvider,
      Provider<TravelPassRepository> fagusTravelPassRepositoryProvider,
      Provider<FagusMovingoRepository> fagusMovingoRepositoryProvider,
      Provider<FagusYearCardRepository> fagusYearCardRepositoryProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<JourneyPreferences> journeyPreferencesProvider) {
    // Stores each provider as given, with no null checks. A null provider is not rejected here and
    // goes unnoticed until injection reaches it.
    this.deviceRegistrationManagerProvider = deviceRegistrationManagerProvider;
    this.travelDataProvider = travelDataProvider;
    this.shortcutManagerProvider = shortcutManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.preferencesProvider = preferencesProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.locationSuggestionRepositoryProvider = locationSuggestionRepositoryProvider;
    this.routeSubscriptionRepositoryProvider = routeSubscriptionRepositoryProvider;
    this.picassoProvider = picassoProvider;
    this.propositionsRepositoryProvider = propositionsRepositoryProvider;
    this.trafficRepositoryProvider = trafficRepositoryProvider;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
    this.surveyRepositoryProvider = surveyRepositoryProvider;
    this.applicationBroadcastReceiverProvider = applicationBroadcastReceiverProvider;
    this.fileLoggingTreeProvider = fileLoggingTreeProvider;
    this.fileProviderAccessProvider = fileProviderAccessProvider;
    this.fagusJourneyRepositoryProvider = fagusJourneyRepositoryProvider;
    this.fagusTravelPassRepositoryProvider = fagusTravelPassRepositoryProvider;
    this.fagusMovingoRepositoryProvider = fagusMovingoRepositoryProvider;
    this.fagusYearCardRepositoryProvider = fagusYearCardRepositoryProvider;
    this.authManagerProvider = authManagerProvider;
    this.journeyPreferencesProvider = journeyPreferencesProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface. It forwards the providers to the
   * constructor in the same order.
   */
  public static MembersInjector<SJApplication> create(
      Provider<DeviceRegistrationManager> deviceRegistrationManagerProvider,
      Provider<TravelData> travelDataProvider,
      Provider<SJShortcutManager> shortcutManagerProvider, Provider<SJAnalytics> analyticsProvider,
      Provider<Preferences> preferencesProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<LocationSuggestionsRepository> locationSuggestionRepositoryProvider,
      Provider<RouteSubscriptionRepository> routeSubscriptionRepositoryProvider,
      Provider<Picasso> picassoProvider,
      Provider<PropositionsRepository> propositionsRepositoryProvider,
      Provider<TrafficRepository> trafficRepositoryProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<SurveyRepository> surveyRepositoryProvider,
      Provider<ApplicationBroadcastReceiver> applicationBroadcastReceiverProvider,
      Provider<FileLoggingTree> fileLoggingTreeProvider,
      Provider<FileProviderAccess> fileProviderAccessProvider,
      Provider<JourneyRepository> fagusJourneyRepositoryProvider,
      Provider<TravelPassRepository> fagusTravelPassRepositoryProvider,
      Provider<FagusMovingoRepository> fagusMovingoRepositoryProvider,
      Provider<FagusYearCardRepository> fagusYearCardRepositoryProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<JourneyPreferences> journeyPreferencesProvider) {
    return new SJApplication_MembersInjector(deviceRegistrationManagerProvider, travelDataProvider, shortcutManagerProvider, analyticsProvider, preferencesProvider, remoteConfigProvider, locationSuggestionRepositoryProvider, routeSubscriptionRepositoryProvider, picassoProvider, propositionsRepositoryProvider, trafficRepositoryProvider, localBroadcastManagerProvider, surveyRepositoryProvider, applicationBroadcastReceiverProvider, fileLoggingTreeProvider, fileProviderAccessProvider, fagusJourneyRepositoryProvider, fagusTravelPassRepositoryProvider, fagusMovingoRepositoryProvider, fagusYearCardRepositoryProvider, authManagerProvider, journeyPreferencesProvider);
  }

  /**
   * Sets every dependency field of the instance in the listed order, calling get() on each eager
   * provider only when its turn comes. If a provider throws, the fields assigned before it keep
   * their new values and the later ones stay untouched. Calling this again on the same instance
   * overwrites each field with whatever the providers return at that time. A null instance fails
   * with a NullPointerException at the first assignment, after the first provider has already been
   * called.
   */
  @Override
  public void injectMembers(SJApplication instance) {
    injectDeviceRegistrationManager(instance, deviceRegistrationManagerProvider.get());
    injectTravelData(instance, travelDataProvider.get());
    injectShortcutManager(instance, shortcutManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
    injectLocationSuggestionRepository(instance, locationSuggestionRepositoryProvider.get());
    injectRouteSubscriptionRepository(instance, routeSubscriptionRepositoryProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectPropositionsRepository(instance, propositionsRepositoryProvider.get());
    injectTrafficRepository(instance, trafficRepositoryProvider.get());
    injectLocalBroadcastManager(instance, localBroadcastManagerProvider.get());
    injectSurveyRepository(instance, surveyRepositoryProvider.get());
    injectApplicationBroadcastReceiver(instance, applicationBroadcastReceiverProvider.get());
    // Passes a Lazy instead of calling get(). DoubleCheck.lazy delays the provider call until the
    // Lazy is first read, and every later read returns that same cached FileLoggingTree.
    injectFileLoggingTree(instance, DoubleCheck.lazy(fileLoggingTreeProvider));
    injectFileProviderAccess(instance, fileProviderAccessProvider.get());
    injectFagusJourneyRepository(instance, fagusJourneyRepositoryProvider.get());
    injectFagusTravelPassRepository(instance, fagusTravelPassRepositoryProvider.get());
    injectFagusMovingoRepository(instance, fagusMovingoRepositoryProvider.get());
    injectFagusYearCardRepository(instance, fagusYearCardRepositoryProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    // Journey preferences are assigned last, so all twenty-two fields are set only once this call
    // returns. Code on the instance that relies on every dependency must run after that point.
    injectJourneyPreferences(instance, journeyPreferencesProvider.get());
  }

  /**
   * Each static inject method assigns one field directly, with no checks, so it can be called
   * alone to replace a single dependency; a null argument is stored as is. Direct assignment from
   * this class means the target field cannot be private on SJApplication.
   */
  @InjectedFieldSignature("se.sj.android.SJApplication.deviceRegistrationManager")
  public static void injectDeviceRegistrationManager(SJApplication instance,
      DeviceRegistrationManager deviceRegistrationManager) {
    instance.deviceRegistrationManager = deviceRegistrationManager;
  }

  @InjectedFieldSignature("se.sj.android.SJApplication.travelData")
  public static void injectTravelData(SJApplication instance, TravelData travelData) {
    instance.travelData = travelData;
  }

  @InjectedFieldSignature("se.sj.android.SJApplication.shortcutManager")
  public static void injectShortcutManager(SJApplication instance,
      SJShortcutManager shortcutManager) {
    instance.shortcutManager = shortcutManager;
  }

  @InjectedFieldSignature("se.sj.android.SJApplication.analytics")
  public static void injectAnalytics(SJApplication instance, SJAnalytics analytics) {
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("se.sj.android.SJApplication.preferences")
  public static void injectPreferences(SJApplication instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  @InjectedFieldSignature("se.sj.android.SJApplication.remoteConfig")
  public static void injectRemoteConfig(SJApplication instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  @InjectedFieldSignature("se.sj.android.SJApplication.locationSuggestionRepository")
  public static void injectLocationSuggestionRepository(SJApplication instance,
      LocationSuggestionsRepository locationSuggestionRepository) {
    instance.locationSuggestionRepository = locationSuggestionRepository;
  }

  @InjectedFieldSignature("se.sj.android.SJApplication.routeSubscriptionRepository")
  public static void injectRouteSubscriptionRepository(SJApplication instance,
      RouteSubscriptionRepository routeSubscriptionRepository) {
    instance.routeSubscriptionRepository = routeSubscriptionRepository;
  }

  @InjectedFieldSignature("se.sj.android.SJApplication.picasso")
  public static void injectPicasso(SJApplication instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  @InjectedFieldSignature("se.sj.android.SJApplication.propositionsRepository")
  public static void injectPropositionsRepository(SJApplication instance,
      PropositionsRepository propositionsRepository) {
    instance.propositionsRepository = propositionsRepository;
  }

  @InjectedFieldSignature("se.sj.android.SJApplication.trafficRepository")
  public static void injectTrafficRepository(SJApplication instance,
      TrafficRepository trafficRepository) {
    instance.trafficRepository = trafficRepository;
  }

  @InjectedFieldSignature("se.sj.android.SJApplication.localBroadcastManager")
  public static void injectLocalBroadcastManager(SJApplication instance,
      LocalBroadcastManager localBroadcastManager) {
    instance.localBroadcastManager = localBroadcastManager;
  }

  @InjectedFieldSignature("se.sj.android.SJApplication.surveyRepository")
  public static void injectSurveyRepository(SJApplication instance,
      SurveyRepository surveyRepository) {
    instance.surveyRepository = surveyRepository;
  }

  @InjectedFieldSignature("se.sj.android.SJApplication.applicationBroadcastReceiver")
  public static void injectApplicationBroadcastReceiver(SJApplication instance,
      ApplicationBroadcastReceiver applicationBroadcastReceiver) {
    instance.applicationBroadcastReceiver = applicationBroadcastReceiver;
  }

  /**
   * Takes the Lazy wrapper itself, so the SJApplication field holds a Lazy<FileLoggingTree>. Code
   * reading that field must call get() on it to obtain the tree.
   */
  @InjectedFieldSignature("se.sj.android.SJApplication.fileLoggingTree")
  public static void injectFileLoggingTree(SJApplication instance,
      Lazy<FileLoggingTree> fileLoggingTree) {
    instance.fileLoggingTree = fileLoggingTree;
  }

  @InjectedFieldSignature("se.sj.android.SJApplication.fileProviderAccess")
  public static void injectFileProviderAccess(SJApplication instance,
      FileProviderAccess fileProviderAccess) {
    instance.fileProviderAccess = fileProviderAccess;
  }

  /**
   * The fagus-prefixed setters here and below are independent of the similarly typed repositories
   * set above. Each fills only its own field, and no value is shared between them.
   */
  @InjectedFieldSignature("se.sj.android.SJApplication.fagusJourneyRepository")
  public static void injectFagusJourneyRepository(SJApplication instance,
      JourneyRepository fagusJourneyRepository) {
    instance.fagusJourneyRepository = fagusJourneyRepository;
  }

  @InjectedFieldSignature("se.sj.android.SJApplication.fagusTravelPassRepository")
  public static void injectFagusTravelPassRepository(SJApplication instance,
      TravelPassRepository fagusTravelPassRepository) {
    instance.fagusTravelPassRepository = fagusTravelPassRepository;
  }

  @InjectedFieldSignature("se.sj.android.SJApplication.fagusMovingoRepository")
  public static void injectFagusMovingoRepository(SJApplication instance,
      FagusMovingoRepository fagusMovingoRepository) {
    instance.fagusMovingoRepository = fagusMovingoRepository;
  }

  @InjectedFieldSignature("se.sj.android.SJApplication.fagusYearCardRepository")
  public static void injectFagusYearCardRepository(SJApplication instance,
      FagusYearCardRepository fagusYearCardRepository) {
    instance.fagusYearCardRepository = fagusYearCardRepository;
  }

  @InjectedFieldSignature("se.sj.android.SJApplication.authManager")
  public static void injectAuthManager(SJApplication instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  @InjectedFieldSignature("se.sj.android.SJApplication.journeyPreferences")
  public static void injectJourneyPreferences(SJApplication instance,
      JourneyPreferences journeyPreferences) {
    instance.journeyPreferences = journeyPreferences;
  }
}
