/*
 * Fills the six injectable fields of a UserCreatorFragment from Dagger providers. The constructor
 * or create stores one Provider per field. injectMembers then calls get on each provider and hands
 * the result to the matching static inject method, which assigns that field directly. The static
 * inject methods can also be called on their own to set a single field without going through a
 * provider. Each get happens once per injectMembers call, so whether fragments share an instance
 * depends only on how each provider behaves.
 */
package se.sj.android.features.login.usercreator;

import com.squareup.moshi.Moshi;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;
import se.sj.android.core.Navigator;
import se.sj.android.core.ProductFlavor;
import se.sj.android.preferences.Preferences;

public final class UserCreatorFragment_MembersInjector implements MembersInjector<UserCreatorFragment> {
  private final Provider<UserCreatorPresenter> presenterProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<SJAnalytics> analyticsProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<ProductFlavor> productFlavorProvider;

  public UserCreatorFragment_MembersInjector(Provider<UserCreatorPresenter> presenterProvider,
      Provider<Preferences> preferencesProvider, Provider<SJAnalytics> analyticsProvider,
      Provider<Moshi> moshiProvider, Provider<Navigator> navigatorProvider,
      Provider<ProductFlavor> productFlavorProvider) {
    this.presenterProvider = presenterProvider;
    this.preferencesProvider = preferencesProvider;
    this.analyticsProvider = analyticsProvider;
    this.moshiProvider = moshiProvider;
    this.navigatorProvider = navigatorProvider;
    this.productFlavorProvider = productFlavorProvider;
  }

  /**
   * Does the same as the constructor but returns the MembersInjector interface type instead of
   * this class.
   */
  public static MembersInjector<UserCreatorFragment> create(
      Provider<UserCreatorPresenter> presenterProvider, Provider<Preferences> preferencesProvider,
      Provider<SJAnalytics> analyticsProvider, Provider<Moshi> moshiProvider,
      Provider<Navigator> navigatorProvider, Provider<ProductFlavor> productFlavorProvider) {
    return new UserCreatorFragment_MembersInjector(presenterProvider, preferencesProvider, analyticsProvider, moshiProvider, navigatorProvider, productFlavorProvider);
  }

  @Override
  public void injectMembers(UserCreatorFragment instance) {
    // Values are fetched when injectMembers runs, not at construction, so each fragment gets
    // whatever each provider returns at that moment; the six fields are set in the order listed
    // here.
    injectPresenter(instance, presenterProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectMoshi(instance, moshiProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectProductFlavor(instance, productFlavorProvider.get());
  }

  /**
   * Assigns straight to the fragment's field, so that field must be reachable from this package;
   * the annotation names the fully qualified field being set.
   */
  @InjectedFieldSignature("se.sj.android.features.login.usercreator.UserCreatorFragment.presenter")
  public static void injectPresenter(UserCreatorFragment instance, UserCreatorPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("se.sj.android.features.login.usercreator.UserCreatorFragment.preferences")
  public static void injectPreferences(UserCreatorFragment instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  @InjectedFieldSignature("se.sj.android.features.login.usercreator.UserCreatorFragment.analytics")
  public static void injectAnalytics(UserCreatorFragment instance, SJAnalytics analytics) {
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("se.sj.android.features.login.usercreator.UserCreatorFragment.moshi")
  public static void injectMoshi(UserCreatorFragment instance, Moshi moshi) {
    instance.moshi = moshi;
  }

  @InjectedFieldSignature("se.sj.android.features.login.usercreator.UserCreatorFragment.navigator")
  public static void injectNavigator(UserCreatorFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  @InjectedFieldSignature("se.sj.android.features.login.usercreator.UserCreatorFragment.productFlavor")
  public static void injectProductFlavor(UserCreatorFragment instance,
      ProductFlavor productFlavor) {
    instance.productFlavor = productFlavor;
  }
}
