/*
 * Builds TicketsListViewHelper objects from nine providers. get pulls eight values eagerly, wraps
 * the clipboard manager provider in DoubleCheck.lazy, and hands all nine to newInstance, which
 * runs the constructor. Nothing is cached between calls, so each get yields a new helper with a
 * new Lazy.
 */
package se.sj.android.ticket.list;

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
import se.sj.android.ticket.mvp.TicketsPresenter;

public final class TicketsListViewHelper_Factory implements Factory<TicketsListViewHelper> {
  private final Provider<TicketsListFragment> fragmentProvider;

  /**
   * The wildcard accepts a presenter of any type argument; DaggerTicketsListComponent supplies a
   * TicketsListPresenterImpl.
   */
  private final Provider<TicketsPresenter<?>> presenterProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<SJAnalytics> analyticsProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  /**
   * Stored as a Provider but delivered as a Lazy: the helper's first get on it calls this provider
   * once and later gets return that value. A Lazy that is never read never calls it.
   */
  private final Provider<ClipboardManager> clipboardManagerProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<OperatorTravelInfoRepository> operatorTravelInfoRepositoryProvider;

  /**
   * Providers are only stored here; none is called until get.
   */
  public TicketsListViewHelper_Factory(Provider<TicketsListFragment> fragmentProvider,
      Provider<TicketsPresenter<?>> presenterProvider,
      Provider<Preferences> preferencesProvider, Provider<SJAnalytics> analyticsProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<ClipboardManager> clipboardManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<OperatorTravelInfoRepository> operatorTravelInfoRepositoryProvider) {
    this.fragmentProvider = fragmentProvider;
    this.presenterProvider = presenterProvider;
    this.preferencesProvider = preferencesProvider;
    this.analyticsProvider = analyticsProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.clipboardManagerProvider = clipboardManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.operatorTravelInfoRepositoryProvider = operatorTravelInfoRepositoryProvider;
  }

  @Override
  public TicketsListViewHelper get() {
    // Argument order must match the TicketsListViewHelper constructor and is the same order
    // DaggerTicketsListComponent uses in its case 0. Providers run left to right, and the
    // clipboard manager is not resolved at this point.
    return newInstance(fragmentProvider.get(), presenterProvider.get(), preferencesProvider.get(), analyticsProvider.get(), remoteConfigProvider.get(), DoubleCheck.lazy(clipboardManagerProvider), accountManagerProvider.get(), navigatorProvider.get(), operatorTravelInfoRepositoryProvider.get());
  }

  public static TicketsListViewHelper_Factory create(
      Provider<TicketsListFragment> fragmentProvider,
      Provider<TicketsPresenter<?>> presenterProvider,
      Provider<Preferences> preferencesProvider, Provider<SJAnalytics> analyticsProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<ClipboardManager> clipboardManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<OperatorTravelInfoRepository> operatorTravelInfoRepositoryProvider) {
    return new TicketsListViewHelper_Factory(fragmentProvider, presenterProvider, preferencesProvider, analyticsProvider, remoteConfigProvider, clipboardManagerProvider, accountManagerProvider, navigatorProvider, operatorTravelInfoRepositoryProvider);
  }

  /**
   * Takes the Lazy ready-made, so a caller holding the values chooses its own laziness for the
   * clipboard manager; DaggerTicketsListComponent calls the constructor directly instead.
   */
  public static TicketsListViewHelper newInstance(TicketsListFragment fragment,
      TicketsPresenter<?> presenter, Preferences preferences, SJAnalytics analytics,
      RemoteConfig remoteConfig, Lazy<ClipboardManager> clipboardManager,
      AccountManager accountManager, Navigator navigator,
      OperatorTravelInfoRepository operatorTravelInfoRepository) {
    return new TicketsListViewHelper(fragment, presenter, preferences, analytics, remoteConfig, clipboardManager, accountManager, navigator, operatorTravelInfoRepository);
  }
}
