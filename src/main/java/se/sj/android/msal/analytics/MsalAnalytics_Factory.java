/*
 * Supplies MsalAnalytics objects to Dagger. get() takes a FirebaseAnalytics from the stored
 * provider and passes it to newInstance, which builds a new MsalAnalytics on every call, so
 * nothing is cached here. create() and the constructor only wrap the provider.
 */
package se.sj.android.msal.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MsalAnalytics_Factory implements Factory<MsalAnalytics> {
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public MsalAnalytics_Factory(Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public MsalAnalytics get() {
    return newInstance(firebaseAnalyticsProvider.get());
  }

  public static MsalAnalytics_Factory create(Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new MsalAnalytics_Factory(firebaseAnalyticsProvider);
  }

  public static MsalAnalytics newInstance(FirebaseAnalytics firebaseAnalytics) {
    return new MsalAnalytics(firebaseAnalytics);
  }
}
