/*
 * Dagger factory that gets FirebaseAuth for the FirebaseApp from runtimeFirebaseAppProvider, via
 * AppModule.Companion.provideFirebaseAuth.
 */
package se.sj.android.dagger;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_Companion_ProvideFirebaseAuthFactory implements Factory<FirebaseAuth> {
  /**
   * Supplies the app that this class calls the runtime one. The analytics and messaging factories
   * take a provider named for the default app instead, and the component decides which binding
   * fills each.
   */
  private final Provider<FirebaseApp> runtimeFirebaseAppProvider;

  public AppModule_Companion_ProvideFirebaseAuthFactory(
      Provider<FirebaseApp> runtimeFirebaseAppProvider) {
    this.runtimeFirebaseAppProvider = runtimeFirebaseAppProvider;
  }

  @Override
  public FirebaseAuth get() {
    return provideFirebaseAuth(runtimeFirebaseAppProvider.get());
  }

  public static AppModule_Companion_ProvideFirebaseAuthFactory create(
      Provider<FirebaseApp> runtimeFirebaseAppProvider) {
    return new AppModule_Companion_ProvideFirebaseAuthFactory(runtimeFirebaseAppProvider);
  }

  /**
   * A null FirebaseAuth makes checkNotNullFromProvides throw a NullPointerException.
   */
  public static FirebaseAuth provideFirebaseAuth(FirebaseApp runtimeFirebaseApp) {
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideFirebaseAuth(runtimeFirebaseApp));
  }
}
