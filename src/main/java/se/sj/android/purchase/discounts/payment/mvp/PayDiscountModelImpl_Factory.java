/*
 * Builds PayDiscountModelImpl objects for Dagger from eleven dependencies: payment, order,
 * servlet, discount and security API services, travel data, preferences, the account manager, the
 * purchase discount model, the pay discount parameter and the discounts repository. The
 * constructor or create stores one provider for each dependency. get pulls one value from every
 * provider and hands them to newInstance, which calls the model's constructor. newInstance can
 * also be called on its own with ready values, skipping the providers.
 */
package se.sj.android.purchase.discounts.payment.mvp;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.account.AccountManager;
import se.sj.android.api.TravelData;
import se.sj.android.api.services.DiscountsApiService;
import se.sj.android.api.services.OrdersApiService;
import se.sj.android.api.services.PaymentApiService;
import se.sj.android.api.services.SecurityApiService;
import se.sj.android.api.services.ServletsApiService;
import se.sj.android.preferences.Preferences;
import se.sj.android.purchase.discounts.mvp.PurchaseDiscountModel;
import se.sj.android.purchase.discounts.payment.PayDiscountParameter;
import se.sj.android.repositories.DiscountsRepository;

/**
 * Nothing is cached here, so each get call builds a new model. Any reuse of one instance has to
 * come from scoping outside this class.
 */
public final class PayDiscountModelImpl_Factory implements Factory<PayDiscountModelImpl> {
  /**
   * Providers are stored instead of values, so each dependency is resolved only when get runs, not
   * when the factory is built.
   */
  private final Provider<PaymentApiService> paymentApiServiceProvider;

  private final Provider<OrdersApiService> ordersApiServiceProvider;

  private final Provider<TravelData> travelDataProvider;

  private final Provider<ServletsApiService> servletsApiServiceProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<DiscountsApiService> discountsApiServiceProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<PurchaseDiscountModel> purchaseDiscountModelProvider;

  private final Provider<PayDiscountParameter> payDiscountParameterProvider;

  private final Provider<DiscountsRepository> discountsRepositoryProvider;

  private final Provider<SecurityApiService> securityApiServiceProvider;

  /**
   * The parameter order matches newInstance and the model's constructor. Every provider has a
   * different type parameter, so a mix-up fails to compile rather than wiring the wrong service.
   */
  public PayDiscountModelImpl_Factory(Provider<PaymentApiService> paymentApiServiceProvider,
      Provider<OrdersApiService> ordersApiServiceProvider,
      Provider<TravelData> travelDataProvider,
      Provider<ServletsApiService> servletsApiServiceProvider,
      Provider<Preferences> preferencesProvider,
      Provider<DiscountsApiService> discountsApiServiceProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<PurchaseDiscountModel> purchaseDiscountModelProvider,
      Provider<PayDiscountParameter> payDiscountParameterProvider,
      Provider<DiscountsRepository> discountsRepositoryProvider,
      Provider<SecurityApiService> securityApiServiceProvider) {
    this.paymentApiServiceProvider = paymentApiServiceProvider;
    this.ordersApiServiceProvider = ordersApiServiceProvider;
    this.travelDataProvider = travelDataProvider;
    this.servletsApiServiceProvider = servletsApiServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.discountsApiServiceProvider = discountsApiServiceProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.purchaseDiscountModelProvider = purchaseDiscountModelProvider;
    this.payDiscountParameterProvider = payDiscountParameterProvider;
    this.discountsRepositoryProvider = discountsRepositoryProvider;
    this.securityApiServiceProvider = securityApiServiceProvider;
  }

  /**
   * Every provider is queried, in constructor-parameter order, before the model exists. If one of
   * them throws, no model is built and the values already fetched are not used.
   */
  @Override
  public PayDiscountModelImpl get() {
    return newInstance(paymentApiServiceProvider.get(), ordersApiServiceProvider.get(), travelDataProvider.get(), servletsApiServiceProvider.get(), preferencesProvider.get(), discountsApiServiceProvider.get(), accountManagerProvider.get(), purchaseDiscountModelProvider.get(), payDiscountParameterProvider.get(), discountsRepositoryProvider.get(), securityApiServiceProvider.get());
  }

  /**
   * Static entry point with the same argument order as the constructor, so callers do not need to
   * use new.
   */
  public static PayDiscountModelImpl_Factory create(
      Provider<PaymentApiService> paymentApiServiceProvider,
      Provider<OrdersApiService> ordersApiServiceProvider,
      Provider<TravelData> travelDataProvider,
      Provider<ServletsApiService> servletsApiServiceProvider,
      Provider<Preferences> preferencesProvider,
      Provider<DiscountsApiService> discountsApiServiceProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<PurchaseDiscountModel> purchaseDiscountModelProvider,
      Provider<PayDiscountParameter> payDiscountParameterProvider,
      Provider<DiscountsRepository> discountsRepositoryProvider,
      Provider<SecurityApiService> securityApiServiceProvider) {
    return new PayDiscountModelImpl_Factory(paymentApiServiceProvider, ordersApiServiceProvider, travelDataProvider, servletsApiServiceProvider, preferencesProvider, discountsApiServiceProvider, accountManagerProvider, purchaseDiscountModelProvider, payDiscountParameterProvider, discountsRepositoryProvider, securityApiServiceProvider);
  }

  /**
   * Constructs the model directly from ready values, in the order of the PayDiscountModelImpl
   * constructor. Any null passed in reaches that constructor unchecked.
   */
  public static PayDiscountModelImpl newInstance(PaymentApiService paymentApiService,
      OrdersApiService ordersApiService, TravelData travelData,
      ServletsApiService servletsApiService, Preferences preferences,
      DiscountsApiService discountsApiService, AccountManager accountManager,
      PurchaseDiscountModel purchaseDiscountModel, PayDiscountParameter payDiscountParameter,
      DiscountsRepository discountsRepository, SecurityApiService securityApiService) {
    return new PayDiscountModelImpl(paymentApiService, ordersApiService, travelData, servletsApiService, preferences, discountsApiService, accountManager, purchaseDiscountModel, payDiscountParameter, discountsRepository, securityApiService);
  }
}
