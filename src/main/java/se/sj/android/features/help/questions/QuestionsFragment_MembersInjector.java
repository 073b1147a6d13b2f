/*
 * Sets the presenter and two analytics fields on a QuestionsFragment that already exists,
 * following Dagger's MembersInjector contract. An injector made by create keeps one Provider per
 * field. injectMembers pulls a value from each Provider and hands it to the matching static
 * setter, which assigns the fragment field directly, so those fields must stay visible within this
 * package.
 */
package se.sj.android.features.help.questions;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.FirebaseAnalyticsHandler;
import se.sj.android.analytics.SJAnalytics;

public final class QuestionsFragment_MembersInjector implements MembersInjector<QuestionsFragment> {
  private final Provider<QuestionsPresenter> presenterProvider;

  private final Provider<FirebaseAnalyticsHandler> firebaseAnalyticsHandlerProvider;

  private final Provider<SJAnalytics> sjAnalyticsProvider;

  public QuestionsFragment_MembersInjector(Provider<QuestionsPresenter> presenterProvider,
      Provider<FirebaseAnalyticsHandler> firebaseAnalyticsHandlerProvider,
      Provider<SJAnalytics> sjAnalyticsProvider) {
    this.presenterProvider = presenterProvider;
    this.firebaseAnalyticsHandlerProvider = firebaseAnalyticsHandlerProvider;
    this.sjAnalyticsProvider = sjAnalyticsProvider;
  }

  public static MembersInjector<QuestionsFragment> create(Provider<QuestionsPresenter> presenterProvider,
      Provider<FirebaseAnalyticsHandler> firebaseAnalyticsHandlerProvider,
      Provider<SJAnalytics> sjAnalyticsProvider) {
    return new QuestionsFragment_MembersInjector(presenterProvider, firebaseAnalyticsHandlerProvider, sjAnalyticsProvider);
  }

  /**
   * Values are fetched fresh on each call and written in the order presenter, Firebase handler, SJ
   * analytics, replacing whatever the fields held. A null instance fails with a
   * NullPointerException at the first assignment.
   */
  @Override
  public void injectMembers(QuestionsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectFirebaseAnalyticsHandler(instance, firebaseAnalyticsHandlerProvider.get());
    injectSjAnalytics(instance, sjAnalyticsProvider.get());
  }

  /**
   * The annotation string names the target field and is not checked by the compiler. It has to
   * follow any rename of QuestionsFragment.presenter, and the same holds for the two setters
   * below.
   */
  @InjectedFieldSignature("se.sj.android.features.help.questions.QuestionsFragment.presenter")
  public static void injectPresenter(QuestionsFragment instance, QuestionsPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("se.sj.android.features.help.questions.QuestionsFragment.firebaseAnalyticsHandler")
  public static void injectFirebaseAnalyticsHandler(QuestionsFragment instance,
      FirebaseAnalyticsHandler firebaseAnalyticsHandler) {
    instance.firebaseAnalyticsHandler = firebaseAnalyticsHandler;
  }

  @InjectedFieldSignature("se.sj.android.features.help.questions.QuestionsFragment.sjAnalytics")
  public static void injectSjAnalytics(QuestionsFragment instance, SJAnalytics sjAnalytics) {
    instance.sjAnalytics = sjAnalytics;
  }
}
