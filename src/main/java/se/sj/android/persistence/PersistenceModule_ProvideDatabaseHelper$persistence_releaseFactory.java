/*
 * Dagger factory that turns a SupportSQLiteOpenHelper.Configuration into a SupportSQLiteOpenHelper
 * through PersistenceModule. Its input is the type the configuration factory produces, and its
 * output is the type the Database factory consumes, so the three link into one chain. get
 * re-resolves the configuration on every call.
 */
package se.sj.android.persistence;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersistenceModule_ProvideDatabaseHelper$persistence_releaseFactory implements Factory<SupportSQLiteOpenHelper> {
  private final Provider<SupportSQLiteOpenHelper.Configuration> confProvider;

  public PersistenceModule_ProvideDatabaseHelper$persistence_releaseFactory(
      Provider<SupportSQLiteOpenHelper.Configuration> confProvider) {
    this.confProvider = confProvider;
  }

  @Override
  public SupportSQLiteOpenHelper get() {
    return provideDatabaseHelper$persistence_release(confProvider.get());
  }

  public static PersistenceModule_ProvideDatabaseHelper$persistence_releaseFactory create(
      Provider<SupportSQLiteOpenHelper.Configuration> confProvider) {
    return new PersistenceModule_ProvideDatabaseHelper$persistence_releaseFactory(confProvider);
  }

  public static SupportSQLiteOpenHelper provideDatabaseHelper$persistence_release(
      SupportSQLiteOpenHelper.Configuration conf) {
    // A null helper from the module fails here with checkNotNullFromProvides, before it reaches
    // the Database factory.
    return Preconditions.checkNotNullFromProvides(PersistenceModule.provideDatabaseHelper$persistence_release(conf));
  }
}
