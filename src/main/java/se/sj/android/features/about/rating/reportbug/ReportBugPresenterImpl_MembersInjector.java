/*
 * Assigns the auth manager and preferences fields of an existing ReportBugPresenterImpl.
 * injectMembers fetches from both providers and writes the auth manager first, then preferences.
 * ReportBugPresenterImpl_Factory calls the static setters directly instead of building this
 * injector, so changing a field's name or type touches both files.
 */
package se.sj.android.features.about.rating.reportbug;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.msal.AuthManager;
import se.sj.android.preferences.Preferences;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ReportBugPresenterImpl_MembersInjector implements MembersInjector<ReportBugPresenterImpl> {
  private final Provider<AuthManager> authManagerProvider;

  private final Provider<Preferences> preferencesProvider;

  public ReportBugPresenterImpl_MembersInjector(Provider<AuthManager> authManagerProvider,
      Provider<Preferences> preferencesProvider) {
    this.authManagerProvider = authManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<ReportBugPresenterImpl> create(
      Provider<AuthManager> authManagerProvider, Provider<Preferences> preferencesProvider) {
    return new ReportBugPresenterImpl_MembersInjector(authManagerProvider, preferencesProvider);
  }

  // Can run on any presenter that is already constructed. Calling it again replaces both fields
  // with whatever the providers return next.
  @Override
  public void injectMembers(ReportBugPresenterImpl instance) {
    injectAuthManager(instance, authManagerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  // Plain field write with no validation. The annotation names the target field by its fully
  // qualified path.
  @InjectedFieldSignature("se.sj.android.features.about.rating.reportbug.ReportBugPresenterImpl.authManager")
  public static void injectAuthManager(ReportBugPresenterImpl instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  @InjectedFieldSignature("se.sj.android.features.about.rating.reportbug.ReportBugPresenterImpl.preferences")
  public static void injectPreferences(ReportBugPresenterImpl instance, Preferences preferences) {
    instance.preferences = preferences;
  }
}
