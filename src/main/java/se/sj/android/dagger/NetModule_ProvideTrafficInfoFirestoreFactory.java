/*
 * Supplies a FirebaseFirestore that NetModule.provideTrafficInfoFirestore derives from a
 * FirebaseApp. get() resolves the FirebaseApp from its provider on each call and forwards it
 * through the static provideTrafficInfoFirestore. The factory stores nothing but that provider.
 */
package se.sj.android.dagger;

import com.google.firebase.FirebaseApp;
import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetModule_ProvideTrafficInfoFirestoreFactory implements Factory<FirebaseFirestore> {
  private final Provider<FirebaseApp> firebaseAppProvider;

  public NetModule_ProvideTrafficInfoFirestoreFactory(Provider<FirebaseApp> firebaseAppProvider) {
    this.firebaseAppProvider = firebaseAppProvider;
  }

  @Override
  public FirebaseFirestore get() {
    return provideTrafficInfoFirestore(firebaseAppProvider.get());
  }

  public static NetModule_ProvideTrafficInfoFirestoreFactory create(
      Provider<FirebaseApp> firebaseAppProvider) {
    return new NetModule_ProvideTrafficInfoFirestoreFactory(firebaseAppProvider);
  }

  public static FirebaseFirestore provideTrafficInfoFirestore(FirebaseApp firebaseApp) {
    // Throws NullPointerException when NetModule yields null.
    return Preconditions.checkNotNullFromProvides(NetModule.provideTrafficInfoFirestore(firebaseApp));
  }
}
