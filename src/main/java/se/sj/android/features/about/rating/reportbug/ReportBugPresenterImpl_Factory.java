/*
 * Builds a ReportBugPresenterImpl in two stages. The model goes through the constructor, then the
 * auth manager and preferences are written into fields using the static setters of
 * ReportBugPresenterImpl_MembersInjector. Each get call queries all three providers and returns a
 * separate presenter.
 */
package se.sj.android.features.about.rating.reportbug;

import dagger.internal.Factory;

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
public final class ReportBugPresenterImpl_Factory implements Factory<ReportBugPresenterImpl> {
  private final Provider<ReportBugModel> modelProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<Preferences> preferencesProvider;

  public ReportBugPresenterImpl_Factory(Provider<ReportBugModel> modelProvider,
      Provider<AuthManager> authManagerProvider, Provider<Preferences> preferencesProvider) {
    this.modelProvider = modelProvider;
    this.authManagerProvider = authManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ReportBugPresenterImpl get() {
    // The constructor runs before either field is assigned here. A presenter obtained through
    // newInstance alone therefore lacks authManager and preferences until the two setters are
    // called.
    ReportBugPresenterImpl instance = newInstance(modelProvider.get());
    ReportBugPresenterImpl_MembersInjector.injectAuthManager(instance, authManagerProvider.get());
    ReportBugPresenterImpl_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    return instance;
  }

  public static ReportBugPresenterImpl_Factory create(Provider<ReportBugModel> modelProvider,
      Provider<AuthManager> authManagerProvider, Provider<Preferences> preferencesProvider) {
    return new ReportBugPresenterImpl_Factory(modelProvider, authManagerProvider, preferencesProvider);
  }

  public static ReportBugPresenterImpl newInstance(ReportBugModel model) {
    return new ReportBugPresenterImpl(model);
  }
}
