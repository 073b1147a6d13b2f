/*
 * Dagger factory that builds OperatorTravelInfoRepository from a RealtimeDatabaseAccessor. create
 * only stores the provider. Each get call asks the provider for an accessor at that moment and
 * passes it to newInstance, so every call builds a new repository.
 */
package se.sj.androidfagus.rtdb.operator_travelinfo;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.fagus.rtdb.RealtimeDatabaseAccessor;

public final class OperatorTravelInfoRepository_Factory implements Factory<OperatorTravelInfoRepository> {
  private final Provider<RealtimeDatabaseAccessor> databaseAccessorProvider;

  public OperatorTravelInfoRepository_Factory(
      Provider<RealtimeDatabaseAccessor> databaseAccessorProvider) {
    this.databaseAccessorProvider = databaseAccessorProvider;
  }

  @Override
  public OperatorTravelInfoRepository get() {
    return newInstance(databaseAccessorProvider.get());
  }

  public static OperatorTravelInfoRepository_Factory create(
      Provider<RealtimeDatabaseAccessor> databaseAccessorProvider) {
    return new OperatorTravelInfoRepository_Factory(databaseAccessorProvider);
  }

  /**
   * Static entry for building a repository when an accessor is already at hand, without going
   * through a provider.
   */
  public static OperatorTravelInfoRepository newInstance(
      RealtimeDatabaseAccessor databaseAccessor) {
    return new OperatorTravelInfoRepository(databaseAccessor);
  }
}
