/*
 * Creates OperatorTravelInfoRepository objects from two providers, one for the realtime database
 * manager and one for the locale helper. The providers are held unresolved until get(), which
 * fetches both and builds a new repository each time through newInstance.
 */
package se.sj.android.repositories;

import com.melsanor.apputils.common.util.LocaleHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.persistence.realtime.RealtimeDatabaseManager;

public final class OperatorTravelInfoRepository_Factory implements Factory<OperatorTravelInfoRepository> {
  private final Provider<RealtimeDatabaseManager> realtimeDatabaseManagerProvider;

  private final Provider<LocaleHelper> localeHelperProvider;

  public OperatorTravelInfoRepository_Factory(
      Provider<RealtimeDatabaseManager> realtimeDatabaseManagerProvider,
      Provider<LocaleHelper> localeHelperProvider) {  
    this.realtimeDatabaseManagerProvider = realtimeDatabaseManagerProvider;
    this.localeHelperProvider = localeHelperProvider;
  }

  @Override
  public OperatorTravelInfoRepository get() {  
    // Resolves both providers anew on each call, so any change in what a provider returns is seen
    // by the next repository built.
    return newInstance(realtimeDatabaseManagerProvider.get(), localeHelperProvider.get());
  }

  public static OperatorTravelInfoRepository_Factory create(
      Provider<RealtimeDatabaseManager> realtimeDatabaseManagerProvider,
      Provider<LocaleHelper> localeHelperProvider) {
    return new OperatorTravelInfoRepository_Factory(realtimeDatabaseManagerProvider, localeHelperProvider);
  }

  /**
   * Direct route that uses no providers.
   */
  public static OperatorTravelInfoRepository newInstance(
      RealtimeDatabaseManager realtimeDatabaseManager, LocaleHelper localeHelper) {
    return new OperatorTravelInfoRepository(realtimeDatabaseManager, localeHelper);
  }
}
