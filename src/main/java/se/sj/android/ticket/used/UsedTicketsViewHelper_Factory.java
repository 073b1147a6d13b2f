/*
 * Builds UsedTicketsViewHelper from nine providers, among them the hosting fragment, its presenter
 * and several shared services. get() resolves eight of them immediately and builds a new helper on
 * each call. The clipboard manager alone is passed as a Lazy, so it is not fetched during
 * construction. newInstance() takes the same arguments, with the clipboard already wrapped, for
 * callers that hold the values themselves.
 */
package se.sj.android.ticket.used;

import android.content.ClipboardManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.account.AccountManager;
import se.sj.android.analytics.SJAnalytics;
import se.sj.android.api.RemoteConfig;
import se.sj.android.core.Navigator;
import se.sj.android.preferences.Preferences;
import se.sj.android.repositories.OperatorTravelInfoRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UsedTicketsViewHelper_Factory implements Factory<UsedTicketsViewHelper> {
  // The fragment is a constructor argument of the helper, so each helper built here is tied to the
  // fragment its provider returns.
  private final Provider<UsedTicketsFragment> fragmentProvider;

  private final Provider<UsedTicketsPresenter> presenterProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<SJAnalytics> analyticsProvider;

  // Stored as a Provider like the others, but get() never calls it; it is wrapped in
  // DoubleCheck.lazy instead.
  private final Provider<ClipboardManager> clipboardManagerProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<OperatorTravelInfoRepository> operatorTravelInfoRepositoryProvider;

  public UsedTicketsViewHelper_Factory(Provider<UsedTicketsFragment> fragmentProvider,
      Provider<UsedTicketsPresenter> presenterProvider, Provider<Preferences> preferencesProvider,
      Provider<SJAnalytics> analyticsProvider, Provider<ClipboardManager> clipboardManagerProvider,
      Provider<RemoteConfig> remoteConfigProvider, Provider<AccountManager> accountManagerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<OperatorTravelInfoRepository> operatorTravelInfoRepositoryProvider) {
    this.fragmentProvider = fragmentProvider;
    this.presenterProvider = presenterProvider;
    this.preferencesProvider = preferencesProvider;
    this.analyticsProvider = analyticsProvider;
    this.clipboardManagerProvider = clipboardManagerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.operatorTravelInfoRepositoryProvider = operatorTravelInfoRepositoryProvider;
  }

  @Override
  public UsedTicketsViewHelper get() {
    // DoubleCheck.lazy memoizes the clipboard: the first get() on the Lazy calls the provider and
    // later calls reuse that value, so each helper fetches it at most once, and not at all if it
    // never reads it. Each get() here creates a fresh Lazy, so separate helpers do not share one.
    return newInstance(fragmentProvider.get(), presenterProvider.get(), preferencesProvider.get(), analyticsProvider.get(), DoubleCheck.lazy(clipboardManagerProvider), remoteConfigProvider.get(), accountManagerProvider.get(), navigatorProvider.get(), operatorTravelInfoRepositoryProvider.get());
  }

  public static UsedTicketsViewHelper_Factory create(
      Provider<UsedTicketsFragment> fragmentProvider,
      Provider<UsedTicketsPresenter> presenterProvider,
      Provider<Preferences> preferencesProvider, Provider<SJAnalytics> analyticsProvider,
      Provider<ClipboardManager> clipboardManagerProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<AccountManager> accountManagerProvider, Provider<Navigator> navigatorProvider,
      Provider<OperatorTravelInfoRepository> operatorTravelInfoRepositoryProvider) {
    return new UsedTicketsViewHelper_Factory(fragmentProvider, presenterProvider, preferencesProvider, analyticsProvider, clipboardManagerProvider, remoteConfigProvider, accountManagerProvider, navigatorProvider, operatorTravelInfoRepositoryProvider);
  }

  // Parameter order must match the helper's constructor; the clipboard parameter is a Lazy, so a
  // caller can supply a clipboard that is resolved on demand.
  public static UsedTicketsViewHelper newInstance(UsedTicketsFragment fragment,
      UsedTicketsPresenter presenter, Preferences preferences, SJAnalytics analytics,
      Lazy<ClipboardManager> clipboardManager, RemoteConfig remoteConfig,
      AccountManager accountManager, Navigator navigator,
      OperatorTravelInfoRepository operatorTravelInfoRepository) {
    return new UsedTicketsViewHelper(fragment, presenter, preferences, analytics, clipboardManager, remoteConfig, accountManager, navigator, operatorTravelInfoRepository);
  }
}
