/*
 * Creates DiscountOptionsModelImpl objects from five dependencies, including the shared purchase
 * discount model and the options parameter. get() pulls one value from each provider and forwards
 * them to newInstance, which passes them to the constructor in the same order. The factory keeps
 * no state beyond its providers, so each get() builds a separate model unless a scope wraps this
 * factory.
 */
package se.sj.android.purchase.discounts.options;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.account.AccountManager;
import se.sj.android.analytics.SJAnalytics;
import se.sj.android.purchase.discounts.mvp.PurchaseDiscountModel;
import se.sj.android.repositories.CustomersRepository;

public final class DiscountOptionsModelImpl_Factory implements Factory<DiscountOptionsModelImpl> {
  /**
   * Providers stay unresolved until get(), so creating the factory builds none of its
   * dependencies.
   */
  private final Provider<PurchaseDiscountModel> purchaseDiscountModelProvider;

  private final Provider<CustomersRepository> customersRepositoryProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<DiscountOptionsParameter> parameterProvider;

  private final Provider<SJAnalytics> analyticsProvider;

  public DiscountOptionsModelImpl_Factory(
      Provider<PurchaseDiscountModel> purchaseDiscountModelProvider,
      Provider<CustomersRepository> customersRepositoryProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<DiscountOptionsParameter> parameterProvider,
      Provider<SJAnalytics> analyticsProvider) {
    this.purchaseDiscountModelProvider = purchaseDiscountModelProvider;
    this.customersRepositoryProvider = customersRepositoryProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.parameterProvider = parameterProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public DiscountOptionsModelImpl get() {
    // Java evaluates the arguments left to right, so the purchase discount model is resolved first
    // and analytics last. A provider that throws stops construction before the later providers are
    // called.
    return newInstance(purchaseDiscountModelProvider.get(), customersRepositoryProvider.get(), accountManagerProvider.get(), parameterProvider.get(), analyticsProvider.get());
  }

  public static DiscountOptionsModelImpl_Factory create(
      Provider<PurchaseDiscountModel> purchaseDiscountModelProvider,
      Provider<CustomersRepository> customersRepositoryProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<DiscountOptionsParameter> parameterProvider,
      Provider<SJAnalytics> analyticsProvider) {
    return new DiscountOptionsModelImpl_Factory(purchaseDiscountModelProvider, customersRepositoryProvider, accountManagerProvider, parameterProvider, analyticsProvider);
  }

  /**
   * Usable without a factory when all five values are already at hand; the parameter order is the
   * constructor's.
   */
  public static DiscountOptionsModelImpl newInstance(PurchaseDiscountModel purchaseDiscountModel,
      CustomersRepository customersRepository, AccountManager accountManager,
      DiscountOptionsParameter parameter, SJAnalytics analytics) {
    return new DiscountOptionsModelImpl(purchaseDiscountModel, customersRepository, accountManager, parameter, analytics);
  }
}
