/*
 * Dagger factory that produces the SupportSQLiteOpenHelper.Configuration from an Android Context
 * and an SJDatabase; the module receives the SJDatabase as its callback. get resolves the context
 * provider first, then the callback provider, on every invocation. The static method builds the
 * configuration directly from values already at hand.
 */
package se.sj.android.persistence;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersistenceModule_ProvideDatabaseConfiguration$persistence_releaseFactory implements Factory<SupportSQLiteOpenHelper.Configuration> {
  private final Provider<Context> contextProvider;

  private final Provider<SJDatabase> callbackProvider;

  public PersistenceModule_ProvideDatabaseConfiguration$persistence_releaseFactory(
      Provider<Context> contextProvider, Provider<SJDatabase> callbackProvider) {
    this.contextProvider = contextProvider;
    this.callbackProvider = callbackProvider;
  }

  @Override
  public SupportSQLiteOpenHelper.Configuration get() {
    return provideDatabaseConfiguration$persistence_release(contextProvider.get(), callbackProvider.get());
  }

  public static PersistenceModule_ProvideDatabaseConfiguration$persistence_releaseFactory create(
      Provider<Context> contextProvider, Provider<SJDatabase> callbackProvider) {
    return new PersistenceModule_ProvideDatabaseConfiguration$persistence_releaseFactory(contextProvider, callbackProvider);
  }

  public static SupportSQLiteOpenHelper.Configuration provideDatabaseConfiguration$persistence_release(Context context,
      SJDatabase callback) {
    // Throws if the module returns null, so consumers never receive a null configuration.
    return Preconditions.checkNotNullFromProvides(PersistenceModule.provideDatabaseConfiguration$persistence_release(context, callback));
  }
}
