/*
 * Builds DisturbanceTextRepositoryImpl from five providers. get() resolves all five immediately,
 * with no Lazy wrapping and no field injection, and passes them in constructor order. Each get()
 * call constructs a new repository. Whether its dependencies are shared depends on what each
 * provider returns. create only stores the providers, and newInstance calls the constructor
 * directly for callers that already hold the resolved values.
 */
package se.sj.android.repositories;

import com.melsanor.apputils.common.util.LocaleHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.disturbance.LocalDisturbanceTextProvider;
import se.sj.android.executor.ThreadExecutor;
import se.sj.android.persistence.realtime.RealtimeDatabaseManager;
import se.sj.android.preferences.DisturbanceTextPreferences;

public final class DisturbanceTextRepositoryImpl_Factory implements Factory<DisturbanceTextRepositoryImpl> {
  private final Provider<RealtimeDatabaseManager> realtimeDatabaseManagerProvider;

  /**
   * Despite its name, this field holds the Provider of a LocalDisturbanceTextProvider. Its get()
   * result becomes the constructor argument that is also named disturbanceTextProvider.
   */
  private final Provider<LocalDisturbanceTextProvider> disturbanceTextProvider;

  private final Provider<LocaleHelper> localeHelperProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<DisturbanceTextPreferences> preferencesProvider;

  public DisturbanceTextRepositoryImpl_Factory(
      Provider<RealtimeDatabaseManager> realtimeDatabaseManagerProvider,
      Provider<LocalDisturbanceTextProvider> disturbanceTextProvider,
      Provider<LocaleHelper> localeHelperProvider, Provider<ThreadExecutor> threadExecutorProvider,
      Provider<DisturbanceTextPreferences> preferencesProvider) {
    this.realtimeDatabaseManagerProvider = realtimeDatabaseManagerProvider;
    this.disturbanceTextProvider = disturbanceTextProvider;
    this.localeHelperProvider = localeHelperProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public DisturbanceTextRepositoryImpl get() {
    // Argument order must match the constructor: realtime database manager, local text provider,
    // locale helper, thread executor, then preferences.
    return newInstance(realtimeDatabaseManagerProvider.get(), disturbanceTextProvider.get(), localeHelperProvider.get(), threadExecutorProvider.get(), preferencesProvider.get());
  }

  public static DisturbanceTextRepositoryImpl_Factory create(
      Provider<RealtimeDatabaseManager> realtimeDatabaseManagerProvider,
      Provider<LocalDisturbanceTextProvider> disturbanceTextProvider,
      Provider<LocaleHelper> localeHelperProvider, Provider<ThreadExecutor> threadExecutorProvider,
      Provider<DisturbanceTextPreferences> preferencesProvider) {
    return new DisturbanceTextRepositoryImpl_Factory(realtimeDatabaseManagerProvider, disturbanceTextProvider, localeHelperProvider, threadExecutorProvider, preferencesProvider);
  }

  public static DisturbanceTextRepositoryImpl newInstance(
      RealtimeDatabaseManager realtimeDatabaseManager,
      LocalDisturbanceTextProvider disturbanceTextProvider, LocaleHelper localeHelper,
      ThreadExecutor threadExecutor, DisturbanceTextPreferences preferences) {
    // Passes the arguments through unchanged, so any null given here reaches the constructor as
    // null.
    return new DisturbanceTextRepositoryImpl(realtimeDatabaseManager, disturbanceTextProvider, localeHelper, threadExecutor, preferences);
  }
}
