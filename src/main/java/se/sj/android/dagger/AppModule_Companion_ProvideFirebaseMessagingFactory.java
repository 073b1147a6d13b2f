/*
 * Dagger factory that gets FirebaseMessaging for the FirebaseApp from defaultFirebaseAppProvider,
 * through AppModule.Companion.provideFirebaseMessaging.
 */
package se.sj.android.dagger;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_Companion_ProvideFirebaseMessagingFactory implements Factory<FirebaseMessaging> {
  /**
   * Takes a provider named for the default app, as the analytics factory does, while the auth and
   * database factories take one named for the runtime app.
   */
  private final Provider<FirebaseApp> defaultFirebaseAppProvider;

  public AppModule_Companion_ProvideFirebaseMessagingFactory(
      Provider<FirebaseApp> defaultFirebaseAppProvider) {
    this.defaultFirebaseAppProvider = defaultFirebaseAppProvider;
  }

  /**
   * Reads the provider and calls the companion method each time; no result is kept.
   */
  @Override
  public FirebaseMessaging get() {
    return provideFirebaseMessaging(defaultFirebaseAppProvider.get());
  }

  public static AppModule_Companion_ProvideFirebaseMessagingFactory create(
      Provider<FirebaseApp> defaultFirebaseAppProvider) {
    return new AppModule_Companion_ProvideFirebaseMessagingFactory(defaultFirebaseAppProvider);
  }

  /**
   * Rejects a null result with a NullPointerException via checkNotNullFromProvides.
   */
  public static FirebaseMessaging provideFirebaseMessaging(FirebaseApp defaultFirebaseApp) {
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideFirebaseMessaging(defaultFirebaseApp));
  }
}
