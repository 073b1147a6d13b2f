/*
 * Dagger factory for FirebaseAnalytics. It reads a Context and the FirebaseApp named
 * defaultFirebaseApp here from two providers, and passes both to
 * AppModule.Companion.provideFirebaseAnalytics.
 */
package se.sj.android.dagger;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_Companion_ProvideFirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final Provider<Context> contextProvider;

  private final Provider<FirebaseApp> defaultFirebaseAppProvider;

  public AppModule_Companion_ProvideFirebaseAnalyticsFactory(Provider<Context> contextProvider,
      Provider<FirebaseApp> defaultFirebaseAppProvider) {
    this.contextProvider = contextProvider;
    this.defaultFirebaseAppProvider = defaultFirebaseAppProvider;
  }

  /**
   * Both providers are read on each call, the Context first, and no result is stored.
   */
  @Override
  public FirebaseAnalytics get() {
    return provideFirebaseAnalytics(contextProvider.get(), defaultFirebaseAppProvider.get());
  }

  public static AppModule_Companion_ProvideFirebaseAnalyticsFactory create(
      Provider<Context> contextProvider, Provider<FirebaseApp> defaultFirebaseAppProvider) {
    return new AppModule_Companion_ProvideFirebaseAnalyticsFactory(contextProvider, defaultFirebaseAppProvider);
  }

  /**
   * Static so that a ready Context and FirebaseApp can be used directly. A null result makes
   * checkNotNullFromProvides throw a NullPointerException.
   */
  public static FirebaseAnalytics provideFirebaseAnalytics(Context context,
      FirebaseApp defaultFirebaseApp) {
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideFirebaseAnalytics(context, defaultFirebaseApp));
  }
}
