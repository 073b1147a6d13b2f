/*
 * Sets the presenter and analytics fields of an AnswerFragment that already exists, using two
 * Dagger providers. injectMembers asks each provider for a value on every call and hands it to the
 * matching static setter, presenter first and then analytics. The static setters can also be
 * called directly with values already at hand. The fragment is never constructed here, only its
 * fields are assigned.
 */
package se.sj.android.features.help.answer;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;

public final class AnswerFragment_MembersInjector implements MembersInjector<AnswerFragment> {
  private final Provider<AnswerPresenter> presenterProvider;

  private final Provider<SJAnalytics> sjAnalyticsProvider;

  public AnswerFragment_MembersInjector(Provider<AnswerPresenter> presenterProvider,
      Provider<SJAnalytics> sjAnalyticsProvider) {
    this.presenterProvider = presenterProvider;
    this.sjAnalyticsProvider = sjAnalyticsProvider;
  }

  public static MembersInjector<AnswerFragment> create(
      Provider<AnswerPresenter> presenterProvider, Provider<SJAnalytics> sjAnalyticsProvider) {
    return new AnswerFragment_MembersInjector(presenterProvider, sjAnalyticsProvider);
  }

  @Override
  public void injectMembers(AnswerFragment instance) {
    // Each get() may return a new or a shared instance, depending on how the provider is bound.
    injectPresenter(instance, presenterProvider.get());
    injectSjAnalytics(instance, sjAnalyticsProvider.get());
  }

  @InjectedFieldSignature("se.sj.android.features.help.answer.AnswerFragment.presenter")
  public static void injectPresenter(AnswerFragment instance, AnswerPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("se.sj.android.features.help.answer.AnswerFragment.sjAnalytics")
  public static void injectSjAnalytics(AnswerFragment instance, SJAnalytics sjAnalytics) {
    instance.sjAnalytics = sjAnalytics;
  }
}
