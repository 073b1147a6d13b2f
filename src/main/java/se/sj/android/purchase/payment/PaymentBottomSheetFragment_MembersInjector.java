/*
 * Fills the five dependency fields of a PaymentBottomSheetFragment from javax.inject providers.
 * The constructor or create only stores the providers. injectMembers then calls get on each
 * provider in a fixed order and hands the value to a static helper that assigns the matching field
 * directly. Each helper can also be used alone to set a single field.
 */
package se.sj.android.purchase.payment;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;
import se.sj.android.api.Environment;
import se.sj.android.api.RemoteConfig;
import se.sj.android.core.ProductFlavor;
import se.sj.android.preferences.Preferences;

public final class PaymentBottomSheetFragment_MembersInjector implements MembersInjector<PaymentBottomSheetFragment> {
  /**
   * Providers are held instead of their values, so nothing is built until injectMembers runs. None
   * of them is null-checked.
   */
  private final Provider<Preferences> preferencesProvider;

  private final Provider<Environment> environmentProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<SJAnalytics> analyticsProvider;

  private final Provider<ProductFlavor> flavorProvider;

  public PaymentBottomSheetFragment_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Environment> environmentProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<SJAnalytics> analyticsProvider, Provider<ProductFlavor> flavorProvider) {
    this.preferencesProvider = preferencesProvider;
    this.environmentProvider = environmentProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.analyticsProvider = analyticsProvider;
    this.flavorProvider = flavorProvider;
  }

  /**
   * Static factory that takes the providers in the same order as the constructor and returns the
   * injector through the MembersInjector interface.
   */
  public static MembersInjector<PaymentBottomSheetFragment> create(
      Provider<Preferences> preferencesProvider, Provider<Environment> environmentProvider,
      Provider<RemoteConfig> remoteConfigProvider, Provider<SJAnalytics> analyticsProvider,
      Provider<ProductFlavor> flavorProvider) {
    return new PaymentBottomSheetFragment_MembersInjector(preferencesProvider, environmentProvider, remoteConfigProvider, analyticsProvider, flavorProvider);
  }

  /**
   * Each call gets one value from every provider. If a get throws, the fields set earlier stay set
   * and the remaining ones stay unset.
   */
  @Override
  public void injectMembers(PaymentBottomSheetFragment instance) {
    injectPreferences(instance, preferencesProvider.get());
    injectEnvironment(instance, environmentProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectFlavor(instance, flavorProvider.get());
  }

  /**
   * Writes the field directly, so it must be accessible from this package. The annotation records
   * the target field's full name, and a null value is stored as is.
   */
  @InjectedFieldSignature("se.sj.android.purchase.payment.PaymentBottomSheetFragment.preferences")
  public static void injectPreferences(PaymentBottomSheetFragment instance,
      Preferences preferences) {
    instance.preferences = preferences;
  }

  @InjectedFieldSignature("se.sj.android.purchase.payment.PaymentBottomSheetFragment.environment")
  public static void injectEnvironment(PaymentBottomSheetFragment instance,
      Environment environment) {
    instance.environment = environment;
  }

  @InjectedFieldSignature("se.sj.android.purchase.payment.PaymentBottomSheetFragment.remoteConfig")
  public static void injectRemoteConfig(PaymentBottomSheetFragment instance,
      RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  @InjectedFieldSignature("se.sj.android.purchase.payment.PaymentBottomSheetFragment.analytics")
  public static void injectAnalytics(PaymentBottomSheetFragment instance, SJAnalytics analytics) {
    instance.analytics = analytics;
  }

  /**
   * Flavor is assigned last in injectMembers' order.
   */
  @InjectedFieldSignature("se.sj.android.purchase.payment.PaymentBottomSheetFragment.flavor")
  public static void injectFlavor(PaymentBottomSheetFragment instance, ProductFlavor flavor) {
    instance.flavor = flavor;
  }
}
