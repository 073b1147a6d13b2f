/*
 * Produces a UserAgentInterceptor from the ProductFlavor. get() resolves the flavor, then the
 * static provideUserAgentInterceptor passes it to NetModule's companion and rejects a null result
 * with NullPointerException.
 */
package se.sj.android.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import se.sj.android.api.UserAgentInterceptor;
import se.sj.android.core.ProductFlavor;

/**
 * Supplies the UserAgentInterceptor built from the product flavor.
 */
public final class NetModule_Companion_ProvideUserAgentInterceptorFactory implements Factory<UserAgentInterceptor> {
  /**
   * Read only inside get(), so the flavor is looked up each time an interceptor is requested.
   */
  private final Provider<ProductFlavor> productFlavorProvider;

  public NetModule_Companion_ProvideUserAgentInterceptorFactory(Provider<ProductFlavor> productFlavorProvider) {
    this.productFlavorProvider = productFlavorProvider;
  }

  @Override
  public UserAgentInterceptor get() {
    return provideUserAgentInterceptor(productFlavorProvider.get());
  }

  public static NetModule_Companion_ProvideUserAgentInterceptorFactory create(Provider<ProductFlavor> productFlavorProvider) {
    return new NetModule_Companion_ProvideUserAgentInterceptorFactory(productFlavorProvider);
  }

  /**
   * Callable without a factory instance when a ProductFlavor is already known.
   */
  public static UserAgentInterceptor provideUserAgentInterceptor(ProductFlavor productFlavor) {
    return Preconditions.checkNotNullFromProvides(NetModule.Companion.provideUserAgentInterceptor(productFlavor));
  }
}
