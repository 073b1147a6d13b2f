/*
 * Supplies FirebaseMessaging from the FirebaseApp held by defaultFirebaseAppProvider, the same app
 * given to analytics, unlike auth, database and remote config, which take the runtime app. Each
 * get() fetches the app and asks AppModule for the messaging instance, throwing if it returns
 * null.
 */
package se.sj.android.dagger;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFirebaseMessagingFactory implements Factory<FirebaseMessaging> {
  private final Provider<FirebaseApp> defaultFirebaseAppProvider;

  public AppModule_ProvideFirebaseMessagingFactory(
      Provider<FirebaseApp> defaultFirebaseAppProvider) {
    this.defaultFirebaseAppProvider = defaultFirebaseAppProvider;
  }

  @Override
  public FirebaseMessaging get() {
    // Swapping this provider for the runtime app would change which FirebaseApp messaging is bound
    // to.
    return provideFirebaseMessaging(defaultFirebaseAppProvider.get());
  }

  public static AppModule_ProvideFirebaseMessagingFactory create(
      Provider<FirebaseApp> defaultFirebaseAppProvider) {
    return new AppModule_ProvideFirebaseMessagingFactory(defaultFirebaseAppProvider);
  }

  public static FirebaseMessaging provideFirebaseMessaging(FirebaseApp defaultFirebaseApp) {
    return Preconditions.checkNotNullFromProvides(AppModule.provideFirebaseMessaging(defaultFirebaseApp));
  }
}
