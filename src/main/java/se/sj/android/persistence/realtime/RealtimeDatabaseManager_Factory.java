/*
 * Builds RealtimeDatabaseManager instances for Dagger from three providers. The FirebaseAuth and
 * FirebaseDatabase providers are handed over as Lazy wrappers, so those objects are not fetched
 * until the manager first asks for them. Moshi is fetched at once. create() builds the factory,
 * and newInstance() is the plain constructor call that get() goes through.
 */
package se.sj.android.persistence.realtime;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.squareup.moshi.Moshi;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RealtimeDatabaseManager_Factory implements Factory<RealtimeDatabaseManager> {
  private final Provider<FirebaseAuth> firebaseAuthProvider;

  private final Provider<FirebaseDatabase> databaseProvider;

  private final Provider<Moshi> moshiProvider;

  public RealtimeDatabaseManager_Factory(Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<FirebaseDatabase> databaseProvider, Provider<Moshi> moshiProvider) {
    this.firebaseAuthProvider = firebaseAuthProvider;
    this.databaseProvider = databaseProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public RealtimeDatabaseManager get() {
    // Each get() makes new DoubleCheck wrappers, so the fetched auth and database objects are
    // cached per manager instance rather than across managers.
    return newInstance(DoubleCheck.lazy(firebaseAuthProvider), DoubleCheck.lazy(databaseProvider), moshiProvider.get());
  }

  public static RealtimeDatabaseManager_Factory create(
      Provider<FirebaseAuth> firebaseAuthProvider, Provider<FirebaseDatabase> databaseProvider,
      Provider<Moshi> moshiProvider) {
    return new RealtimeDatabaseManager_Factory(firebaseAuthProvider, databaseProvider, moshiProvider);
  }

  /**
   * The Lazy arguments pass straight into the manager, which decides when to call get() on them.
   */
  public static RealtimeDatabaseManager newInstance(Lazy<FirebaseAuth> firebaseAuthProvider,
      Lazy<FirebaseDatabase> databaseProvider, Moshi moshi) {
    return new RealtimeDatabaseManager(firebaseAuthProvider, databaseProvider, moshi);
  }
}
