/*
 * Supplies an Android Geocoder by asking a SearchAddressModule to build one from a Context taken
 * from a provider.
 */
package se.sj.android.connectionguide.to.search;

import android.content.Context;
import android.location.Geocoder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SearchAddressModule_ProvideGeoCoderFactory implements Factory<Geocoder> {
  private final SearchAddressModule module;

  private final Provider<Context> contextProvider;

  public SearchAddressModule_ProvideGeoCoderFactory(SearchAddressModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  // Fetches the context again on each call and returns whatever the module creates; nothing is
  // cached here.
  @Override
  public Geocoder get() {
    return provideGeoCoder(module, contextProvider.get());
  }

  public static SearchAddressModule_ProvideGeoCoderFactory create(SearchAddressModule module,
      Provider<Context> contextProvider) {
    return new SearchAddressModule_ProvideGeoCoderFactory(module, contextProvider);
  }

  // A null Geocoder from the module is not passed on: the precondition check throws instead.
  public static Geocoder provideGeoCoder(SearchAddressModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideGeoCoder(context));
  }
}
