/*
 * Supplies the ProductFlavor by passing the Application to
 * FlavorModule.INSTANCE.provideProductFlavor; the module is reached through its INSTANCE singleton
 * rather than a companion.
 */
package se.sj.android.dagger;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import se.sj.android.core.ProductFlavor;

public final class FlavorModule_ProvideProductFlavorFactory implements Factory<ProductFlavor> {
  private final Provider<Application> applicationProvider;

  public FlavorModule_ProvideProductFlavorFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ProductFlavor get() {
    // The Application is taken from its provider on each call, and the result is not cached here.
    return provideProductFlavor(applicationProvider.get());
  }

  public static FlavorModule_ProvideProductFlavorFactory create(
      Provider<Application> applicationProvider) {
    return new FlavorModule_ProvideProductFlavorFactory(applicationProvider);
  }

  public static ProductFlavor provideProductFlavor(Application application) {
    // Fails with NullPointerException if no flavor is returned.
    return Preconditions.checkNotNullFromProvides(FlavorModule.INSTANCE.provideProductFlavor(application));
  }
}
