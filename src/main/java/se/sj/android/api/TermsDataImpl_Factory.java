/*
 * Dagger factory for TermsDataImpl. Unlike the other factories in this package, it wraps none of
 * its dependencies in Lazy. Each get call resolves the Context, download service, preferences and
 * file provider access immediately, then passes them to the constructor.
 */
package se.sj.android.api;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.filesystem.FileProviderAccess;
import se.sj.android.api.services.FileDownloadApiService;
import se.sj.android.preferences.Preferences;

public final class TermsDataImpl_Factory implements Factory<TermsDataImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<FileDownloadApiService> fileDownloadApiServiceProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<FileProviderAccess> fileProviderAccessProvider;

  public TermsDataImpl_Factory(Provider<Context> contextProvider,
      Provider<FileDownloadApiService> fileDownloadApiServiceProvider,
      Provider<Preferences> preferencesProvider,
      Provider<FileProviderAccess> fileProviderAccessProvider) {
    this.contextProvider = contextProvider;
    this.fileDownloadApiServiceProvider = fileDownloadApiServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.fileProviderAccessProvider = fileProviderAccessProvider;
  }

  @Override
  public TermsDataImpl get() {
    // All four providers are called on every get, so each new TermsDataImpl receives whatever
    // those providers return at that moment.
    return newInstance(contextProvider.get(), fileDownloadApiServiceProvider.get(), preferencesProvider.get(), fileProviderAccessProvider.get());
  }

  public static TermsDataImpl_Factory create(Provider<Context> contextProvider,
      Provider<FileDownloadApiService> fileDownloadApiServiceProvider,
      Provider<Preferences> preferencesProvider,
      Provider<FileProviderAccess> fileProviderAccessProvider) {
    return new TermsDataImpl_Factory(contextProvider, fileDownloadApiServiceProvider, preferencesProvider, fileProviderAccessProvider);
  }

  /**
   * Builds the instance from values that are already resolved; the parameter order matches the
   * constructor.
   */
  public static TermsDataImpl newInstance(Context context,
      FileDownloadApiService fileDownloadApiService, Preferences preferences,
      FileProviderAccess fileProviderAccess) {
    return new TermsDataImpl(context, fileDownloadApiService, preferences, fileProviderAccess);
  }
}
