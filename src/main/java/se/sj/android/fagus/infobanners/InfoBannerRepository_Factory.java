/*
 * Supplies InfoBannerRepository instances to Dagger. get() pulls a RealtimeDatabaseAccessor from
 * the held provider and passes it to newInstance, which calls the constructor, so every get() call
 * builds a new repository. create wires the factory to a provider, while newInstance builds a
 * repository directly from an accessor the caller already holds.
 */
package se.sj.android.fagus.infobanners;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.fagus.rtdb.RealtimeDatabaseAccessor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InfoBannerRepository_Factory implements Factory<InfoBannerRepository> {
  private final Provider<RealtimeDatabaseAccessor> databaseAccessorProvider;

  public InfoBannerRepository_Factory(
      Provider<RealtimeDatabaseAccessor> databaseAccessorProvider) {
    this.databaseAccessorProvider = databaseAccessorProvider;
  }

  @Override
  public InfoBannerRepository get() {
    return newInstance(databaseAccessorProvider.get());
  }

  public static InfoBannerRepository_Factory create(
      Provider<RealtimeDatabaseAccessor> databaseAccessorProvider) {
    return new InfoBannerRepository_Factory(databaseAccessorProvider);
  }

  public static InfoBannerRepository newInstance(RealtimeDatabaseAccessor databaseAccessor) {
    return new InfoBannerRepository(databaseAccessor);
  }
}
