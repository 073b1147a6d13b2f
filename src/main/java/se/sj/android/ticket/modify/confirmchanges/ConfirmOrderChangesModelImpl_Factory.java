/*
 * Constructs ConfirmOrderChangesModelImpl for Dagger from ten dependencies: order, travel and
 * payment API services, three repositories, environment, preferences, account manager and
 * analytics. The factory stores a provider for each one. get() pulls one value from every provider
 * and forwards them in constructor order to newInstance, which calls the constructor. create and
 * newInstance are static entry points: the first wraps providers and the second takes finished
 * values.
 */
package se.sj.android.ticket.modify.confirmchanges;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.account.AccountManager;
import se.sj.android.analytics.SJAnalytics;
import se.sj.android.api.Environment;
import se.sj.android.api.services.OrdersApiService;
import se.sj.android.api.services.PaymentApiService;
import se.sj.android.api.services.TravelsApiService;
import se.sj.android.preferences.Preferences;
import se.sj.android.repositories.DiscountsRepository;
import se.sj.android.repositories.JourneyRepository;
import se.sj.android.repositories.OrderRepository;

public final class ConfirmOrderChangesModelImpl_Factory implements Factory<ConfirmOrderChangesModelImpl> {
  /**
   * The fields hold providers, not services, so building the factory resolves none of the
   * dependencies. Each one is obtained only when get() runs.
   */
  private final Provider<OrdersApiService> orderApiServiceProvider;

  private final Provider<TravelsApiService> travelsApiServiceProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<DiscountsRepository> discountsRepositoryProvider;

  private final Provider<JourneyRepository> journeyRepositoryProvider;

  private final Provider<PaymentApiService> paymentApiServiceProvider;

  private final Provider<Environment> environmentProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<AccountManager> accountManagerProvider;

  /**
   * Analytics reaches the model through its constructor, separately from the analytics field
   * injected into the fragment.
   */
  private final Provider<SJAnalytics> analyticsProvider;

  /**
   * The parameters are stored unchanged and none is checked for null, so a missing provider fails
   * only when get() reaches it.
   */
  public ConfirmOrderChangesModelImpl_Factory(Provider<OrdersApiService> orderApiServiceProvider,
      Provider<TravelsApiService> travelsApiServiceProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<DiscountsRepository> discountsRepositoryProvider,
      Provider<JourneyRepository> journeyRepositoryProvider,
      Provider<PaymentApiService> paymentApiServiceProvider,
      Provider<Environment> environmentProvider, Provider<Preferences> preferencesProvider,
      Provider<AccountManager> accountManagerProvider, Provider<SJAnalytics> analyticsProvider) {
    this.orderApiServiceProvider = orderApiServiceProvider;
    this.travelsApiServiceProvider = travelsApiServiceProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.discountsRepositoryProvider = discountsRepositoryProvider;
    this.journeyRepositoryProvider = journeyRepositoryProvider;
    this.paymentApiServiceProvider = paymentApiServiceProvider;
    this.environmentProvider = environmentProvider;
    this.preferencesProvider = preferencesProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ConfirmOrderChangesModelImpl get() {
    // The providers are called left to right in constructor order, orders service first and
    // analytics last, and a new model is built on each call. If one provider throws, the providers
    // after it are never asked.
    return newInstance(orderApiServiceProvider.get(), travelsApiServiceProvider.get(), orderRepositoryProvider.get(), discountsRepositoryProvider.get(), journeyRepositoryProvider.get(), paymentApiServiceProvider.get(), environmentProvider.get(), preferencesProvider.get(), accountManagerProvider.get(), analyticsProvider.get());
  }

  /**
   * Static entry point that takes the same ten providers in the same order as the constructor.
   */
  public static ConfirmOrderChangesModelImpl_Factory create(
      Provider<OrdersApiService> orderApiServiceProvider,
      Provider<TravelsApiService> travelsApiServiceProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<DiscountsRepository> discountsRepositoryProvider,
      Provider<JourneyRepository> journeyRepositoryProvider,
      Provider<PaymentApiService> paymentApiServiceProvider,
      Provider<Environment> environmentProvider, Provider<Preferences> preferencesProvider,
      Provider<AccountManager> accountManagerProvider, Provider<SJAnalytics> analyticsProvider) {
    return new ConfirmOrderChangesModelImpl_Factory(orderApiServiceProvider, travelsApiServiceProvider, orderRepositoryProvider, discountsRepositoryProvider, journeyRepositoryProvider, paymentApiServiceProvider, environmentProvider, preferencesProvider, accountManagerProvider, analyticsProvider);
  }

  /**
   * The argument order mirrors ConfirmOrderChangesModelImpl's constructor. Every parameter has a
   * distinct type, so a mismatch is caught at compile time instead of mixing up dependencies.
   */
  public static ConfirmOrderChangesModelImpl newInstance(OrdersApiService orderApiService,
      TravelsApiService travelsApiService, OrderRepository orderRepository,
      DiscountsRepository discountsRepository, JourneyRepository journeyRepository,
      PaymentApiService paymentApiService, Environment environment, Preferences preferences,
      AccountManager accountManager, SJAnalytics analytics) {
    return new ConfirmOrderChangesModelImpl(orderApiService, travelsApiService, orderRepository, discountsRepository, journeyRepository, paymentApiService, environment, preferences, accountManager, analytics);
  }
}
