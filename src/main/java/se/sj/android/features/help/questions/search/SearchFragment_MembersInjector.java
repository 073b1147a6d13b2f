/*
 * Injects the presenter and the two analytics objects into a SearchFragment that already exists,
 * through Dagger's MembersInjector contract. create stores one Provider per field. injectMembers
 * later resolves each Provider and passes the value to a static setter that writes the field
 * directly, so the fields cannot be made private without breaking this class.
 */
package se.sj.android.features.help.questions.search;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.FirebaseAnalyticsHandler;
import se.sj.android.analytics.SJAnalytics;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final Provider<SearchPresenter> presenterProvider;

  private final Provider<FirebaseAnalyticsHandler> firebaseAnalyticsHandlerProvider;

  private final Provider<SJAnalytics> sjAnalyticsProvider;

  public SearchFragment_MembersInjector(Provider<SearchPresenter> presenterProvider,
      Provider<FirebaseAnalyticsHandler> firebaseAnalyticsHandlerProvider,
      Provider<SJAnalytics> sjAnalyticsProvider) {
    this.presenterProvider = presenterProvider;
    this.firebaseAnalyticsHandlerProvider = firebaseAnalyticsHandlerProvider;
    this.sjAnalyticsProvider = sjAnalyticsProvider;
  }

  public static MembersInjector<SearchFragment> create(Provider<SearchPresenter> presenterProvider,
      Provider<FirebaseAnalyticsHandler> firebaseAnalyticsHandlerProvider,
      Provider<SJAnalytics> sjAnalyticsProvider) {
    return new SearchFragment_MembersInjector(presenterProvider, firebaseAnalyticsHandlerProvider, sjAnalyticsProvider);
  }

  /**
   * Providers are resolved again on every call. Fields are set in the order presenter, Firebase
   * handler, SJ analytics, and earlier values are overwritten. A null fragment throws a
   * NullPointerException when the first field is assigned.
   */
  @Override
  public void injectMembers(SearchFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectFirebaseAnalyticsHandler(instance, firebaseAnalyticsHandlerProvider.get());
    injectSjAnalytics(instance, sjAnalyticsProvider.get());
  }

  /**
   * The field name in this annotation is a plain string outside the compiler's checks. Renaming
   * SearchFragment.presenter, or either analytics field below, means updating the matching string.
   */
  @InjectedFieldSignature("se.sj.android.features.help.questions.search.SearchFragment.presenter")
  public static void injectPresenter(SearchFragment instance, SearchPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("se.sj.android.features.help.questions.search.SearchFragment.firebaseAnalyticsHandler")
  public static void injectFirebaseAnalyticsHandler(SearchFragment instance,
      FirebaseAnalyticsHandler firebaseAnalyticsHandler) {
    instance.firebaseAnalyticsHandler = firebaseAnalyticsHandler;
  }

  @InjectedFieldSignature("se.sj.android.features.help.questions.search.SearchFragment.sjAnalytics")
  public static void injectSjAnalytics(SearchFragment instance, SJAnalytics sjAnalytics) {
    instance.sjAnalytics = sjAnalytics;
  }
}
