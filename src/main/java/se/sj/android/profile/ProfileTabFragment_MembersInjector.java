/*
 * Fills the injectable fields of a ProfileTabFragment from five providers: auth manager,
 * analytics, navigator, file provider access and profile remote config. injectMembers() calls each
 * provider once and hands the result to a matching static setter that assigns the fragment field
 * directly. The setters are static so other injection code can set one field without an injector
 * instance. The target fields must be visible to this package for the direct assignments to
 * compile.
 */
package se.sj.android.profile;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.core.Navigator;
import se.sj.android.fagus.analytics.logging.Analytics;
import se.sj.android.filesystem.FileProviderAccess;
import se.sj.android.msal.AuthManager;

public final class ProfileTabFragment_MembersInjector implements MembersInjector<ProfileTabFragment> {
  private final Provider<AuthManager> authManagerProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<Navigator> appNavigatorProvider;

  private final Provider<FileProviderAccess> fileProviderAccessProvider;

  private final Provider<ProfileRemoteConfig> profileRemoteConfigProvider;

  public ProfileTabFragment_MembersInjector(Provider<AuthManager> authManagerProvider,
      Provider<Analytics> analyticsProvider, Provider<Navigator> appNavigatorProvider,
      Provider<FileProviderAccess> fileProviderAccessProvider,
      Provider<ProfileRemoteConfig> profileRemoteConfigProvider) {
    this.authManagerProvider = authManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.appNavigatorProvider = appNavigatorProvider;
    this.fileProviderAccessProvider = fileProviderAccessProvider;
    this.profileRemoteConfigProvider = profileRemoteConfigProvider;
  }

  public static MembersInjector<ProfileTabFragment> create(
      Provider<AuthManager> authManagerProvider, Provider<Analytics> analyticsProvider,
      Provider<Navigator> appNavigatorProvider,
      Provider<FileProviderAccess> fileProviderAccessProvider,
      Provider<ProfileRemoteConfig> profileRemoteConfigProvider) {
    // Returns a new injector on every call, holding the given providers as they are.
    return new ProfileTabFragment_MembersInjector(authManagerProvider, analyticsProvider, appNavigatorProvider, fileProviderAccessProvider, profileRemoteConfigProvider);
  }

  @Override
  public void injectMembers(ProfileTabFragment instance) {
    // Runs one provider get() per field, in declaration order, on every call. Calling it again on
    // the same fragment overwrites all five fields with whatever the providers return next.
    injectAuthManager(instance, authManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectAppNavigator(instance, appNavigatorProvider.get());
    injectFileProviderAccess(instance, fileProviderAccessProvider.get());
    injectProfileRemoteConfig(instance, profileRemoteConfigProvider.get());
  }

  /**
   * The annotation records the fully qualified field this setter writes, linking the setter to its
   * field.
   */
  @InjectedFieldSignature("se.sj.android.profile.ProfileTabFragment.authManager")
  public static void injectAuthManager(ProfileTabFragment instance, AuthManager authManager) {
    // Plain field write with no null check. A null from the provider leaves the field null.
    instance.authManager = authManager;
  }

  @InjectedFieldSignature("se.sj.android.profile.ProfileTabFragment.analytics")
  public static void injectAnalytics(ProfileTabFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("se.sj.android.profile.ProfileTabFragment.appNavigator")
  public static void injectAppNavigator(ProfileTabFragment instance, Navigator appNavigator) {
    instance.appNavigator = appNavigator;
  }

  @InjectedFieldSignature("se.sj.android.profile.ProfileTabFragment.fileProviderAccess")
  public static void injectFileProviderAccess(ProfileTabFragment instance,
      FileProviderAccess fileProviderAccess) {
    instance.fileProviderAccess = fileProviderAccess;
  }

  @InjectedFieldSignature("se.sj.android.profile.ProfileTabFragment.profileRemoteConfig")
  public static void injectProfileRemoteConfig(ProfileTabFragment instance,
      ProfileRemoteConfig profileRemoteConfig) {
    instance.profileRemoteConfig = profileRemoteConfig;
  }
}
