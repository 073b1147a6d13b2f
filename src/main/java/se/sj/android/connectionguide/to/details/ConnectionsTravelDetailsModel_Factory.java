/*
 * Builds ConnectionsTravelDetailsModel objects from five providers: travel data, discounts
 * repository, account manager, journey repository and file provider access. get() pulls one value
 * from each provider and hands them to newInstance, which calls the model constructor with the
 * arguments in that fixed order. create() and the constructor only store the providers. Each get()
 * call constructs a new model, so any reuse of one model has to come from whatever calls this
 * factory.
 */
package se.sj.android.connectionguide.to.details;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.FileProviderAccess;
import se.sj.android.account.AccountManager;
import se.sj.android.api.TravelData;
import se.sj.android.repositories.DiscountsRepository;
import se.sj.android.repositories.JourneyRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ConnectionsTravelDetailsModel_Factory implements Factory<ConnectionsTravelDetailsModel> {
  private final Provider<TravelData> travelDataProvider;

  private final Provider<DiscountsRepository> discountsRepositoryProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<JourneyRepository> journeyRepositoryProvider;

  private final Provider<FileProviderAccess> fileProviderAccessProvider;

  public ConnectionsTravelDetailsModel_Factory(Provider<TravelData> travelDataProvider,
      Provider<DiscountsRepository> discountsRepositoryProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<JourneyRepository> journeyRepositoryProvider,
      Provider<FileProviderAccess> fileProviderAccessProvider) {
    this.travelDataProvider = travelDataProvider;
    this.discountsRepositoryProvider = discountsRepositoryProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.journeyRepositoryProvider = journeyRepositoryProvider;
    this.fileProviderAccessProvider = fileProviderAccessProvider;
  }

  // The providers are called left to right in constructor order, so if they have side effects,
  // travel data is obtained first and file provider access last.
  @Override
  public ConnectionsTravelDetailsModel get() {
    return newInstance(travelDataProvider.get(), discountsRepositoryProvider.get(), accountManagerProvider.get(), journeyRepositoryProvider.get(), fileProviderAccessProvider.get());
  }

  public static ConnectionsTravelDetailsModel_Factory create(
      Provider<TravelData> travelDataProvider,
      Provider<DiscountsRepository> discountsRepositoryProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<JourneyRepository> journeyRepositoryProvider,
      Provider<FileProviderAccess> fileProviderAccessProvider) {
    return new ConnectionsTravelDetailsModel_Factory(travelDataProvider, discountsRepositoryProvider, accountManagerProvider, journeyRepositoryProvider, fileProviderAccessProvider);
  }

  // Static so a model can be constructed without a factory instance. Because all five parameter
  // types differ, any mismatch with the model constructor's order shows up as a compile error
  // here.
  public static ConnectionsTravelDetailsModel newInstance(TravelData travelData,
      DiscountsRepository discountsRepository, AccountManager accountManager,
      JourneyRepository journeyRepository, FileProviderAccess fileProviderAccess) {
    return new ConnectionsTravelDetailsModel(travelData, discountsRepository, accountManager, journeyRepository, fileProviderAccess);
  }
}
