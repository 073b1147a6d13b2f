/*
 * Creates ResplusOperatorsRepository instances backed by a RealtimeDatabaseAccessor. The accessor
 * provider is stored by create or the constructor and queried only inside get. Each get therefore
 * resolves the accessor and builds a new repository through newInstance.
 */
package se.sj.android.features.yearcard.resplus;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.fagus.rtdb.RealtimeDatabaseAccessor;

public final class ResplusOperatorsRepository_Factory implements Factory<ResplusOperatorsRepository> {
  private final Provider<RealtimeDatabaseAccessor> databaseAccessorProvider;

  public ResplusOperatorsRepository_Factory(
      Provider<RealtimeDatabaseAccessor> databaseAccessorProvider) {
    this.databaseAccessorProvider = databaseAccessorProvider;
  }

  @Override
  public ResplusOperatorsRepository get() {
    return newInstance(databaseAccessorProvider.get());
  }

  public static ResplusOperatorsRepository_Factory create(
      Provider<RealtimeDatabaseAccessor> databaseAccessorProvider) {
    return new ResplusOperatorsRepository_Factory(databaseAccessorProvider);
  }

  public static ResplusOperatorsRepository newInstance(RealtimeDatabaseAccessor databaseAccessor) {
    // Callers that already hold an accessor can build a repository here without going through a
    // provider.
    return new ResplusOperatorsRepository(databaseAccessor);
  }
}
