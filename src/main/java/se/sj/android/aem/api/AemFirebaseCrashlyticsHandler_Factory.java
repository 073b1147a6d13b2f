/*
 * Supplies AemFirebaseCrashlyticsHandler instances that wrap a FirebaseCrashlytics object. It
 * works either through a provider-backed factory or through the static newInstance when the
 * FirebaseCrashlytics is already at hand.
 */
package se.sj.android.aem.api;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AemFirebaseCrashlyticsHandler_Factory implements Factory<AemFirebaseCrashlyticsHandler> {
  private final Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider;

  public AemFirebaseCrashlyticsHandler_Factory(
      Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider) {
    this.firebaseCrashlyticsProvider = firebaseCrashlyticsProvider;
  }

  @Override
  public AemFirebaseCrashlyticsHandler get() {
    // The FirebaseCrashlytics provider is queried once per get, and the handler is constructed
    // fresh each time. No null check is applied to the provided value.
    return newInstance(firebaseCrashlyticsProvider.get());
  }

  public static AemFirebaseCrashlyticsHandler_Factory create(
      Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider) {
    return new AemFirebaseCrashlyticsHandler_Factory(firebaseCrashlyticsProvider);
  }

  public static AemFirebaseCrashlyticsHandler newInstance(
      FirebaseCrashlytics firebaseCrashlytics) {
    return new AemFirebaseCrashlyticsHandler(firebaseCrashlytics);
  }
}
