/*
 * Builds AnalyticsRepository from the product flavor, the customer API and the auth manager, all
 * obtained through providers. The repository it yields feeds AdobeAnalyticsRepository_Factory in
 * the adobe subpackage. Storing providers rather than instances defers the lookup of these three
 * until get(), so creating the factory does not depend on them being ready.
 */
package se.sj.android.fagus.analytics.logging;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.core.ProductFlavor;
import se.sj.android.fagus.api.customer.CustomerApi;
import se.sj.android.msal.AuthManager;

public final class AnalyticsRepository_Factory implements Factory<AnalyticsRepository> {
  private final Provider<ProductFlavor> productFlavorProvider;

  private final Provider<CustomerApi> customerApiProvider;

  private final Provider<AuthManager> authManagerProvider;

  public AnalyticsRepository_Factory(Provider<ProductFlavor> productFlavorProvider,
      Provider<CustomerApi> customerApiProvider, Provider<AuthManager> authManagerProvider) {
    this.productFlavorProvider = productFlavorProvider;
    this.customerApiProvider = customerApiProvider;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public AnalyticsRepository get() {
    // Providers are read in parameter order, and a fresh repository is built on every call.
    return newInstance(productFlavorProvider.get(), customerApiProvider.get(), authManagerProvider.get());
  }

  public static AnalyticsRepository_Factory create(
      Provider<ProductFlavor> productFlavorProvider, Provider<CustomerApi> customerApiProvider,
      Provider<AuthManager> authManagerProvider) {
    return new AnalyticsRepository_Factory(productFlavorProvider, customerApiProvider, authManagerProvider);
  }

  public static AnalyticsRepository newInstance(ProductFlavor productFlavor, CustomerApi customerApi,
      AuthManager authManager) {
    return new AnalyticsRepository(productFlavor, customerApi, authManager);
  }
}
