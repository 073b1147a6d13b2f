/*
 * Produces SearchAddressModelImpl instances from a search parameter and a
 * JourneyConnectionInfoRepository, each taken from its own provider.
 */
package se.sj.android.connectionguide.to.search;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SearchAddressModelImpl_Factory implements Factory<SearchAddressModelImpl> {
  private final Provider<SearchAddressParameter> parameterProvider;

  private final Provider<JourneyConnectionInfoRepository> addressRepositoryProvider;

  public SearchAddressModelImpl_Factory(Provider<SearchAddressParameter> parameterProvider,
      Provider<JourneyConnectionInfoRepository> addressRepositoryProvider) {
    this.parameterProvider = parameterProvider;
    this.addressRepositoryProvider = addressRepositoryProvider;
  }

  // Builds a new model on each call and queries both providers every time, parameter first; any
  // caching comes from whatever wraps this factory.
  @Override
  public SearchAddressModelImpl get() {
    return newInstance(parameterProvider.get(), addressRepositoryProvider.get());
  }

  public static SearchAddressModelImpl_Factory create(
      Provider<SearchAddressParameter> parameterProvider,
      Provider<JourneyConnectionInfoRepository> addressRepositoryProvider) {
    return new SearchAddressModelImpl_Factory(parameterProvider, addressRepositoryProvider);
  }

  // Static path for callers that already hold both dependencies, such as a component resolving
  // them itself; it adds no null checks.
  public static SearchAddressModelImpl newInstance(SearchAddressParameter parameter,
      JourneyConnectionInfoRepository addressRepository) {
    return new SearchAddressModelImpl(parameter, addressRepository);
  }
}
