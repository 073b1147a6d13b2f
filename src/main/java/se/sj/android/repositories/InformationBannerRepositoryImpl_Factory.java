/*
 * Produces InformationBannerRepositoryImpl objects for Dagger, each built from a
 * RealtimeDatabaseManager and a ThreadExecutor taken from the stored providers. The static create
 * wraps providers into a factory, while newInstance skips providers and constructs from values
 * already in hand.
 */
package se.sj.android.repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.executor.ThreadExecutor;
import se.sj.android.persistence.realtime.RealtimeDatabaseManager;

public final class InformationBannerRepositoryImpl_Factory implements Factory<InformationBannerRepositoryImpl> {
  private final Provider<RealtimeDatabaseManager> realtimeDatabaseManagerProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  public InformationBannerRepositoryImpl_Factory(
      Provider<RealtimeDatabaseManager> realtimeDatabaseManagerProvider,
      Provider<ThreadExecutor> threadExecutorProvider) {
    this.realtimeDatabaseManagerProvider = realtimeDatabaseManagerProvider;
    this.threadExecutorProvider = threadExecutorProvider;
  }

  @Override
  public InformationBannerRepositoryImpl get() {
    // Both dependencies are requested only when get runs. The factory can therefore be created
    // before the database manager or the executor exists, because its constructor only stores the
    // providers.
    return newInstance(realtimeDatabaseManagerProvider.get(), threadExecutorProvider.get());
  }

  public static InformationBannerRepositoryImpl_Factory create(
      Provider<RealtimeDatabaseManager> realtimeDatabaseManagerProvider,
      Provider<ThreadExecutor> threadExecutorProvider) {
    return new InformationBannerRepositoryImpl_Factory(realtimeDatabaseManagerProvider, threadExecutorProvider);
  }

  public static InformationBannerRepositoryImpl newInstance(
      RealtimeDatabaseManager realtimeDatabaseManager, ThreadExecutor threadExecutor) {
    return new InformationBannerRepositoryImpl(realtimeDatabaseManager, threadExecutor);
  }
}
