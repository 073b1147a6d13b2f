/*
 * Dagger factory that produces a Database from a SupportSQLiteOpenHelper and a Moshi instance by
 * delegating to PersistenceModule. Each get call asks both providers again and calls the module
 * method anew. Any reuse of the Database therefore has to come from scoping around this factory.
 */
package se.sj.android.persistence;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersistenceModule_ProvideDatabase$persistence_releaseFactory implements Factory<Database> {
  private final Provider<SupportSQLiteOpenHelper> helperProvider;

  private final Provider<Moshi> moshiProvider;

  public PersistenceModule_ProvideDatabase$persistence_releaseFactory(
      Provider<SupportSQLiteOpenHelper> helperProvider, Provider<Moshi> moshiProvider) {
    this.helperProvider = helperProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Database get() {
    return provideDatabase$persistence_release(helperProvider.get(), moshiProvider.get());
  }

  public static PersistenceModule_ProvideDatabase$persistence_releaseFactory create(
      Provider<SupportSQLiteOpenHelper> helperProvider, Provider<Moshi> moshiProvider) {
    return new PersistenceModule_ProvideDatabase$persistence_releaseFactory(helperProvider, moshiProvider);
  }

  public static Database provideDatabase$persistence_release(SupportSQLiteOpenHelper helper,
      Moshi moshi) {
    // A null from the module method makes checkNotNullFromProvides throw, so null is never handed
    // to consumers.
    return Preconditions.checkNotNullFromProvides(PersistenceModule.provideDatabase$persistence_release(helper, moshi));
  }
}
