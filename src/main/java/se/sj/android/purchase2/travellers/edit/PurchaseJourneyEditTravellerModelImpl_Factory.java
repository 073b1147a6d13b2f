/*
 * Creates edit-traveller model instances from six providers: travel data, a discounts repository,
 * the purchase journey model, the travels and customer API services and the account manager. get()
 * reads every provider once per call and forwards the values, in a fixed order, to newInstance,
 * which invokes the model constructor. create mirrors the constructor as a static entry point, and
 * newInstance lets callers build a model directly from dependencies they already hold.
 */
package se.sj.android.purchase2.travellers.edit;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.account.AccountManager;
import se.sj.android.api.TravelData;
import se.sj.android.api.services.CustomerApiService;
import se.sj.android.api.services.TravelsApiService;
import se.sj.android.purchase2.PurchaseJourneyModel;
import se.sj.android.repositories.DiscountsRepository;

public final class PurchaseJourneyEditTravellerModelImpl_Factory implements Factory<PurchaseJourneyEditTravellerModelImpl> {
  private final Provider<TravelData> travelDataProvider;

  private final Provider<DiscountsRepository> discountsRepositoryProvider;

  private final Provider<PurchaseJourneyModel> purchaseJourneyModelProvider;

  private final Provider<TravelsApiService> travelsApiServiceProvider;

  private final Provider<CustomerApiService> customerApiServiceProvider;

  private final Provider<AccountManager> accountManagerProvider;

  /**
   * Providers are only stored here; none is queried until get(), so building the factory does not
   * create any dependency.
   */
  public PurchaseJourneyEditTravellerModelImpl_Factory(Provider<TravelData> travelDataProvider,
      Provider<DiscountsRepository> discountsRepositoryProvider,
      Provider<PurchaseJourneyModel> purchaseJourneyModelProvider,
      Provider<TravelsApiService> travelsApiServiceProvider,
      Provider<CustomerApiService> customerApiServiceProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.travelDataProvider = travelDataProvider;
    this.discountsRepositoryProvider = discountsRepositoryProvider;
    this.purchaseJourneyModelProvider = purchaseJourneyModelProvider;
    this.travelsApiServiceProvider = travelsApiServiceProvider;
    this.customerApiServiceProvider = customerApiServiceProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public PurchaseJourneyEditTravellerModelImpl get() {
    // Every call fetches all six values again, so the factory keeps no model and returns a new one
    // each time.
    return newInstance(travelDataProvider.get(), discountsRepositoryProvider.get(), purchaseJourneyModelProvider.get(), travelsApiServiceProvider.get(), customerApiServiceProvider.get(), accountManagerProvider.get());
  }

  public static PurchaseJourneyEditTravellerModelImpl_Factory create(
      Provider<TravelData> travelDataProvider,
      Provider<DiscountsRepository> discountsRepositoryProvider,
      Provider<PurchaseJourneyModel> purchaseJourneyModelProvider,
      Provider<TravelsApiService> travelsApiServiceProvider,
      Provider<CustomerApiService> customerApiServiceProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new PurchaseJourneyEditTravellerModelImpl_Factory(travelDataProvider, discountsRepositoryProvider, purchaseJourneyModelProvider, travelsApiServiceProvider, customerApiServiceProvider, accountManagerProvider);
  }

  /**
   * The parameter order matches the model constructor and must be kept in step with it when the
   * constructor changes.
   */
  public static PurchaseJourneyEditTravellerModelImpl newInstance(TravelData travelData,
      DiscountsRepository discountsRepository, PurchaseJourneyModel purchaseJourneyModel,
      TravelsApiService travelsApiService, CustomerApiService customerApiService,
      AccountManager accountManager) {
    return new PurchaseJourneyEditTravellerModelImpl(travelData, discountsRepository, purchaseJourneyModel, travelsApiService, customerApiService, accountManager);
  }
}
