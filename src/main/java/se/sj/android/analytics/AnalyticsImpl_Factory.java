/*
 * Assembles AnalyticsImpl from an AnalyticsWrapper, an Android Context, Preferences and a
 * ProductFlavor. get resolves each stored provider in that order and passes the values to
 * newInstance, which calls the AnalyticsImpl constructor with the same argument order. If the
 * wrapper provider is backed by AnalyticsWrapper_Factory, one get here also sets off that
 * factory's six provider lookups.
 */
package se.sj.android.analytics;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.core.ProductFlavor;
import se.sj.android.preferences.Preferences;

public final class AnalyticsImpl_Factory implements Factory<AnalyticsImpl> {
  private final Provider<AnalyticsWrapper> analyticsWrapperProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ProductFlavor> productFlavorProvider;

  /**
   * Only the provider references are kept. No dependency is resolved until get runs, so building
   * the factory never touches a dependency that is costly or not yet ready.
   */
  public AnalyticsImpl_Factory(Provider<AnalyticsWrapper> analyticsWrapperProvider,
      Provider<Context> contextProvider, Provider<Preferences> preferencesProvider,
      Provider<ProductFlavor> productFlavorProvider) {
    this.analyticsWrapperProvider = analyticsWrapperProvider;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.productFlavorProvider = productFlavorProvider;
  }

  @Override
  public AnalyticsImpl get() {
    return newInstance(analyticsWrapperProvider.get(), contextProvider.get(), preferencesProvider.get(), productFlavorProvider.get());
  }

  public static AnalyticsImpl_Factory create(
      Provider<AnalyticsWrapper> analyticsWrapperProvider, Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider, Provider<ProductFlavor> productFlavorProvider) {
    return new AnalyticsImpl_Factory(analyticsWrapperProvider, contextProvider, preferencesProvider, productFlavorProvider);
  }

  public static AnalyticsImpl newInstance(AnalyticsWrapper analyticsWrapper, Context context,
      Preferences preferences, ProductFlavor productFlavor) {
    return new AnalyticsImpl(analyticsWrapper, context, preferences, productFlavor);
  }
}
