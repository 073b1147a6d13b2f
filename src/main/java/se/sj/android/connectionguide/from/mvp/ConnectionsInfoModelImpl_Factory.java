/*
 * Creates ConnectionsInfoModelImpl from seven dependencies: account manager, discounts repository,
 * travel data, station info repository, public transport repository, journey repository and file
 * provider access. The constructor and the static create only store the providers, and nothing is
 * resolved until get, which draws one value from each and forwards them to newInstance.
 * newInstance calls the model constructor positionally, so a change to that constructor's
 * parameters must be mirrored in newInstance, get, create and the fields.
 */
package se.sj.android.connectionguide.from.mvp;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.FileProviderAccess;
import se.sj.android.account.AccountManager;
import se.sj.android.api.TravelData;
import se.sj.android.repositories.DiscountsRepository;
import se.sj.android.repositories.JourneyRepository;
import se.sj.android.repositories.PublicTransportRepository;
import se.sj.android.repositories.StationInfoRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ConnectionsInfoModelImpl_Factory implements Factory<ConnectionsInfoModelImpl> {
  // One provider per constructor argument, kept in the same order that newInstance takes them.
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<DiscountsRepository> discountsRepositoryProvider;

  private final Provider<TravelData> travelDataProvider;

  private final Provider<StationInfoRepository> stationInfoRepositoryProvider;

  private final Provider<PublicTransportRepository> publicTransportRepositoryProvider;

  private final Provider<JourneyRepository> journeyRepositoryProvider;

  private final Provider<FileProviderAccess> fileProviderAccessProvider;

  public ConnectionsInfoModelImpl_Factory(Provider<AccountManager> accountManagerProvider,
      Provider<DiscountsRepository> discountsRepositoryProvider,
      Provider<TravelData> travelDataProvider,
      Provider<StationInfoRepository> stationInfoRepositoryProvider,
      Provider<PublicTransportRepository> publicTransportRepositoryProvider,
      Provider<JourneyRepository> journeyRepositoryProvider,
      Provider<FileProviderAccess> fileProviderAccessProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.discountsRepositoryProvider = discountsRepositoryProvider;
    this.travelDataProvider = travelDataProvider;
    this.stationInfoRepositoryProvider = stationInfoRepositoryProvider;
    this.publicTransportRepositoryProvider = publicTransportRepositoryProvider;
    this.journeyRepositoryProvider = journeyRepositoryProvider;
    this.fileProviderAccessProvider = fileProviderAccessProvider;
  }

  @Override
  public ConnectionsInfoModelImpl get() {
    // Every get call builds a new model and asks each of the seven providers again; this factory
    // caches nothing, so any single-instance behaviour must come from whoever wraps it.
    return newInstance(accountManagerProvider.get(), discountsRepositoryProvider.get(), travelDataProvider.get(), stationInfoRepositoryProvider.get(), publicTransportRepositoryProvider.get(), journeyRepositoryProvider.get(), fileProviderAccessProvider.get());
  }

  public static ConnectionsInfoModelImpl_Factory create(
      Provider<AccountManager> accountManagerProvider,
      Provider<DiscountsRepository> discountsRepositoryProvider,
      Provider<TravelData> travelDataProvider,
      Provider<StationInfoRepository> stationInfoRepositoryProvider,
      Provider<PublicTransportRepository> publicTransportRepositoryProvider,
      Provider<JourneyRepository> journeyRepositoryProvider,
      Provider<FileProviderAccess> fileProviderAccessProvider) {
    return new ConnectionsInfoModelImpl_Factory(accountManagerProvider, discountsRepositoryProvider, travelDataProvider, stationInfoRepositoryProvider, publicTransportRepositoryProvider, journeyRepositoryProvider, fileProviderAccessProvider);
  }

  // Usable without providers when a caller already holds all seven values; it adds no null checks
  // of its own.
  public static ConnectionsInfoModelImpl newInstance(AccountManager accountManager,
      DiscountsRepository discountsRepository, TravelData travelData,
      StationInfoRepository stationInfoRepository,
      PublicTransportRepository publicTransportRepository, JourneyRepository journeyRepository,
      FileProviderAccess fileProviderAccess) {
    return new ConnectionsInfoModelImpl(accountManager, discountsRepository, travelData, stationInfoRepository, publicTransportRepository, journeyRepository, fileProviderAccess);
  }
}
