/*
 * Supplies a CallLoggingInterceptor by passing a Context, Preferences and ProductFlavor from three
 * providers to NetModule through the static provideCallLoggingInterceptor. The constructor and
 * create resolve nothing. Each get() call resolves all three providers and calls NetModule again.
 */
package se.sj.android.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import se.sj.android.api.CallLoggingInterceptor;
import se.sj.android.core.ProductFlavor;
import se.sj.android.preferences.Preferences;

public final class NetModule_ProvideCallLoggingInterceptorFactory implements Factory<CallLoggingInterceptor> {
  private final Provider<Context> contextProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ProductFlavor> productFlavorProvider;

  public NetModule_ProvideCallLoggingInterceptorFactory(Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider, Provider<ProductFlavor> productFlavorProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.productFlavorProvider = productFlavorProvider;
  }

  @Override
  public CallLoggingInterceptor get() {
    // Java evaluates arguments left to right, so the context provider runs first and the flavor
    // provider last; an exception from any provider stops the call before NetModule runs.
    return provideCallLoggingInterceptor(contextProvider.get(), preferencesProvider.get(), productFlavorProvider.get());
  }

  public static NetModule_ProvideCallLoggingInterceptorFactory create(
      Provider<Context> contextProvider, Provider<Preferences> preferencesProvider,
      Provider<ProductFlavor> productFlavorProvider) {
    return new NetModule_ProvideCallLoggingInterceptorFactory(contextProvider, preferencesProvider, productFlavorProvider);
  }

  public static CallLoggingInterceptor provideCallLoggingInterceptor(Context context,
      Preferences preferences, ProductFlavor productFlavor) {
    // A null from NetModule becomes a NullPointerException here, so no null binding is handed on.
    return Preconditions.checkNotNullFromProvides(NetModule.provideCallLoggingInterceptor(context, preferences, productFlavor));
  }
}
