/*
 * Creates InTravelModeModelImpl instances from fifteen providers, one per constructor argument and
 * kept in the order the constructor takes them. get() asks every provider for a value on each call
 * and builds a new model, so this factory caches nothing; a single shared instance needs a caching
 * wrapper such as DoubleCheck around it. create() is the static entry point for building the
 * factory from providers, and newInstance() builds a model directly from already resolved values.
 */
package se.sj.android.intravelmode.mvp;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.FileProviderAccess;
import se.sj.android.account.AccountManager;
import se.sj.android.api.RemoteConfig;
import se.sj.android.api.TravelData;
import se.sj.android.api.services.CustomerApiService;
import se.sj.android.preferences.Preferences;
import se.sj.android.repositories.DiscountsRepository;
import se.sj.android.repositories.InformationBannerRepository;
import se.sj.android.repositories.JourneyRepository;
import se.sj.android.repositories.OrderRepository;
import se.sj.android.repositories.PublicTransportRepository;
import se.sj.android.repositories.SurveyRepository;
import se.sj.android.repositories.TrafficRepository;
import se.sj.android.repositories.TravelModeRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InTravelModeModelImpl_Factory implements Factory<InTravelModeModelImpl> {
  // Each field holds a provider rather than a value, so dependencies are resolved at get() time
  // instead of when the factory is built.
  private final Provider<Context> contextProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<DiscountsRepository> discountsRepositoryProvider;

  private final Provider<CustomerApiService> customerServiceProvider;

  private final Provider<JourneyRepository> journeyRepositoryProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<SurveyRepository> surveyRepositoryProvider;

  private final Provider<PublicTransportRepository> publicTransportRepositoryProvider;

  private final Provider<TravelData> travelDataProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<TravelModeRepository> travelModeRepositoryProvider;

  private final Provider<FileProviderAccess> fileProviderAccessProvider;

  private final Provider<InformationBannerRepository> informationBannerRepositoryProvider;

  private final Provider<TrafficRepository> trafficRepositoryProvider;

  // Only stores the providers; none of them is called until get() runs.
  public InTravelModeModelImpl_Factory(Provider<Context> contextProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<DiscountsRepository> discountsRepositoryProvider,
      Provider<CustomerApiService> customerServiceProvider,
      Provider<JourneyRepository> journeyRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<SurveyRepository> surveyRepositoryProvider,
      Provider<PublicTransportRepository> publicTransportRepositoryProvider,
      Provider<TravelData> travelDataProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<Preferences> preferencesProvider,
      Provider<TravelModeRepository> travelModeRepositoryProvider,
      Provider<FileProviderAccess> fileProviderAccessProvider,
      Provider<InformationBannerRepository> informationBannerRepositoryProvider,
      Provider<TrafficRepository> trafficRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.discountsRepositoryProvider = discountsRepositoryProvider;
    this.customerServiceProvider = customerServiceProvider;
    this.journeyRepositoryProvider = journeyRepositoryProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.surveyRepositoryProvider = surveyRepositoryProvider;
    this.publicTransportRepositoryProvider = publicTransportRepositoryProvider;
    this.travelDataProvider = travelDataProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.preferencesProvider = preferencesProvider;
    this.travelModeRepositoryProvider = travelModeRepositoryProvider;
    this.fileProviderAccessProvider = fileProviderAccessProvider;
    this.informationBannerRepositoryProvider = informationBannerRepositoryProvider;
    this.trafficRepositoryProvider = trafficRepositoryProvider;
  }

  @Override
  public InTravelModeModelImpl get() {
    // Each provider's get() is called once per invocation, in constructor order, and the results
    // go to newInstance; two calls yield two distinct models, and a provider that throws stops
    // construction.
    return newInstance(contextProvider.get(), accountManagerProvider.get(), discountsRepositoryProvider.get(), customerServiceProvider.get(), journeyRepositoryProvider.get(), orderRepositoryProvider.get(), surveyRepositoryProvider.get(), publicTransportRepositoryProvider.get(), travelDataProvider.get(), remoteConfigProvider.get(), preferencesProvider.get(), travelModeRepositoryProvider.get(), fileProviderAccessProvider.get(), informationBannerRepositoryProvider.get(), trafficRepositoryProvider.get());
  }

  // Lets callers obtain the factory without naming the constructor; the providers pass through
  // unchanged and in the same order.
  public static InTravelModeModelImpl_Factory create(Provider<Context> contextProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<DiscountsRepository> discountsRepositoryProvider,
      Provider<CustomerApiService> customerServiceProvider,
      Provider<JourneyRepository> journeyRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<SurveyRepository> surveyRepositoryProvider,
      Provider<PublicTransportRepository> publicTransportRepositoryProvider,
      Provider<TravelData> travelDataProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<Preferences> preferencesProvider,
      Provider<TravelModeRepository> travelModeRepositoryProvider,
      Provider<FileProviderAccess> fileProviderAccessProvider,
      Provider<InformationBannerRepository> informationBannerRepositoryProvider,
      Provider<TrafficRepository> trafficRepositoryProvider) {
    return new InTravelModeModelImpl_Factory(contextProvider, accountManagerProvider, discountsRepositoryProvider, customerServiceProvider, journeyRepositoryProvider, orderRepositoryProvider, surveyRepositoryProvider, publicTransportRepositoryProvider, travelDataProvider, remoteConfigProvider, preferencesProvider, travelModeRepositoryProvider, fileProviderAccessProvider, informationBannerRepositoryProvider, trafficRepositoryProvider);
  }

  // Builds a model from resolved values without any providers; get() routes through here, so both
  // paths call the constructor the same way.
  public static InTravelModeModelImpl newInstance(Context context, AccountManager accountManager,
      DiscountsRepository discountsRepository, CustomerApiService customerApiService,
      JourneyRepository journeyRepository, OrderRepository orderRepository,
      SurveyRepository surveyRepository, PublicTransportRepository publicTransportRepository,
      TravelData travelData, RemoteConfig remoteConfig, Preferences preferences,
      TravelModeRepository travelModeRepository, FileProviderAccess fileProviderAccess,
      InformationBannerRepository informationBannerRepository, TrafficRepository trafficRepository) {
    // Arguments are forwarded by position, so the parameter order here must match the
    // InTravelModeModelImpl constructor.
    return new InTravelModeModelImpl(context, accountManager, discountsRepository, customerApiService, journeyRepository, orderRepository, surveyRepository, publicTransportRepository, travelData, remoteConfig, preferences, travelModeRepository, fileProviderAccess, informationBannerRepository, trafficRepository);
  }
}
