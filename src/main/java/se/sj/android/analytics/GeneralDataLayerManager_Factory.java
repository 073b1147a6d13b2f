/*
 * Builds GeneralDataLayerManager from a ProductFlavor and an Environment, both taken from
 * providers when get runs. It has the same shape as the other factories here: stored providers, a
 * get that hands off to newInstance, and a static create that only wraps the providers.
 */
package se.sj.android.analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.api.Environment;
import se.sj.android.core.ProductFlavor;

public final class GeneralDataLayerManager_Factory implements Factory<GeneralDataLayerManager> {
  private final Provider<ProductFlavor> productFlavorProvider;

  private final Provider<Environment> environmentProvider;

  public GeneralDataLayerManager_Factory(Provider<ProductFlavor> productFlavorProvider,
      Provider<Environment> environmentProvider) {
    this.productFlavorProvider = productFlavorProvider;
    this.environmentProvider = environmentProvider;
  }

  /**
   * A new manager is built on every call, since nothing here caches it.
   */
  @Override
  public GeneralDataLayerManager get() {
    return newInstance(productFlavorProvider.get(), environmentProvider.get());
  }

  public static GeneralDataLayerManager_Factory create(
      Provider<ProductFlavor> productFlavorProvider, Provider<Environment> environmentProvider) {
    return new GeneralDataLayerManager_Factory(productFlavorProvider, environmentProvider);
  }

  public static GeneralDataLayerManager newInstance(ProductFlavor productFlavor,
      Environment environment) {
    return new GeneralDataLayerManager(productFlavor, environment);
  }
}
