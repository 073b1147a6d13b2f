/*
 * Dagger factory that builds the timetable model from a travels API service. get() resolves the
 * service from its provider on each call and passes it to newInstance. This class does not cache
 * the result, so each get() builds a fresh model. Use create to wrap a provider, or newInstance to
 * construct the model directly.
 */
package se.sj.android.purchase.journey.timetable;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.api.services.TravelsApiService;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TimetableModelImpl_Factory implements Factory<TimetableModelImpl> {
  private final Provider<TravelsApiService> travelsApiServiceProvider;

  public TimetableModelImpl_Factory(Provider<TravelsApiService> travelsApiServiceProvider) {
    this.travelsApiServiceProvider = travelsApiServiceProvider;
  }

  @Override
  public TimetableModelImpl get() {
    return newInstance(travelsApiServiceProvider.get());
  }

  public static TimetableModelImpl_Factory create(
      Provider<TravelsApiService> travelsApiServiceProvider) {
    return new TimetableModelImpl_Factory(travelsApiServiceProvider);
  }

  public static TimetableModelImpl newInstance(TravelsApiService travelsApiService) {
    return new TimetableModelImpl(travelsApiService);
  }
}
