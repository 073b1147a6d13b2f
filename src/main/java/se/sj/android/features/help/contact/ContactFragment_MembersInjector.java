package se.sj.android.features.help.contact;

import dagger.MembersInjector;

import javax.inject.Provider;

import se.sj.android.analytics.FirebaseAnalyticsHandler;
import se.sj.android.analytics.SJAnalytics;

/**
 * Sets presenter, Firebase analytics handler and SJ analytics on an already-built ContactFragment.
 */
public final class ContactFragment_MembersInjector implements MembersInjector<ContactFragment> {
  private final Provider<ContactPresenter> presenterProvider;

  private final Provider<FirebaseAnalyticsHandler> firebaseAnalyticsHandlerProvider;

  private final Provider<SJAnalytics> sjAnalyticsProvider;

  public ContactFragment_MembersInjector(Provider<ContactPresenter> presenterProvider,
      Provider<FirebaseAnalyticsHandler> firebaseAnalyticsHandlerProvider,
      Provider<SJAnalytics> sjAnalyticsProvider) {
    this.presenterProvider = presenterProvider;
    this.firebaseAnalyticsHandlerProvider = firebaseAnalyticsHandlerProvider;
    this.sjAnalyticsProvider = sjAnalyticsProvider;
  }

  public static MembersInjector<ContactFragment> create(
      Provider<ContactPresenter> presenterProvider,
      Provider<FirebaseAnalyticsHandler> firebaseAnalyticsHandlerProvider,
      Provider<SJAnalytics> sjAnalyticsProvider) {
    return new ContactFragment_MembersInjector(presenterProvider, firebaseAnalyticsHandlerProvider, sjAnalyticsProvider);
  }

  @Override
  public void injectMembers(ContactFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectFirebaseAnalyticsHandler(instance, firebaseAnalyticsHandlerProvider.get());
    injectSjAnalytics(instance, sjAnalyticsProvider.get());
  }

  public static void injectPresenter(ContactFragment instance, ContactPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Static so a caller can set only the Firebase handler directly.
   */
  public static void injectFirebaseAnalyticsHandler(ContactFragment instance,
      FirebaseAnalyticsHandler firebaseAnalyticsHandler) {
    instance.firebaseAnalyticsHandler = firebaseAnalyticsHandler;
  }

  public static void injectSjAnalytics(ContactFragment instance, SJAnalytics sjAnalytics) {
    instance.sjAnalytics = sjAnalytics;
  }
}
