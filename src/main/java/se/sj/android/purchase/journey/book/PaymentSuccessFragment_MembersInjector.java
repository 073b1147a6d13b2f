/*
 * Fills the injected fields of a payment success fragment. The constructor, or create, stores four
 * providers, and injectMembers asks each one for a value and assigns it to the fragment's view
 * helper, presenter, analytics and navigator fields in that order. The static inject methods each
 * do a single assignment and can also be called on their own. Every call to injectMembers calls
 * get on all four providers again, so whether the fragment receives shared or fresh objects
 * depends on how those providers are scoped.
 */
package se.sj.android.purchase.journey.book;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;
import se.sj.android.core.Navigator;

public final class PaymentSuccessFragment_MembersInjector
    implements MembersInjector<PaymentSuccessFragment> {
  private final Provider<PaymentSuccessFragment.ViewHelper> viewHelperProvider;

  private final Provider<PaymentSuccessPresenter> presenterProvider;

  private final Provider<SJAnalytics> analyticsProvider;

  private final Provider<Navigator> navigatorProvider;

  public PaymentSuccessFragment_MembersInjector(
      Provider<PaymentSuccessFragment.ViewHelper> viewHelperProvider,
      Provider<PaymentSuccessPresenter> presenterProvider,
      Provider<SJAnalytics> analyticsProvider,
      Provider<Navigator> navigatorProvider) {
    this.viewHelperProvider = viewHelperProvider;
    this.presenterProvider = presenterProvider;
    this.analyticsProvider = analyticsProvider;
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Does no work beyond storing the providers; nothing is resolved until injectMembers runs.
   */
  public static MembersInjector<PaymentSuccessFragment> create(
      Provider<PaymentSuccessFragment.ViewHelper> viewHelperProvider,
      Provider<PaymentSuccessPresenter> presenterProvider,
      Provider<SJAnalytics> analyticsProvider,
      Provider<Navigator> navigatorProvider) {
    return new PaymentSuccessFragment_MembersInjector(
        viewHelperProvider, presenterProvider, analyticsProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(PaymentSuccessFragment instance) {
    // Assignments happen one after another, so if a provider throws, the fields after it stay
    // unset.
    injectViewHelper(instance, viewHelperProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  /**
   * The annotation names the fully qualified field that this method writes.
   */
  @InjectedFieldSignature("se.sj.android.purchase.journey.book.PaymentSuccessFragment.viewHelper")
  public static void injectViewHelper(
      PaymentSuccessFragment instance, PaymentSuccessFragment.ViewHelper viewHelper) {
    instance.viewHelper = viewHelper;
  }

  @InjectedFieldSignature("se.sj.android.purchase.journey.book.PaymentSuccessFragment.presenter")
  public static void injectPresenter(
      PaymentSuccessFragment instance, PaymentSuccessPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("se.sj.android.purchase.journey.book.PaymentSuccessFragment.analytics")
  public static void injectAnalytics(PaymentSuccessFragment instance, SJAnalytics analytics) {
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("se.sj.android.purchase.journey.book.PaymentSuccessFragment.navigator")
  public static void injectNavigator(PaymentSuccessFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
