/*
 * Supplies FirebaseAuth from the FirebaseApp held by runtimeFirebaseAppProvider, not the default
 * app used by analytics and messaging. Each get() fetches that app and asks AppModule for the auth
 * instance, throwing if the module returns null.
 */
package se.sj.android.dagger;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFirebaseAuthFactory implements Factory<FirebaseAuth> {
  private final Provider<FirebaseApp> runtimeFirebaseAppProvider;

  public AppModule_ProvideFirebaseAuthFactory(Provider<FirebaseApp> runtimeFirebaseAppProvider) {
    this.runtimeFirebaseAppProvider = runtimeFirebaseAppProvider;
  }

  @Override
  public FirebaseAuth get() {
    // Switching this provider to the default app would tie auth to a different FirebaseApp than
    // database and remote config.
    return provideFirebaseAuth(runtimeFirebaseAppProvider.get());
  }

  public static AppModule_ProvideFirebaseAuthFactory create(
      Provider<FirebaseApp> runtimeFirebaseAppProvider) {
    return new AppModule_ProvideFirebaseAuthFactory(runtimeFirebaseAppProvider);
  }

  public static FirebaseAuth provideFirebaseAuth(FirebaseApp runtimeFirebaseApp) {
    return Preconditions.checkNotNullFromProvides(AppModule.provideFirebaseAuth(runtimeFirebaseApp));
  }
}
