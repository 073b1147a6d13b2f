/*
 * Fills the dependency fields of a PayDiscountFragment after it has been created, as Dagger's
 * field injection. The constructor or create stores seven providers. injectMembers then asks each
 * provider for one value and passes it to the matching static setter, which writes it straight
 * into a field of the fragment. The static setters can also be called one at a time, without
 * providers, for example to put a test double into a single field.
 */
package se.sj.android.purchase.discounts.payment;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.FileProviderAccess;
import se.sj.android.account.AccountManager;
import se.sj.android.analytics.SJAnalytics;
import se.sj.android.api.RemoteConfig;
import se.sj.android.preferences.Preferences;
import se.sj.android.purchase.discounts.payment.mvp.PayDiscountPresenter;

public final class PayDiscountFragment_MembersInjector implements MembersInjector<PayDiscountFragment> {
  /**
   * Providers are kept rather than values, so each one is queried again on every injectMembers
   * call and one injector can fill many fragments.
   */
  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<PayDiscountPresenter> presenterProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<SJAnalytics> analyticsProvider;

  private final Provider<FileProviderAccess> fileProviderAccessProvider;

  public PayDiscountFragment_MembersInjector(
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<PayDiscountPresenter> presenterProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<Preferences> preferencesProvider,
      Provider<Picasso> picassoProvider,
      Provider<SJAnalytics> analyticsProvider,
      Provider<FileProviderAccess> fileProviderAccessProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
    this.presenterProvider = presenterProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.picassoProvider = picassoProvider;
    this.analyticsProvider = analyticsProvider;
    this.fileProviderAccessProvider = fileProviderAccessProvider;
  }

  /**
   * Static entry point with the same argument order as the constructor. Every provider has a
   * different type parameter, so the compiler rejects swapped arguments.
   */
  public static MembersInjector<PayDiscountFragment> create(
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<PayDiscountPresenter> presenterProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<Preferences> preferencesProvider,
      Provider<Picasso> picassoProvider,
      Provider<SJAnalytics> analyticsProvider,
      Provider<FileProviderAccess> fileProviderAccessProvider) {
    return new PayDiscountFragment_MembersInjector(remoteConfigProvider, presenterProvider, accountManagerProvider, preferencesProvider, picassoProvider, analyticsProvider, fileProviderAccessProvider);
  }

  /**
   * Fields are filled in a fixed order, from remote config to file provider access. If a provider
   * throws, the fields before it keep their new values and the ones after it stay unset.
   */
  @Override
  public void injectMembers(PayDiscountFragment instance) {
    injectRemoteConfig(instance, remoteConfigProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectFileProviderAccess(instance, fileProviderAccessProvider.get());
  }

  /**
   * The annotation records the full name of the target field. The field must be visible from this
   * package, because it is assigned directly rather than through a setter on the fragment.
   */
  @InjectedFieldSignature("se.sj.android.purchase.discounts.payment.PayDiscountFragment.remoteConfig")
  public static void injectRemoteConfig(PayDiscountFragment instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  /**
   * Whether the presenter is shared with other objects depends on how its provider was bound, not
   * on this method.
   */
  @InjectedFieldSignature("se.sj.android.purchase.discounts.payment.PayDiscountFragment.presenter")
  public static void injectPresenter(PayDiscountFragment instance, PayDiscountPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("se.sj.android.purchase.discounts.payment.PayDiscountFragment.accountManager")
  public static void injectAccountManager(PayDiscountFragment instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  @InjectedFieldSignature("se.sj.android.purchase.discounts.payment.PayDiscountFragment.preferences")
  public static void injectPreferences(PayDiscountFragment instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  @InjectedFieldSignature("se.sj.android.purchase.discounts.payment.PayDiscountFragment.picasso")
  public static void injectPicasso(PayDiscountFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  @InjectedFieldSignature("se.sj.android.purchase.discounts.payment.PayDiscountFragment.analytics")
  public static void injectAnalytics(PayDiscountFragment instance, SJAnalytics analytics) {
    instance.analytics = analytics;
  }

  /**
   * Nothing here checks the argument, so a null value is stored as given.
   */
  @InjectedFieldSignature("se.sj.android.purchase.discounts.payment.PayDiscountFragment.fileProviderAccess")
  public static void injectFileProviderAccess(PayDiscountFragment instance,
      FileProviderAccess fileProviderAccess) {
    instance.fileProviderAccess = fileProviderAccess;
  }
}
