/*
 * Builds NightTrainInformationRepositoryImpl from a realtime database manager, a locale helper and
 * a thread executor. The constructor only stores the three providers; get() resolves each one and
 * passes the values through newInstance to the repository constructor, yielding a fresh repository
 * per call. create and newInstance are the static entry points for provider-based and direct
 * construction.
 */
package se.sj.android.repositories;

import com.melsanor.apputils.common.util.LocaleHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.executor.ThreadExecutor;
import se.sj.android.persistence.realtime.RealtimeDatabaseManager;

public final class NightTrainInformationRepositoryImpl_Factory implements Factory<NightTrainInformationRepositoryImpl> {
  private final Provider<RealtimeDatabaseManager> realtimeDatabaseManagerProvider;

  private final Provider<LocaleHelper> localeHelperProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  public NightTrainInformationRepositoryImpl_Factory(
      Provider<RealtimeDatabaseManager> realtimeDatabaseManagerProvider,
      Provider<LocaleHelper> localeHelperProvider, Provider<ThreadExecutor> threadExecutorProvider) {  
    this.realtimeDatabaseManagerProvider = realtimeDatabaseManagerProvider;
    this.localeHelperProvider = localeHelperProvider;
    this.threadExecutorProvider = threadExecutorProvider;
  }

  @Override
  public NightTrainInformationRepositoryImpl get() {  
    // Providers are called in declaration order on every invocation, and no result is cached here.
    return newInstance(realtimeDatabaseManagerProvider.get(), localeHelperProvider.get(), threadExecutorProvider.get());
  }

  public static NightTrainInformationRepositoryImpl_Factory create(
      Provider<RealtimeDatabaseManager> realtimeDatabaseManagerProvider,
      Provider<LocaleHelper> localeHelperProvider, Provider<ThreadExecutor> threadExecutorProvider) {
    return new NightTrainInformationRepositoryImpl_Factory(realtimeDatabaseManagerProvider, localeHelperProvider, threadExecutorProvider);
  }

  /**
   * Takes already resolved dependencies. The argument order follows the repository constructor,
   * and the three distinct types keep a mix-up from compiling.
   */
  public static NightTrainInformationRepositoryImpl newInstance(
      RealtimeDatabaseManager realtimeDatabaseManager, LocaleHelper localeHelper,
      ThreadExecutor threadExecutor) {
    return new NightTrainInformationRepositoryImpl(realtimeDatabaseManager, localeHelper, threadExecutor);
  }
}
