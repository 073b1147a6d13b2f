/*
 * Builds a ConnectionsJourneyListModelImpl from seven dependencies, each held behind a Provider. A
 * caller can construct the factory directly or through create and then call get, which resolves
 * every provider and passes the results to newInstance. A caller that already holds the
 * dependencies can call newInstance directly. Nothing is cached or shared between calls, so each
 * get or newInstance call yields a separate model.
 */
package se.sj.android.connectionguide.to.journeys.mvp;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.FileProviderAccess;
import se.sj.android.account.AccountManager;
import se.sj.android.api.TravelData;
import se.sj.android.connectionguide.to.search.JourneyConnectionInfoRepository;
import se.sj.android.repositories.DiscountsRepository;
import se.sj.android.repositories.JourneyRepository;
import se.sj.android.repositories.PublicTransportRepository;

/**
 * A {@link Factory} for {@link ConnectionsJourneyListModelImpl}.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConnectionsJourneyListModelImpl_Factory implements Factory<ConnectionsJourneyListModelImpl> {
  // Each provider field is read only inside get, so whether a dependency is fresh or shared per
  // call depends entirely on the provider passed in, not on this factory.
  private final Provider<PublicTransportRepository> publicTransportRepositoryProvider;

  private final Provider<JourneyConnectionInfoRepository> journeyConnectionInfoRepositoryProvider;

  private final Provider<JourneyRepository> journeyRepositoryProvider;

  private final Provider<TravelData> travelDataProvider;

  private final Provider<DiscountsRepository> discountsRepositoryProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<FileProviderAccess> fileProviderAccessProvider;

  // Only stores the providers, without resolving or null-checking them; a null provider fails
  // later, when get dereferences it.
  public ConnectionsJourneyListModelImpl_Factory(
      Provider<PublicTransportRepository> publicTransportRepositoryProvider,
      Provider<JourneyConnectionInfoRepository> journeyConnectionInfoRepositoryProvider,
      Provider<JourneyRepository> journeyRepositoryProvider,
      Provider<TravelData> travelDataProvider,
      Provider<DiscountsRepository> discountsRepositoryProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<FileProviderAccess> fileProviderAccessProvider) {
    this.publicTransportRepositoryProvider = publicTransportRepositoryProvider;
    this.journeyConnectionInfoRepositoryProvider = journeyConnectionInfoRepositoryProvider;
    this.journeyRepositoryProvider = journeyRepositoryProvider;
    this.travelDataProvider = travelDataProvider;
    this.discountsRepositoryProvider = discountsRepositoryProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.fileProviderAccessProvider = fileProviderAccessProvider;
  }

  @Override
  public ConnectionsJourneyListModelImpl get() {
    // Resolves the seven providers in constructor-parameter order and passes the values straight
    // through; if any provider throws, no model is built and the exception propagates.
    return newInstance(publicTransportRepositoryProvider.get(), journeyConnectionInfoRepositoryProvider.get(), journeyRepositoryProvider.get(), travelDataProvider.get(), discountsRepositoryProvider.get(), accountManagerProvider.get(), fileProviderAccessProvider.get());
  }

  // Static equivalent of the constructor, taking the same providers in the same order.
  public static ConnectionsJourneyListModelImpl_Factory create(
      Provider<PublicTransportRepository> publicTransportRepositoryProvider,
      Provider<JourneyConnectionInfoRepository> journeyConnectionInfoRepositoryProvider,
      Provider<JourneyRepository> journeyRepositoryProvider,
      Provider<TravelData> travelDataProvider,
      Provider<DiscountsRepository> discountsRepositoryProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<FileProviderAccess> fileProviderAccessProvider) {
    return new ConnectionsJourneyListModelImpl_Factory(publicTransportRepositoryProvider, journeyConnectionInfoRepositoryProvider, journeyRepositoryProvider, travelDataProvider, discountsRepositoryProvider, accountManagerProvider, fileProviderAccessProvider);
  }

  // Skips the providers and calls the model constructor with the arguments in the same order,
  // creating a new model on every call.
  public static ConnectionsJourneyListModelImpl newInstance(
      PublicTransportRepository publicTransportRepository,
      JourneyConnectionInfoRepository journeyConnectionInfoRepository,
      JourneyRepository journeyRepository, TravelData travelData,
      DiscountsRepository discountsRepository, AccountManager accountManager,
      FileProviderAccess fileProviderAccess) {
    return new ConnectionsJourneyListModelImpl(publicTransportRepository, journeyConnectionInfoRepository, journeyRepository, travelData, discountsRepository, accountManager, fileProviderAccess);
  }
}
