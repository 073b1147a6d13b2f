/*
 * Supplies the CallLoggingInterceptor by passing a Context, Preferences and ProductFlavor to
 * NetModule.Companion.provideCallLoggingInterceptor. The three providers are held unchanged until
 * get(), which reads them in declaration order and hands the values to the static helper.
 */
package se.sj.android.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import se.sj.android.api.CallLoggingInterceptor;
import se.sj.android.core.ProductFlavor;
import se.sj.android.preferences.Preferences;

/**
 * Holds no cached interceptor: each get() call runs the companion method again with freshly
 * resolved arguments.
 */
public final class NetModule_Companion_ProvideCallLoggingInterceptorFactory implements Factory<CallLoggingInterceptor> {
  private final Provider<Context> contextProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ProductFlavor> productFlavorProvider;

  public NetModule_Companion_ProvideCallLoggingInterceptorFactory(
      Provider<Context> contextProvider, Provider<Preferences> preferencesProvider,
      Provider<ProductFlavor> productFlavorProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.productFlavorProvider = productFlavorProvider;
  }

  @Override
  public CallLoggingInterceptor get() {
    return provideCallLoggingInterceptor(contextProvider.get(), preferencesProvider.get(), productFlavorProvider.get());
  }

  public static NetModule_Companion_ProvideCallLoggingInterceptorFactory create(
      Provider<Context> contextProvider, Provider<Preferences> preferencesProvider,
      Provider<ProductFlavor> productFlavorProvider) {
    return new NetModule_Companion_ProvideCallLoggingInterceptorFactory(contextProvider, preferencesProvider, productFlavorProvider);
  }

  /**
   * Usable without providers when the three values are already at hand; checkNotNullFromProvides
   * throws NullPointerException if the companion method returns null.
   */
  public static CallLoggingInterceptor provideCallLoggingInterceptor(Context context,
      Preferences preferences, ProductFlavor productFlavor) {
    return Preconditions.checkNotNullFromProvides(NetModule.Companion.provideCallLoggingInterceptor(context, preferences, productFlavor));
  }
}
