/*
 * Builds FileProviderAccess for Dagger from a ProductFlavor supplied by a provider. get passes the
 * current flavor to the static newInstance, which calls the constructor.
 */
package se.sj.android;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.core.ProductFlavor;

public final class FileProviderAccess_Factory implements Factory<FileProviderAccess> {
  private final Provider<ProductFlavor> productFlavorProvider;

  public FileProviderAccess_Factory(Provider<ProductFlavor> productFlavorProvider) {
    this.productFlavorProvider = productFlavorProvider;
  }

  @Override
  public FileProviderAccess get() {
    // The flavor is read from the provider on every get, not cached in this factory.
    return newInstance(productFlavorProvider.get());
  }

  public static FileProviderAccess_Factory create(Provider<ProductFlavor> productFlavorProvider) {
    return new FileProviderAccess_Factory(productFlavorProvider);
  }

  public static FileProviderAccess newInstance(ProductFlavor productFlavor) {
    return new FileProviderAccess(productFlavor);
  }
}
