/*
 * Produces PurchaseDiscountModelImpl objects from five dependencies: travel data, the account
 * manager, and repositories for customers, location suggestions and information banners. The
 * factory keeps one Provider per dependency and create builds it from them. get calls every
 * provider in turn and passes the results to newInstance, the only place in this class where the
 * constructor is called. Because get asks each provider afresh, two models from one factory share
 * a dependency only when that provider returns the same object.
 */
package se.sj.android.purchase2.discounts;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.account.AccountManager;
import se.sj.android.api.TravelData;
import se.sj.android.repositories.CustomersRepository;
import se.sj.android.repositories.InformationBannerRepository;
import se.sj.android.repositories.LocationSuggestionsRepository;

public final class PurchaseDiscountModelImpl_Factory implements Factory<PurchaseDiscountModelImpl> {
  private final Provider<TravelData> travelDataProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<CustomersRepository> customerRepositoryProvider;

  private final Provider<LocationSuggestionsRepository> locationSuggestionsRepositoryProvider;

  private final Provider<InformationBannerRepository> informationBannerRepositoryProvider;

  public PurchaseDiscountModelImpl_Factory(
      Provider<TravelData> travelDataProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<CustomersRepository> customerRepositoryProvider,
      Provider<LocationSuggestionsRepository> locationSuggestionsRepositoryProvider,
      Provider<InformationBannerRepository> informationBannerRepositoryProvider) {
    this.travelDataProvider = travelDataProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.locationSuggestionsRepositoryProvider = locationSuggestionsRepositoryProvider;
    this.informationBannerRepositoryProvider = informationBannerRepositoryProvider;
  }

  @Override
  public PurchaseDiscountModelImpl get() {
    // The providers are called left to right in argument order, so if one throws, the later ones
    // are not called and no model is built.
    return newInstance(
        travelDataProvider.get(),
        accountManagerProvider.get(),
        customerRepositoryProvider.get(),
        locationSuggestionsRepositoryProvider.get(),
        informationBannerRepositoryProvider.get());
  }

  public static PurchaseDiscountModelImpl_Factory create(
      Provider<TravelData> travelDataProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<CustomersRepository> customerRepositoryProvider,
      Provider<LocationSuggestionsRepository> locationSuggestionsRepositoryProvider,
      Provider<InformationBannerRepository> informationBannerRepositoryProvider) {
    return new PurchaseDiscountModelImpl_Factory(
        travelDataProvider,
        accountManagerProvider,
        customerRepositoryProvider,
        locationSuggestionsRepositoryProvider,
        informationBannerRepositoryProvider);
  }

  /** Proxies {@link PurchaseDiscountModelImpl#PurchaseDiscountModelImpl} */
  public static PurchaseDiscountModelImpl newInstance(
      TravelData travelData,
      AccountManager accountManager,
      CustomersRepository customerRepository,
      LocationSuggestionsRepository locationSuggestionsRepository,
      InformationBannerRepository informationBannerRepository) {
    // The argument order must follow the constructor; TravelData, AccountManager and the three
    // repositories all differ in type, so a wrong order fails to compile rather than silently
    // swapping values.
    return new PurchaseDiscountModelImpl(
        travelData,
        accountManager,
        customerRepository,
        locationSuggestionsRepository,
        informationBannerRepository);
  }
}
