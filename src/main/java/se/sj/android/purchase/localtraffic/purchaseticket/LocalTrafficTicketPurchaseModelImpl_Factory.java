/*
 * Builds LocalTrafficTicketPurchaseModelImpl from ten Providers, one for each constructor
 * argument. get() pulls one value from each Provider in constructor order and hands them to
 * newInstance, so every call produces a separate model. create builds the factory from Providers.
 * newInstance serves callers that already hold the plain values, such as the component, which
 * passes the results of SjComponent getters straight to the model constructor.
 */
package se.sj.android.purchase.localtraffic.purchaseticket;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.account.AccountManager;
import se.sj.android.api.TravelData;
import se.sj.android.api.services.OrdersApiService;
import se.sj.android.api.services.PaymentApiService;
import se.sj.android.api.services.ServletsApiService;
import se.sj.android.api.services.TravelsApiService;
import se.sj.android.preferences.Preferences;
import se.sj.android.purchase.PurchaseParameter;
import se.sj.android.repositories.BarcodeRepository;
import se.sj.android.repositories.OrderRepository;

/**
 * As a Factory, this adds no scoping, so any caching has to come from the Providers it is given.
 */
public final class LocalTrafficTicketPurchaseModelImpl_Factory implements Factory<LocalTrafficTicketPurchaseModelImpl> {
  private final Provider<PaymentApiService> paymentApiServiceProvider;

  private final Provider<OrdersApiService> ordersApiServiceProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<BarcodeRepository> barcodesRepositoryProvider;

  private final Provider<TravelsApiService> travelsApiServiceProvider;

  private final Provider<TravelData> travelDataProvider;

  private final Provider<ServletsApiService> servletsApiServiceProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<AccountManager> accountManagerProvider;

  /**
   * The parameter also comes through a Provider, so a caller could supply a different
   * PurchaseParameter on each get(), unlike the component, which fixes it at build time.
   */
  private final Provider<PurchaseParameter> parameterProvider;

  /**
   * Only stores the Providers. None is queried until get() is called, so constructing the factory
   * has no side effects.
   */
  public LocalTrafficTicketPurchaseModelImpl_Factory(
      Provider<PaymentApiService> paymentApiServiceProvider,
      Provider<OrdersApiService> ordersApiServiceProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<BarcodeRepository> barcodesRepositoryProvider,
      Provider<TravelsApiService> travelsApiServiceProvider,
      Provider<TravelData> travelDataProvider,
      Provider<ServletsApiService> servletsApiServiceProvider, Provider<Preferences> preferencesProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<PurchaseParameter> parameterProvider) {
    this.paymentApiServiceProvider = paymentApiServiceProvider;
    this.ordersApiServiceProvider = ordersApiServiceProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.barcodesRepositoryProvider = barcodesRepositoryProvider;
    this.travelsApiServiceProvider = travelsApiServiceProvider;
    this.travelDataProvider = travelDataProvider;
    this.servletsApiServiceProvider = servletsApiServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.parameterProvider = parameterProvider;
  }

  @Override
  public LocalTrafficTicketPurchaseModelImpl get() {
    // Queries the Providers from left to right, matching the constructor order. There is no null
    // check, so a null from a Provider reaches the model constructor unchanged. Each call
    // allocates a new model.
    return newInstance(paymentApiServiceProvider.get(), ordersApiServiceProvider.get(), orderRepositoryProvider.get(), barcodesRepositoryProvider.get(), travelsApiServiceProvider.get(), travelDataProvider.get(), servletsApiServiceProvider.get(), preferencesProvider.get(), accountManagerProvider.get(), parameterProvider.get());
  }

  /**
   * Behaves the same as the public constructor and returns a new factory on every call.
   */
  public static LocalTrafficTicketPurchaseModelImpl_Factory create(
      Provider<PaymentApiService> paymentApiServiceProvider,
      Provider<OrdersApiService> ordersApiServiceProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<BarcodeRepository> barcodesRepositoryProvider,
      Provider<TravelsApiService> travelsApiServiceProvider,
      Provider<TravelData> travelDataProvider,
      Provider<ServletsApiService> servletsApiServiceProvider, Provider<Preferences> preferencesProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<PurchaseParameter> parameterProvider) {
    return new LocalTrafficTicketPurchaseModelImpl_Factory(paymentApiServiceProvider, ordersApiServiceProvider, orderRepositoryProvider, barcodesRepositoryProvider, travelsApiServiceProvider, travelDataProvider, servletsApiServiceProvider, preferencesProvider, accountManagerProvider, parameterProvider);
  }

  /**
   * All ten parameter types are distinct, so putting the arguments in the wrong order fails to
   * compile rather than silently swapping dependencies.
   */
  public static LocalTrafficTicketPurchaseModelImpl newInstance(
      PaymentApiService paymentApiService, OrdersApiService ordersApiService,
      OrderRepository orderRepository, BarcodeRepository barcodesRepository,
      TravelsApiService travelsApiService, TravelData travelData,
      ServletsApiService servletsApiService, Preferences preferences,
      AccountManager accountManager, PurchaseParameter parameter) {
    return new LocalTrafficTicketPurchaseModelImpl(paymentApiService, ordersApiService, orderRepository, barcodesRepository, travelsApiService, travelData, servletsApiService, preferences, accountManager, parameter);
  }
}
