/*
 * Creates MovingoOperatorRepository objects for Dagger from a single RealtimeDatabaseAccessor. get
 * fetches the accessor from its provider and passes it through newInstance to the constructor,
 * producing a new repository on each call.
 */
package se.sj.android.features.yearcard.movingo;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.fagus.rtdb.RealtimeDatabaseAccessor;

public final class MovingoOperatorRepository_Factory implements Factory<MovingoOperatorRepository> {
  private final Provider<RealtimeDatabaseAccessor> databaseAccessorProvider;

  public MovingoOperatorRepository_Factory(
      Provider<RealtimeDatabaseAccessor> databaseAccessorProvider) {
    this.databaseAccessorProvider = databaseAccessorProvider;
  }

  @Override
  public MovingoOperatorRepository get() {
    return newInstance(databaseAccessorProvider.get());
  }

  public static MovingoOperatorRepository_Factory create(
      Provider<RealtimeDatabaseAccessor> databaseAccessorProvider) {
    return new MovingoOperatorRepository_Factory(databaseAccessorProvider);
  }

  /**
   * Builds the repository from an accessor already in hand, without going through the provider.
   */
  public static MovingoOperatorRepository newInstance(
      RealtimeDatabaseAccessor databaseAccessor) {
    return new MovingoOperatorRepository(databaseAccessor);
  }
}
