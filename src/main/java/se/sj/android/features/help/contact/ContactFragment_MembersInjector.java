/*
 * Assigns the presenter, Firebase analytics handler and SJAnalytics fields of a ContactFragment
 * that already exists. injectMembers takes one value from each provider and routes it through the
 * matching static setter, in that order. The setters also work alone when the values are already
 * at hand. Each call re-reads the providers, so a second injection overwrites all three fields.
 */
package se.sj.android.features.help.contact;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.FirebaseAnalyticsHandler;
import se.sj.android.analytics.SJAnalytics;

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

  /**
   * Each call to create builds a new injector, and it passes the three providers in the same order
   * the constructor expects.
   */
  public static MembersInjector<ContactFragment> create(
      Provider<ContactPresenter> presenterProvider,
      Provider<FirebaseAnalyticsHandler> firebaseAnalyticsHandlerProvider,
      Provider<SJAnalytics> sjAnalyticsProvider) {
    return new ContactFragment_MembersInjector(presenterProvider, firebaseAnalyticsHandlerProvider, sjAnalyticsProvider);
  }

  @Override
  public void injectMembers(ContactFragment instance) {
    // If a provider throws, injection stops at that point and the later fields keep whatever
    // values they had.
    injectPresenter(instance, presenterProvider.get());
    injectFirebaseAnalyticsHandler(instance, firebaseAnalyticsHandlerProvider.get());
    injectSjAnalytics(instance, sjAnalyticsProvider.get());
  }

  @InjectedFieldSignature("se.sj.android.features.help.contact.ContactFragment.presenter")
  public static void injectPresenter(ContactFragment instance, ContactPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("se.sj.android.features.help.contact.ContactFragment.firebaseAnalyticsHandler")
  public static void injectFirebaseAnalyticsHandler(ContactFragment instance,
      FirebaseAnalyticsHandler firebaseAnalyticsHandler) {
    instance.firebaseAnalyticsHandler = firebaseAnalyticsHandler;
  }

  @InjectedFieldSignature("se.sj.android.features.help.contact.ContactFragment.sjAnalytics")
  public static void injectSjAnalytics(ContactFragment instance, SJAnalytics sjAnalytics) {
    instance.sjAnalytics = sjAnalytics;
  }
}
