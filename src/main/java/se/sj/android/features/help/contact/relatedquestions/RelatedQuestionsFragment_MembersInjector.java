/*
 * Fills the three injectable fields of a RelatedQuestionsFragment: its presenter, a Firebase
 * analytics handler and SJAnalytics. A graph obtains the injector through create, which keeps the
 * three providers; injectMembers then pulls one value from each and passes it to the matching
 * static inject method, which writes the field directly. The static methods also let a single
 * field be set without a whole injector.
 */
package se.sj.android.features.help.contact.relatedquestions;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.FirebaseAnalyticsHandler;
import se.sj.android.analytics.SJAnalytics;

public final class RelatedQuestionsFragment_MembersInjector implements MembersInjector<RelatedQuestionsFragment> {
  /**
   * Each provider is resolved only when injectMembers runs, not when the injector is built.
   */
  private final Provider<RelatedQuestionsPresenter> presenterProvider;

  private final Provider<FirebaseAnalyticsHandler> firebaseAnalyticsHandlerProvider;

  private final Provider<SJAnalytics> sjAnalyticsProvider;

  public RelatedQuestionsFragment_MembersInjector(
      Provider<RelatedQuestionsPresenter> presenterProvider,
      Provider<FirebaseAnalyticsHandler> firebaseAnalyticsHandlerProvider,
      Provider<SJAnalytics> sjAnalyticsProvider) {
    this.presenterProvider = presenterProvider;
    this.firebaseAnalyticsHandlerProvider = firebaseAnalyticsHandlerProvider;
    this.sjAnalyticsProvider = sjAnalyticsProvider;
  }

  public static MembersInjector<RelatedQuestionsFragment> create(
      Provider<RelatedQuestionsPresenter> presenterProvider,
      Provider<FirebaseAnalyticsHandler> firebaseAnalyticsHandlerProvider,
      Provider<SJAnalytics> sjAnalyticsProvider) {
    return new RelatedQuestionsFragment_MembersInjector(presenterProvider, firebaseAnalyticsHandlerProvider, sjAnalyticsProvider);
  }

  @Override
  public void injectMembers(RelatedQuestionsFragment instance) {
    // Order is presenter, Firebase handler, then SJAnalytics; if a provider throws, the fields
    // after it stay unset for this call.
    injectPresenter(instance, presenterProvider.get());
    injectFirebaseAnalyticsHandler(instance, firebaseAnalyticsHandlerProvider.get());
    injectSjAnalytics(instance, sjAnalyticsProvider.get());
  }

  @InjectedFieldSignature("se.sj.android.features.help.contact.relatedquestions.RelatedQuestionsFragment.presenter")
  public static void injectPresenter(RelatedQuestionsFragment instance,
      RelatedQuestionsPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * The annotation names the fragment field this method assigns; that field cannot be private,
   * since it is set here by plain assignment from another class.
   */
  @InjectedFieldSignature("se.sj.android.features.help.contact.relatedquestions.RelatedQuestionsFragment.firebaseAnalyticsHandler")
  public static void injectFirebaseAnalyticsHandler(RelatedQuestionsFragment instance,
      FirebaseAnalyticsHandler firebaseAnalyticsHandler) {
    instance.firebaseAnalyticsHandler = firebaseAnalyticsHandler;
  }

  @InjectedFieldSignature("se.sj.android.features.help.contact.relatedquestions.RelatedQuestionsFragment.sjAnalytics")
  public static void injectSjAnalytics(RelatedQuestionsFragment instance, SJAnalytics sjAnalytics) {
    instance.sjAnalytics = sjAnalytics;
  }
}
