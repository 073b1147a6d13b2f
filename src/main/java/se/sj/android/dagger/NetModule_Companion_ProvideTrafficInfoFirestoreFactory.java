/*
 * Supplies a FirebaseFirestore obtained from NetModule.Companion.provideTrafficInfoFirestore for a
 * given FirebaseApp. Which app is used depends entirely on the FirebaseApp provider passed at
 * construction, so the code constructing this factory decides which Firebase app the Firestore is
 * bound to.
 */
package se.sj.android.dagger;

import com.google.firebase.FirebaseApp;
import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetModule_Companion_ProvideTrafficInfoFirestoreFactory implements Factory<FirebaseFirestore> {
  private final Provider<FirebaseApp> firebaseAppProvider;

  public NetModule_Companion_ProvideTrafficInfoFirestoreFactory(
      Provider<FirebaseApp> firebaseAppProvider) {
    this.firebaseAppProvider = firebaseAppProvider;
  }

  @Override
  public FirebaseFirestore get() {
    return provideTrafficInfoFirestore(firebaseAppProvider.get());
  }

  public static NetModule_Companion_ProvideTrafficInfoFirestoreFactory create(
      Provider<FirebaseApp> firebaseAppProvider) {
    return new NetModule_Companion_ProvideTrafficInfoFirestoreFactory(firebaseAppProvider);
  }

  /**
   * A null Firestore from the companion method raises NullPointerException here.
   */
  public static FirebaseFirestore provideTrafficInfoFirestore(FirebaseApp firebaseApp) {
    return Preconditions.checkNotNullFromProvides(NetModule.Companion.provideTrafficInfoFirestore(firebaseApp));
  }
}
