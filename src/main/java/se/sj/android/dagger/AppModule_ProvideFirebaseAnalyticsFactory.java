/*
 * Supplies FirebaseAnalytics built by AppModule from a Context and the FirebaseApp held by
 * defaultFirebaseAppProvider. Messaging also takes that default app, while auth, database and
 * remote config take the FirebaseApp from runtimeFirebaseAppProvider, so two FirebaseApp bindings
 * coexist and must not be swapped.
 */
package se.sj.android.dagger;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final Provider<Context> contextProvider;

  private final Provider<FirebaseApp> defaultFirebaseAppProvider;

  public AppModule_ProvideFirebaseAnalyticsFactory(Provider<Context> contextProvider,
      Provider<FirebaseApp> defaultFirebaseAppProvider) {
    this.contextProvider = contextProvider;
    this.defaultFirebaseAppProvider = defaultFirebaseAppProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    // Both providers are queried on every get(), the context first, then the app.
    return provideFirebaseAnalytics(contextProvider.get(), defaultFirebaseAppProvider.get());
  }

  public static AppModule_ProvideFirebaseAnalyticsFactory create(Provider<Context> contextProvider,
      Provider<FirebaseApp> defaultFirebaseAppProvider) {
    return new AppModule_ProvideFirebaseAnalyticsFactory(contextProvider, defaultFirebaseAppProvider);
  }

  public static FirebaseAnalytics provideFirebaseAnalytics(Context context,
      FirebaseApp defaultFirebaseApp) {
    // A null from the module method throws here rather than being handed to consumers.
    return Preconditions.checkNotNullFromProvides(AppModule.provideFirebaseAnalytics(context, defaultFirebaseApp));
  }
}
