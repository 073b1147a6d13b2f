/*
 * Dagger factory that builds a FileProviderAccess from a ProductFlavor and a Context. get pulls
 * both values from their providers and hands them to newInstance, so every get call constructs a
 * new FileProviderAccess.
 */
package se.sj.android.filesystem;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.core.ProductFlavor;

public final class FileProviderAccess_Factory implements Factory<FileProviderAccess> {
  private final Provider<ProductFlavor> productFlavorProvider;

  private final Provider<Context> contextProvider;

  public FileProviderAccess_Factory(Provider<ProductFlavor> productFlavorProvider,
      Provider<Context> contextProvider) {
    this.productFlavorProvider = productFlavorProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public FileProviderAccess get() {
    // Both providers are queried again on each call, so each instance gets whatever values they
    // supply at that moment.
    return newInstance(productFlavorProvider.get(), contextProvider.get());
  }

  public static FileProviderAccess_Factory create(
      Provider<ProductFlavor> productFlavorProvider, Provider<Context> contextProvider) {
    return new FileProviderAccess_Factory(productFlavorProvider, contextProvider);
  }

  /**
   * Takes already resolved values and skips the providers; get also delegates here.
   */
  public static FileProviderAccess newInstance(ProductFlavor productFlavor, Context context) {
    return new FileProviderAccess(productFlavor, context);
  }
}
