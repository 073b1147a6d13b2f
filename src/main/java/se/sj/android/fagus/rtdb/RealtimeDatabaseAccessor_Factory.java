/*
 * Builds RealtimeDatabaseAccessor instances for dependency injection. create wraps a FirebaseAuth
 * provider and a FirebaseDatabase provider, and each get call asks both providers for a value and
 * hands the pair to newInstance, which calls the accessor's constructor.
 */
package se.sj.android.fagus.rtdb;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RealtimeDatabaseAccessor_Factory implements Factory<RealtimeDatabaseAccessor> {
  private final Provider<FirebaseAuth> firebaseAuthProvider;

  private final Provider<FirebaseDatabase> databaseProvider;

  public RealtimeDatabaseAccessor_Factory(Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<FirebaseDatabase> databaseProvider) {
    this.firebaseAuthProvider = firebaseAuthProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RealtimeDatabaseAccessor get() {
    return newInstance(firebaseAuthProvider.get(), databaseProvider.get());
  }

  public static RealtimeDatabaseAccessor_Factory create(Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<FirebaseDatabase> databaseProvider) {
    return new RealtimeDatabaseAccessor_Factory(firebaseAuthProvider, databaseProvider);
  }

  public static RealtimeDatabaseAccessor newInstance(FirebaseAuth firebaseAuth,
      FirebaseDatabase database) {
    return new RealtimeDatabaseAccessor(firebaseAuth, database);
  }
}
