/*
 * Supplies RushHourInformationRepositoryImpl built from a realtime database manager and a locale
 * helper. Both providers are stored unresolved; get() fetches them and calls newInstance, which
 * runs the repository constructor, so each call returns a new repository.
 */
package se.sj.android.repositories;

import com.melsanor.apputils.common.util.LocaleHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.persistence.realtime.RealtimeDatabaseManager;

public final class RushHourInformationRepositoryImpl_Factory implements Factory<RushHourInformationRepositoryImpl> {
  private final Provider<RealtimeDatabaseManager> managerProvider;

  private final Provider<LocaleHelper> localeHelperProvider;

  public RushHourInformationRepositoryImpl_Factory(
      Provider<RealtimeDatabaseManager> managerProvider,
      Provider<LocaleHelper> localeHelperProvider) {  
    this.managerProvider = managerProvider;
    this.localeHelperProvider = localeHelperProvider;
  }

  @Override
  public RushHourInformationRepositoryImpl get() {  
    // Providers are queried again on every call, and nothing is cached between the repositories
    // this factory builds.
    return newInstance(managerProvider.get(), localeHelperProvider.get());
  }

  public static RushHourInformationRepositoryImpl_Factory create(
      Provider<RealtimeDatabaseManager> managerProvider,
      Provider<LocaleHelper> localeHelperProvider) {
    return new RushHourInformationRepositoryImpl_Factory(managerProvider, localeHelperProvider);
  }

  /**
   * Direct construction from resolved objects, without providers.
   */
  public static RushHourInformationRepositoryImpl newInstance(RealtimeDatabaseManager manager,
      LocaleHelper localeHelper) {
    return new RushHourInformationRepositoryImpl(manager, localeHelper);
  }
}
