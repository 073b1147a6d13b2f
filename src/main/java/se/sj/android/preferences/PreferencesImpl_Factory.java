/*
 * Builds PreferencesImpl for Dagger from a Context, a Moshi instance and the ProductFlavor. On
 * each get(), all three providers are called right away and their results go to newInstance().
 * newInstance() just calls the constructor. create() is the static way to build the factory around
 * the providers.
 */
package se.sj.android.preferences;

import android.content.Context;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.core.ProductFlavor;

public final class PreferencesImpl_Factory implements Factory<PreferencesImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<Moshi> mMoshiProvider;

  private final Provider<ProductFlavor> productFlavorProvider;

  public PreferencesImpl_Factory(Provider<Context> contextProvider,
      Provider<Moshi> mMoshiProvider, Provider<ProductFlavor> productFlavorProvider) {
    this.contextProvider = contextProvider;
    this.mMoshiProvider = mMoshiProvider;
    this.productFlavorProvider = productFlavorProvider;
  }

  @Override
  public PreferencesImpl get() {
    // A new PreferencesImpl is built on every call, with dependencies resolved in argument order:
    // context, Moshi, flavor.
    return newInstance(contextProvider.get(), mMoshiProvider.get(), productFlavorProvider.get());
  }

  public static PreferencesImpl_Factory create(Provider<Context> contextProvider,
      Provider<Moshi> mMoshiProvider, Provider<ProductFlavor> productFlavorProvider) {
    return new PreferencesImpl_Factory(contextProvider, mMoshiProvider, productFlavorProvider);
  }

  public static PreferencesImpl newInstance(Context context, Moshi moshi,
      ProductFlavor productFlavor) {
    return new PreferencesImpl(context, moshi, productFlavor);
  }
}
