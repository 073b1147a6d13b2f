/*
 * Fills the navigator and authManager fields of a FagusProfileTabFragment. injectMembers resolves
 * one ProfileNavigator and one AuthManager from the stored providers and writes them through the
 * static inject methods, which assign the fields directly, so those fields cannot be private.
 */
package se.sj.android.profile;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.msal.AuthManager;

public final class FagusProfileTabFragment_MembersInjector implements MembersInjector<FagusProfileTabFragment> {
  private final Provider<ProfileNavigator> navigatorProvider;

  private final Provider<AuthManager> authManagerProvider;

  public FagusProfileTabFragment_MembersInjector(Provider<ProfileNavigator> navigatorProvider,
      Provider<AuthManager> authManagerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.authManagerProvider = authManagerProvider;
  }

  public static MembersInjector<FagusProfileTabFragment> create(
      Provider<ProfileNavigator> navigatorProvider, Provider<AuthManager> authManagerProvider) {
    return new FagusProfileTabFragment_MembersInjector(navigatorProvider, authManagerProvider);
  }

  @Override
  public void injectMembers(FagusProfileTabFragment instance) {
    // Providers are asked in a fixed order, navigator then auth manager, each once per injected
    // fragment.
    injectNavigator(instance, navigatorProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
  }

  public static void injectNavigator(FagusProfileTabFragment instance,
      ProfileNavigator navigator) {
    instance.navigator = navigator;
  }

  /**
   * The annotation records the fully qualified field this method writes.
   */
  @InjectedFieldSignature("se.sj.android.profile.FagusProfileTabFragment.authManager")
  public static void injectAuthManager(FagusProfileTabFragment instance, AuthManager authManager) {
    instance.authManager = authManager;
  }
}
