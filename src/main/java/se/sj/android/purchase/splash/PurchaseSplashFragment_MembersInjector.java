/*
 * Copies ten dependencies from Dagger providers into the fields of a PurchaseSplashFragment. The
 * constructor, or the static create factory, stores one Provider per dependency. Later,
 * injectMembers calls get() on each provider in turn and passes the result to a matching static
 * setter, which writes one fragment field directly. The static setters can also be called alone to
 * set a single field, and each is tagged with @InjectedFieldSignature naming the field it writes.
 * Because the setters assign fields directly, those fields must stay non-private and visible from
 * this package.
 */
package se.sj.android.purchase.splash;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;
import se.sj.android.api.RemoteConfig;
import se.sj.android.api.TravelData;
import se.sj.android.core.Navigator;
import se.sj.android.customerservice.FeedbackIntentCreator;
import se.sj.android.filesystem.FileProviderAccess;
import se.sj.android.preferences.Preferences;
import se.sj.android.repositories.PropositionsRepository;
import se.sj.android.repositories.SurveyRepository;
import se.sj.android.ticket.shared.travelpass.TravelPassRepository;

public final class PurchaseSplashFragment_MembersInjector implements MembersInjector<PurchaseSplashFragment> {
  /**
   * Providers are held instead of values, so each injectMembers call asks for its dependency at
   * injection time. Whether get() returns a shared object or a new one depends on how the binding
   * is scoped, not on this class.
   */
  private final Provider<SJAnalytics> analyticsProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<TravelData> travelDataProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<SurveyRepository> surveyRepositoryProvider;

  private final Provider<PropositionsRepository> propositionsRepositoryProvider;

  private final Provider<FeedbackIntentCreator> feedbackIntentCreatorProvider;

  private final Provider<FileProviderAccess> fileProviderAccessProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<TravelPassRepository> travelPassRepositoryProvider;

  /**
   * Stores each provider unchanged. Nothing is fetched here, so building the injector does not
   * create any dependency yet.
   */
  public PurchaseSplashFragment_MembersInjector(Provider<SJAnalytics> analyticsProvider,
      Provider<RemoteConfig> remoteConfigProvider, Provider<TravelData> travelDataProvider,
      Provider<Preferences> preferencesProvider,
      Provider<SurveyRepository> surveyRepositoryProvider,
      Provider<PropositionsRepository> propositionsRepositoryProvider,
      Provider<FeedbackIntentCreator> feedbackIntentCreatorProvider,
      Provider<FileProviderAccess> fileProviderAccessProvider,
      Provider<Navigator> navigatorProvider,
      Provider<TravelPassRepository> travelPassRepositoryProvider) {
    this.analyticsProvider = analyticsProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.travelDataProvider = travelDataProvider;
    this.preferencesProvider = preferencesProvider;
    this.surveyRepositoryProvider = surveyRepositoryProvider;
    this.propositionsRepositoryProvider = propositionsRepositoryProvider;
    this.feedbackIntentCreatorProvider = feedbackIntentCreatorProvider;
    this.fileProviderAccessProvider = fileProviderAccessProvider;
    this.navigatorProvider = navigatorProvider;
    this.travelPassRepositoryProvider = travelPassRepositoryProvider;
  }

  /**
   * Static factory that returns the same injector as the constructor. It is typed as the
   * MembersInjector interface, so callers depend only on injectMembers.
   */
  public static MembersInjector<PurchaseSplashFragment> create(
      Provider<SJAnalytics> analyticsProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<TravelData> travelDataProvider, Provider<Preferences> preferencesProvider,
      Provider<SurveyRepository> surveyRepositoryProvider,
      Provider<PropositionsRepository> propositionsRepositoryProvider,
      Provider<FeedbackIntentCreator> feedbackIntentCreatorProvider,
      Provider<FileProviderAccess> fileProviderAccessProvider,
      Provider<Navigator> navigatorProvider,
      Provider<TravelPassRepository> travelPassRepositoryProvider) {
    // Arguments pass through in the constructor's parameter order. Each parameter has a distinct
    // generic type, so swapping two of them would not compile.
    return new PurchaseSplashFragment_MembersInjector(analyticsProvider, remoteConfigProvider, travelDataProvider, preferencesProvider, surveyRepositoryProvider, propositionsRepositoryProvider, feedbackIntentCreatorProvider, fileProviderAccessProvider, navigatorProvider, travelPassRepositoryProvider);
  }

