/*
 * Builds the view helper of the payment success fragment from nine providers. get pulls a current
 * value from eight of them and passes everything to newInstance, which calls the ViewHelper
 * constructor directly. The clipboard manager is the one dependency that is not fetched at once:
 * it is wrapped in a Lazy and obtained only when the helper first asks for it. The constructor and
 * create just store the providers, so nothing is resolved until get is called, and each call to
 * get builds a new helper.
 */
package se.sj.android.purchase.journey.book;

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

public final class PaymentSuccessFragment_ViewHelper_Factory
    implements Factory<PaymentSuccessFragment.ViewHelper> {
  private final Provider<PaymentSuccessFragment> fragmentProvider;

  /**
   * The wildcard accepts a tickets presenter of any type parameter.
   */
  private final Provider<TicketsPresenter<?>> presenterProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<SJAnalytics> analyticsProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<ClipboardManager> clipboardManagerProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<OperatorTravelInfoRepository> operatorTravelInfoRepositoryProvider;

  public PaymentSuccessFragment_ViewHelper_Factory(
      Provider<PaymentSuccessFragment> fragmentProvider,
      Provider<TicketsPresenter<?>> presenterProvider,
      Provider<Preferences> preferencesProvider,
      Provider<SJAnalytics> analyticsProvider,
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

  /**
   * Each call builds a new helper and calls get on every provider except the clipboard one, whose
   * lookup is deferred.
   */
  @Override
  public PaymentSuccessFragment.ViewHelper get() {
    return newInstance(
        fragmentProvider.get(),
        presenterProvider.get(),
        preferencesProvider.get(),
        analyticsProvider.get(),
        remoteConfigProvider.get(),
        DoubleCheck.lazy(clipboardManagerProvider),
        accountManagerProvider.get(),
        navigatorProvider.get(),
        operatorTravelInfoRepositoryProvider.get());
  }

  /**
   * Static form of the constructor; it only stores the providers.
   */
  public static PaymentSuccessFragment_ViewHelper_Factory create(
      Provider<PaymentSuccessFragment> fragmentProvider,
      Provider<TicketsPresenter<?>> presenterProvider,
      Provider<Preferences> preferencesProvider,
      Provider<SJAnalytics> analyticsProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<ClipboardManager> clipboardManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<OperatorTravelInfoRepository> operatorTravelInfoRepositoryProvider) {
    return new PaymentSuccessFragment_ViewHelper_Factory(
        fragmentProvider,
        presenterProvider,
        preferencesProvider,
        analyticsProvider,
        remoteConfigProvider,
        clipboardManagerProvider,
        accountManagerProvider,
        navigatorProvider,
        operatorTravelInfoRepositoryProvider);
  }

  /**
   * Lets callers build a helper from values they have already resolved, bypassing the providers;
   * the arguments follow the ViewHelper constructor order one to one.
   */
  public static PaymentSuccessFragment.ViewHelper newInstance(PaymentSuccessFragment fragment,
      TicketsPresenter<?> presenter, Preferences prefs, SJAnalytics analytics,
      RemoteConfig remoteConfig, Lazy<ClipboardManager> clipboardManagerLazy,
      AccountManager accountManager, Navigator navigator,
      OperatorTravelInfoRepository operatorTravelInfoRepository) {
    return new PaymentSuccessFragment.ViewHelper(fragment, presenter, prefs, analytics, remoteConfig, clipboardManagerLazy, accountManager, navigator, operatorTravelInfoRepository);
  }
}
