/*
 * Exposes a SearchAddressModelImpl as the SearchAddressModel type through the module's provide
 * method. In DaggerSearchAddressComponent this is the model later passed to the presenter.
 */
package se.sj.android.connectionguide.to.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SearchAddressModule_ProvideSearchAddressPriceModel$sj_releaseFactory implements Factory<SearchAddressModel> {
  private final SearchAddressModule module;

  private final Provider<SearchAddressModelImpl> modelProvider;

  public SearchAddressModule_ProvideSearchAddressPriceModel$sj_releaseFactory(
      SearchAddressModule module, Provider<SearchAddressModelImpl> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  // Asks the model provider on each call; with a cached provider, as in
  // DaggerSearchAddressComponent, every call yields the same underlying implementation.
  @Override
  public SearchAddressModel get() {
    return provideSearchAddressPriceModel$sj_release(module, modelProvider.get());
  }

  public static SearchAddressModule_ProvideSearchAddressPriceModel$sj_releaseFactory create(
      SearchAddressModule module, Provider<SearchAddressModelImpl> modelProvider) {
    return new SearchAddressModule_ProvideSearchAddressPriceModel$sj_releaseFactory(module, modelProvider);
  }

  // Throws if the module returns null, so consumers never receive a missing model.
  public static SearchAddressModel provideSearchAddressPriceModel$sj_release(
      SearchAddressModule instance, SearchAddressModelImpl model) {
    return Preconditions.checkNotNullFromProvides(instance.provideSearchAddressPriceModel$sj_release(model));
  }
}