  @Override
  public void injectMembers(PurchaseSplashFragment instance) {
    // Fields are filled in the order written here. If a provider's get() throws, the fields set
    // before it stay set and the later ones keep their earlier value, so a failure can leave the
    // fragment partly injected.
    injectAnalytics(instance, analyticsProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
    injectTravelData(instance, travelDataProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectSurveyRepository(instance, surveyRepositoryProvider.get());
    injectPropositionsRepository(instance, propositionsRepositoryProvider.get());
    injectFeedbackIntentCreator(instance, feedbackIntentCreatorProvider.get());
    injectFileProviderAccess(instance, fileProviderAccessProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectTravelPassRepository(instance, travelPassRepositoryProvider.get());
  }

  /**
   * The annotation records which fragment field this setter writes, as the fully qualified class
   * name followed by the field name.
   */
  @InjectedFieldSignature("se.sj.android.purchase.splash.PurchaseSplashFragment.analytics")
  public static void injectAnalytics(PurchaseSplashFragment instance, SJAnalytics analytics) {
    // Plain assignment with no null check: passing null leaves the field null, and a second call
    // overwrites the earlier value.
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("se.sj.android.purchase.splash.PurchaseSplashFragment.remoteConfig")
  public static void injectRemoteConfig(PurchaseSplashFragment instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  @InjectedFieldSignature("se.sj.android.purchase.splash.PurchaseSplashFragment.travelData")
  public static void injectTravelData(PurchaseSplashFragment instance, TravelData travelData) {
    instance.travelData = travelData;
  }

  @InjectedFieldSignature("se.sj.android.purchase.splash.PurchaseSplashFragment.preferences")
  public static void injectPreferences(PurchaseSplashFragment instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  @InjectedFieldSignature("se.sj.android.purchase.splash.PurchaseSplashFragment.surveyRepository")
  public static void injectSurveyRepository(PurchaseSplashFragment instance,
      SurveyRepository surveyRepository) {
    instance.surveyRepository = surveyRepository;
  }

  @InjectedFieldSignature("se.sj.android.purchase.splash.PurchaseSplashFragment.propositionsRepository")
  public static void injectPropositionsRepository(PurchaseSplashFragment instance,
      PropositionsRepository propositionsRepository) {
    instance.propositionsRepository = propositionsRepository;
  }

  @InjectedFieldSignature("se.sj.android.purchase.splash.PurchaseSplashFragment.feedbackIntentCreator")
  public static void injectFeedbackIntentCreator(PurchaseSplashFragment instance,
      FeedbackIntentCreator feedbackIntentCreator) {
    instance.feedbackIntentCreator = feedbackIntentCreator;
  }

  @InjectedFieldSignature("se.sj.android.purchase.splash.PurchaseSplashFragment.fileProviderAccess")
  public static void injectFileProviderAccess(PurchaseSplashFragment instance,
      FileProviderAccess fileProviderAccess) {
    instance.fileProviderAccess = fileProviderAccess;
  }

  @InjectedFieldSignature("se.sj.android.purchase.splash.PurchaseSplashFragment.navigator")
  public static void injectNavigator(PurchaseSplashFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  @InjectedFieldSignature("se.sj.android.purchase.splash.PurchaseSplashFragment.travelPassRepository")
  public static void injectTravelPassRepository(PurchaseSplashFragment instance,
      TravelPassRepository travelPassRepository) {
    instance.travelPassRepository = travelPassRepository;
  }
}
