/*
 * Builds StationInfoRepositoryImpl for Dagger: create wraps the travel-data provider, and each get
 * resolves it and passes the value to newInstance.
 */
package se.sj.android.repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.api.TravelData;

public final class StationInfoRepositoryImpl_Factory implements Factory<StationInfoRepositoryImpl> {
  private final Provider<TravelData> travelDataProvider;

  public StationInfoRepositoryImpl_Factory(Provider<TravelData> travelDataProvider) {
    this.travelDataProvider = travelDataProvider;
  }

  @Override
  public StationInfoRepositoryImpl get() {
    // The provider is queried on every call, so sharing depends on its binding.
    return newInstance(travelDataProvider.get());
  }

  public static StationInfoRepositoryImpl_Factory create(Provider<TravelData> travelDataProvider) {
    return new StationInfoRepositoryImpl_Factory(travelDataProvider);
  }

  public static StationInfoRepositoryImpl newInstance(TravelData travelData) {
    return new StationInfoRepositoryImpl(travelData);
  }
}
