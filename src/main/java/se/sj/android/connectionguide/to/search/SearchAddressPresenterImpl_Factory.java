/*
 * Creates a SearchAddressPresenterImpl from four dependencies: the screen parameter, a Google
 * geocoding service, analytics and a SearchAddressModel. get resolves each one from its own
 * provider, while newInstance takes ready values. Both call the constructor with the arguments in
 * the same order.
 */
package se.sj.android.connectionguide.to.search;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;
import se.sj.android.api.services.GoogleGeocodingService;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SearchAddressPresenterImpl_Factory implements Factory<SearchAddressPresenterImpl> {
  private final Provider<SearchAddressParameter> parameterProvider;

  private final Provider<GoogleGeocodingService> googleGeocodingServiceProvider;

  private final Provider<SJAnalytics> analyticsProvider;

  // Typed as the interface, so the presenter receives whatever the module's price-model binding
  // returns rather than the implementation directly.
  private final Provider<SearchAddressModel> modelProvider;

  public SearchAddressPresenterImpl_Factory(Provider<SearchAddressParameter> parameterProvider,
      Provider<GoogleGeocodingService> googleGeocodingServiceProvider,
      Provider<SJAnalytics> analyticsProvider, Provider<SearchAddressModel> modelProvider) {
    this.parameterProvider = parameterProvider;
    this.googleGeocodingServiceProvider = googleGeocodingServiceProvider;
    this.analyticsProvider = analyticsProvider;
    this.modelProvider = modelProvider;
  }

  // Queries the providers in constructor order on every call and returns a new presenter each
  // time.
  @Override
  public SearchAddressPresenterImpl get() {
    return newInstance(parameterProvider.get(), googleGeocodingServiceProvider.get(), analyticsProvider.get(), modelProvider.get());
  }

  public static SearchAddressPresenterImpl_Factory create(
      Provider<SearchAddressParameter> parameterProvider,
      Provider<GoogleGeocodingService> googleGeocodingServiceProvider,
      Provider<SJAnalytics> analyticsProvider, Provider<SearchAddressModel> modelProvider) {
    return new SearchAddressPresenterImpl_Factory(parameterProvider, googleGeocodingServiceProvider, analyticsProvider, modelProvider);
  }

  // Passes the values through unchecked; any guarding against null is left to the caller.
  public static SearchAddressPresenterImpl newInstance(SearchAddressParameter parameter,
      GoogleGeocodingService googleGeocodingService, SJAnalytics analytics, SearchAddressModel model) {
    return new SearchAddressPresenterImpl(parameter, googleGeocodingService, analytics, model);
  }
}
