/*
 * Supplies AemRepository instances composed from an AemApi, an AemAssetRepository and an
 * AemResourceMapper. Each get resolves all three providers and constructs a new repository.
 * newInstance takes the three values directly for callers that already hold them.
 */
package se.sj.android.aem.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.aem.api.AemApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AemRepository_Factory implements Factory<AemRepository> {
  private final Provider<AemApi> apiProvider;

  private final Provider<AemAssetRepository> assetRepositoryProvider;

  private final Provider<AemResourceMapper> resourceMapperProvider;

  public AemRepository_Factory(Provider<AemApi> apiProvider,
      Provider<AemAssetRepository> assetRepositoryProvider,
      Provider<AemResourceMapper> resourceMapperProvider) {
    this.apiProvider = apiProvider;
    this.assetRepositoryProvider = assetRepositoryProvider;
    this.resourceMapperProvider = resourceMapperProvider;
  }

  @Override
  public AemRepository get() {
    // Every get builds a fresh AemRepository. Whether its AemApi and mapper are also new depends
    // on the providers. AemApi_Factory and AemResourceMapper_Factory, for instance, create new
    // objects on each call.
    return newInstance(apiProvider.get(), assetRepositoryProvider.get(), resourceMapperProvider.get());
  }

  public static AemRepository_Factory create(Provider<AemApi> apiProvider,
      Provider<AemAssetRepository> assetRepositoryProvider,
      Provider<AemResourceMapper> resourceMapperProvider) {
    return new AemRepository_Factory(apiProvider, assetRepositoryProvider, resourceMapperProvider);
  }

  public static AemRepository newInstance(AemApi api, AemAssetRepository assetRepository,
      AemResourceMapper resourceMapper) {
    return new AemRepository(api, assetRepository, resourceMapper);
  }
}
