/*
 * Constructs a BffFirebaseAnalyticsHandler for Dagger by taking a FirebaseAnalytics from the held
 * provider and passing it to the constructor through newInstance. A new handler is made on every
 * get(). The result has the type that BffExceptionHandler_Factory takes as its second dependency.
 */
package se.sj.android.fagus.network.api;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BffFirebaseAnalyticsHandler_Factory implements Factory<BffFirebaseAnalyticsHandler> {
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public BffFirebaseAnalyticsHandler_Factory(Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public BffFirebaseAnalyticsHandler get() {
    return newInstance(firebaseAnalyticsProvider.get());
  }

  public static BffFirebaseAnalyticsHandler_Factory create(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new BffFirebaseAnalyticsHandler_Factory(firebaseAnalyticsProvider);
  }

  // Bypasses the provider for callers that already hold a FirebaseAnalytics.
  public static BffFirebaseAnalyticsHandler newInstance(FirebaseAnalytics firebaseAnalytics) {
    return new BffFirebaseAnalyticsHandler(firebaseAnalytics);
  }
}
