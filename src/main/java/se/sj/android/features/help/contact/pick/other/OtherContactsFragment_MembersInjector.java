/*
 * Sets the presenter and analytics fields of an OtherContactsFragment from Dagger providers.
 * create stores the two providers in a new injector; injectMembers fetches a value from each and
 * passes it to the static inject methods, which assign the fields directly. Those static methods
 * may also be used alone to set one field.
 */
package se.sj.android.features.help.contact.pick.other;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;

public final class OtherContactsFragment_MembersInjector implements MembersInjector<OtherContactsFragment> {
  private final Provider<OtherContactsPresenter> presenterProvider;

  private final Provider<SJAnalytics> sjAnalyticsProvider;

  public OtherContactsFragment_MembersInjector(Provider<OtherContactsPresenter> presenterProvider,
      Provider<SJAnalytics> sjAnalyticsProvider) {
    this.presenterProvider = presenterProvider;
    this.sjAnalyticsProvider = sjAnalyticsProvider;
  }

  public static MembersInjector<OtherContactsFragment> create(
      Provider<OtherContactsPresenter> presenterProvider, Provider<SJAnalytics> sjAnalyticsProvider) {
    return new OtherContactsFragment_MembersInjector(presenterProvider, sjAnalyticsProvider);
  }

  @Override
  public void injectMembers(OtherContactsFragment instance) {
    // The presenter is assigned before analytics; if the presenter provider throws, neither field
    // is set by this call.
    injectPresenter(instance, presenterProvider.get());
    injectSjAnalytics(instance, sjAnalyticsProvider.get());
  }

  /**
   * The annotation names the fragment field that this method writes.
   */
  @InjectedFieldSignature("se.sj.android.features.help.contact.pick.other.OtherContactsFragment.presenter")
  public static void injectPresenter(OtherContactsFragment instance,
      OtherContactsPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("se.sj.android.features.help.contact.pick.other.OtherContactsFragment.sjAnalytics")
  public static void injectSjAnalytics(OtherContactsFragment instance, SJAnalytics sjAnalytics) {
    instance.sjAnalytics = sjAnalytics;
  }
}
