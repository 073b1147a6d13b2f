/*
 * Supplies FirebaseDatabase from the FirebaseApp held by runtimeFirebaseAppProvider, the same app
 * given to auth and remote config. Each get() fetches that app and asks AppModule for the
 * database, throwing if the module returns null.
 */
package se.sj.android.dagger;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.FirebaseDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFirebaseDatabaseFactory implements Factory<FirebaseDatabase> {
  private final Provider<FirebaseApp> runtimeFirebaseAppProvider;

  public AppModule_ProvideFirebaseDatabaseFactory(
      Provider<FirebaseApp> runtimeFirebaseAppProvider) {
    this.runtimeFirebaseAppProvider = runtimeFirebaseAppProvider;
  }

  @Override
  public FirebaseDatabase get() {
    // The app is read per call, so the database always comes from whatever the runtime provider
    // currently yields.
    return provideFirebaseDatabase(runtimeFirebaseAppProvider.get());
  }

  public static AppModule_ProvideFirebaseDatabaseFactory create(
      Provider<FirebaseApp> runtimeFirebaseAppProvider) {
    return new AppModule_ProvideFirebaseDatabaseFactory(runtimeFirebaseAppProvider);
  }

  public static FirebaseDatabase provideFirebaseDatabase(FirebaseApp runtimeFirebaseApp) {
    return Preconditions.checkNotNullFromProvides(AppModule.provideFirebaseDatabase(runtimeFirebaseApp));
  }
}
