/*
 * Dagger factory that gets a FirebaseDatabase for the FirebaseApp from runtimeFirebaseAppProvider,
 * through AppModule.Companion.provideFirebaseDatabase.
 */
package se.sj.android.dagger;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.FirebaseDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_Companion_ProvideFirebaseDatabaseFactory implements Factory<FirebaseDatabase> {
  private final Provider<FirebaseApp> runtimeFirebaseAppProvider;

  public AppModule_Companion_ProvideFirebaseDatabaseFactory(
      Provider<FirebaseApp> runtimeFirebaseAppProvider) {
    this.runtimeFirebaseAppProvider = runtimeFirebaseAppProvider;
  }

  /**
   * Reads the app provider and calls the companion method on every call; nothing is cached here.
   */
  @Override
  public FirebaseDatabase get() {
    return provideFirebaseDatabase(runtimeFirebaseAppProvider.get());
  }

  /**
   * Makes a new factory on each call and stores the provider without reading it until get runs.
   */
  public static AppModule_Companion_ProvideFirebaseDatabaseFactory create(
      Provider<FirebaseApp> runtimeFirebaseAppProvider) {
    return new AppModule_Companion_ProvideFirebaseDatabaseFactory(runtimeFirebaseAppProvider);
  }

  /**
   * A null database becomes a NullPointerException in checkNotNullFromProvides.
   */
  public static FirebaseDatabase provideFirebaseDatabase(FirebaseApp runtimeFirebaseApp) {
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideFirebaseDatabase(runtimeFirebaseApp));
  }
}
