/*
 * Builds TicketCategoryRepository for Dagger from a realtime database manager and a locale helper.
 * create stores both providers, and each get resolves them in constructor order and forwards them
 * to newInstance.
 */
package se.sj.android.repositories;

import com.melsanor.apputils.common.util.LocaleHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.persistence.realtime.RealtimeDatabaseManager;

public final class TicketCategoryRepository_Factory implements Factory<TicketCategoryRepository> {
  private final Provider<RealtimeDatabaseManager> managerProvider;

  private final Provider<LocaleHelper> localeHelperProvider;

  public TicketCategoryRepository_Factory(Provider<RealtimeDatabaseManager> managerProvider,
      Provider<LocaleHelper> localeHelperProvider) {
    this.managerProvider = managerProvider;
    this.localeHelperProvider = localeHelperProvider;
  }

  @Override
  public TicketCategoryRepository get() {
    // The manager is resolved before the locale helper, matching the constructor's parameter
    // order; swapping them would not compile because the types differ.
    return newInstance(managerProvider.get(), localeHelperProvider.get());
  }

  public static TicketCategoryRepository_Factory create(
      Provider<RealtimeDatabaseManager> managerProvider,
      Provider<LocaleHelper> localeHelperProvider) {
    return new TicketCategoryRepository_Factory(managerProvider, localeHelperProvider);
  }

  public static TicketCategoryRepository newInstance(RealtimeDatabaseManager manager,
      LocaleHelper localeHelper) {
    return new TicketCategoryRepository(manager, localeHelper);
  }
}
